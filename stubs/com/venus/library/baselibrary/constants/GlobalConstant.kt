// Stand-in for the venus base library's global flags (outside code).
package com.venus.library.baselibrary.constants

object GlobalConstant {
    @Volatile
    var isForeground = false
        private set

    fun setAppForeground(foreground: Boolean) {
        isForeground = foreground
    }
}
