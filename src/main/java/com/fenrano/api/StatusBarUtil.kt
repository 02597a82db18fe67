/*
 * Reads the system status_bar_height dimension in pixels, or 0 when the resource is missing.
 */
package com.fenrano.api

import android.app.Activity

object StatusBarUtil {
    fun getStatusBarHeight(activity: Activity): Int {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }
}
