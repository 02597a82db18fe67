/*
 * Shows a short toast on the application context; the other two objects forward to it, and a null
 * message shows nothing.
 */
package com.dorrenor.widget.toast

import android.widget.Toast
import com.venus.library.baselibrary.base.BaseApplication

object LxToast {
    fun showToast(msg: String?) {
        msg?.let { Toast.makeText(BaseApplication.appContext, it, Toast.LENGTH_SHORT).show() }
    }
}

object ToastUtil {
    @JvmStatic
    fun showToast(msg: String) = LxToast.showToast(msg)
}

object ToastUtils {
    fun show(msg: String?) = LxToast.showToast(msg)
}
