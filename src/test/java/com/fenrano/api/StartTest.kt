package com.fenrano.api

import android.view.View
import com.torsavio.module.basecommon.event.MainAction
import com.torsavio.module.basecommon.service.ApiServiceSyncProvider
import com.torsavio.module.business.R
import com.torsavio.module.business.service.ForegroundService
import com.torsavio.module.business.ui.activity.MainActivity
import com.venus.library.baselibrary.entity.UserEntity.WorkStatus
import launch.AppHost
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    @Test
    fun startsTheMainPageAndDetachUndoesIt() {
        val main = host.launch() as MainActivity
        AppHost.idle { EventBus.getDefault().isRegistered(ApiServiceSyncProvider) && host.state("driver")["clientId"] != null }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.layout_content).visibility)
        assertTrue(EventBus.getDefault().hasSubscriberForEvent(MainAction::class.java))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertEquals(ForegroundService::class.java.name, app.nextStartedService.component!!.className)

        host.activities.last().pause().stop().destroy()
        assertFalse(EventBus.getDefault().isRegistered(ApiServiceSyncProvider))
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(MainAction::class.java))
        assertEquals(ForegroundService::class.java.name, app.nextStoppedService.component!!.className)
        assertEquals(WorkStatus.UNKNOWN_PASSIVE, UserManager.getWorkStatus())
    }
}
