// Stand-ins for venus utilities: executors, routes and jumps, crash reports (a service: logs only).
package com.venus.library.baselibrary.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.venus.library.baselibrary.base.BaseApplication
import com.venus.library.log.LogUtil
import com.venus.library.util.app.ActivityLifecycleManager
import java.io.Serializable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object GlobalTool {
    private val executors = HashMap<String, ExecutorService>()

    @JvmStatic
    @Synchronized
    fun getExecutor(name: String): ExecutorService =
        executors.getOrPut(name) { Executors.newSingleThreadExecutor { Thread(it, name) } }
}

class Postcard(val path: String, val destination: Class<*>)

object RouterUtil {
    private val pages = HashMap<String, Class<*>>()

    fun register(path: String, page: Class<*>) {
        pages[path] = page
    }

    fun getPage(path: String): Class<*>? = pages[path]

    fun getPostcard(path: String) = Postcard(path, pages.getValue(path))
}

object JumpUtil {
    /** Starts the page registered for the path; a path without a page is logged and nothing opens. */
    @JvmStatic
    @JvmOverloads
    fun gotoPath(path: String, bundle: Bundle? = null, extraDatas: Map<String, Any?>? = null) {
        val page = RouterUtil.getPage(path) ?: return LogUtil.i("JumpUtil", "no page for $path")
        val context: Context = ActivityLifecycleManager.getLastAliveActivity() ?: BaseApplication.appContext
        val intent = Intent(context, page)
        bundle?.let { intent.putExtras(it) }
        extraDatas?.forEach { (key, value) -> if (value is Serializable) intent.putExtra(key, value) }
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

object BuglyUtil {
    fun startCrashReport() = LogUtil.i("BuglyUtil", "crash report started")

    fun closeCrashReport() = LogUtil.i("BuglyUtil", "crash report closed")
}
