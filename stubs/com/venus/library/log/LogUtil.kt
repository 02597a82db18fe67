// Stand-in for the venus log library (outside code): android.util.Log.
package com.venus.library.log

import android.util.Log

object LogUtil {
    @JvmStatic
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun e(throwable: Throwable) {
        Log.e("LogUtil", throwable.message, throwable)
    }
}
