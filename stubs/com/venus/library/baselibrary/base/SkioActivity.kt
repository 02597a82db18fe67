// Stand-in for the venus base library's page base: a LifecycleOwner with a network dialog.
package com.venus.library.baselibrary.base

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment

open class SkioActivity : Activity(), LifecycleOwner {
    private val registry = LifecycleRegistry(this)
    private var networkDialog: AlertDialog? = null

    override val lifecycle: Lifecycle
        get() = registry

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // reports this page's lifecycle events to its registry, as androidx pages do
        ReportFragment.injectIfNeededIn(this)
    }

    fun showNetworkErrorDialog() {
        if (networkDialog?.isShowing == true) return
        networkDialog = AlertDialog.Builder(this).setMessage("网络不可用，请检查网络设置")
            .setPositiveButton("确定", null).create()
        networkDialog?.show()
    }

    fun dismissNetworkDialog() {
        networkDialog?.dismiss()
        networkDialog = null
    }
}
