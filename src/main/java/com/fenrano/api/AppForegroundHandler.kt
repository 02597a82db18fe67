package com.fenrano.api

import com.torsavio.module.basecommon.event.HomePageDataEvent
import org.greenrobot.eventbus.EventBus

object AppForegroundHandler {
    /** The main page reloads its home data. */
    fun onForeground() = EventBus.getDefault().post(HomePageDataEvent())
}
