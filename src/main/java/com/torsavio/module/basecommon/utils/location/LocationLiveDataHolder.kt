package com.torsavio.module.basecommon.utils.location

import androidx.lifecycle.MutableLiveData

object LocationLiveDataHolder {
    /** True once GPS is on and every location permission is granted. */
    private val permissionLiveData = MutableLiveData<Boolean>()

    fun getInstance() = this

    fun getPermissionLiveData() = permissionLiveData
}
