// Stand-in for the venus base library's page base (outside code): an Activity that is a
// LifecycleOwner and shows one "network unavailable" dialog.
package com.venus.library.baselibrary.base

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

open class SkioActivity : Activity(), LifecycleOwner {
    private val registry = LifecycleRegistry(this)
    private var networkDialog: AlertDialog? = null

    override val lifecycle: Lifecycle
        get() = registry

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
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
