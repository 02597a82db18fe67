/*
 * Base class for Robolectric tests that start the whole program through AppHost, whose api state
 * map each test edits to set what the servers answer. Helpers read that state, launch the main
 * page, reach its presenter by reflection, post events and let the main looper run for a while.
 * After each test, stop() hands codes 3 and 6 to the overlay tip manager for the last live page,
 * stops the host and clears static state, so one test leaves nothing behind for the next.
 */
package com.fenrano.api

import android.app.Activity
import android.widget.TextView
import com.torsavio.module.basecommon.event.OrderCancelledEvent
import com.torsavio.module.basecommon.service.ApiServiceSyncProvider
import com.torsavio.module.business.toptip.OverlayTipManager
import com.torsavio.module.business.ui.activity.MainActivity
import com.venus.library.tts.SpeechManager
import com.venus.library.util.app.ActivityLifecycleManager
import launch.AppHost
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The program under Robolectric against the stand-in servers; each test writes their data. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * One host per test instance; JUnit makes a new instance for each test, so each starts with
     * fresh server state.
     */
    val host = AppHost()
    /**
     * A getter, so it always returns the application Robolectric set up for the running test.
     */
    val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        // Runs before the host stops, while the last live page still exists; if no page is alive,
        // nothing is handed over.
        ActivityLifecycleManager.getLastAliveActivity()?.let { page -> listOf(3, 6).forEach { OverlayTipManager.getInstance().handleStatus(page, it) } }
        host.stop()
        // These are static, so they outlive a test in the same process. The protocol, the spoken
        // text, sticky events and the activity stack are all reset here.
        MainPresenter.secureProtocol = null
        SpeechManager.spoken.clear()
        EventBus.getDefault().removeAllStickyEvents()
        ActivityLifecycleManager.activityStack.clear()
    }

    @Suppress("UNCHECKED_CAST")
    fun state(key: String) = host.api.state[key] as MutableMap<String, Any?>

    @Suppress("UNCHECKED_CAST")
    fun list(key: String, owner: Map<String, Any?> = host.api.state) = owner[key] as MutableList<Any?>

    /** Launches the program to its main page, once the presenter has registered. */
    fun main() = (host.launch() as MainActivity).also { AppHost.idle { EventBus.getDefault().isRegistered(ApiServiceSyncProvider) } }

    /**
     * Reads the private presenter field by reflection, so renaming that field breaks this helper
     * only at run time.
     */
    fun presenter(main: MainActivity) =
        MainActivity::class.java.getDeclaredField("presenter").apply { isAccessible = true }.get(main) as MainPresenter

    /**
     * Settling after the post lets replies started by the event arrive before the test checks
     * them.
     */
    fun post(event: Any) {
        EventBus.getDefault().post(event)
        settle()
    }

    /** Runs the main looper for a while, for replies that may still come. */
    fun settle() = repeat(12) {
        // Twelve rounds with 25 ms sleeps give background replies at least 300 ms to come back to
        // the main looper.
        AppHost.idle()
        Thread.sleep(25)
    }

    /** The order cancellations posted while the block runs. */
    fun cancellations(block: (List<OrderCancelledEvent>) -> Unit) = Cancellations().also {
        // Events are collected only while the block runs; the block sees the same live list that
        // is returned after unregistering.
        EventBus.getDefault().register(it)
        block(it.events)
        EventBus.getDefault().unregister(it)
    }.events

    class Cancellations {
        val events = mutableListOf<OrderCancelledEvent>()

        @Subscribe
        fun on(event: OrderCancelledEvent) = events.add(event)
    }

    /**
     * Fails with an exception if the activity has no view with that id.
     */
    fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()
}
