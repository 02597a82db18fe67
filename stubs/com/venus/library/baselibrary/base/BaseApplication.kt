// Stand-in for the venus base library's Application base (outside code): keeps the app context.
package com.venus.library.baselibrary.base

import android.app.Application
import android.content.Context

open class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        appContext = this
    }

    companion object {
        @JvmStatic
        lateinit var appContext: Context
    }
}
