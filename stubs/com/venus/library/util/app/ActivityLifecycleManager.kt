// Stand-in for the venus util library's activity stack (outside code).
package com.venus.library.util.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.Stack

object ActivityLifecycleManager : Application.ActivityLifecycleCallbacks {
    val activityStack = Stack<Activity>()

    fun getAliveActivityStack(): List<Activity> = activityStack.filter { !it.isFinishing }

    fun getLastAliveActivity(): Activity? = getAliveActivityStack().lastOrNull()

    fun clearStackExcept(classes: List<Class<*>>) = activityStack.filter { it.javaClass !in classes }.forEach { it.finish() }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityStack.push(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityStack.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
