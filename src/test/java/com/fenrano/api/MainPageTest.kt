/*
 * Runs the main page against host state that each test writes first. It checks start-up and
 * teardown, the work status derived on entry, starting and stopping work, refusals, order
 * cancellation, page data and the push client id. Helpers put the driver at status 2 on order "A1"
 * with a matching order at a chosen status, create empty audio files under filesDir/audio, and
 * tell whether the latest alert dialog is showing.
 */
package com.fenrano.api

import android.app.AlertDialog
import android.view.View
import android.widget.AdapterView
import com.torsavio.module.basecommon.db.AppDatabase
import com.torsavio.module.basecommon.entity.MessageEntity
import com.torsavio.module.basecommon.event.DriverClientId
import com.torsavio.module.basecommon.event.HomePageDataEvent
import com.torsavio.module.basecommon.event.MainAction
import com.torsavio.module.basecommon.event.MainAction.Action
import com.torsavio.module.basecommon.event.OrderCancelledEvent
import com.torsavio.module.basecommon.event.SystemMsgEvent
import com.torsavio.module.basecommon.event.UnReadMsgUpdate
import com.torsavio.module.basecommon.response.order.OrderEntity
import com.torsavio.module.basecommon.service.ApiServiceSyncProvider
import com.torsavio.module.business.R
import com.torsavio.module.business.service.ForegroundService
import com.torsavio.module.business.ui.activity.MainActivity
import com.torsavio.module.business.webview.WebViewActivity
import com.venus.library.baselibrary.entity.UserEntity.WorkStatus
import com.venus.library.baselibrary.event.NoticeDriveEvent
import com.venus.library.baselibrary.utils.RouterUtil
import com.venus.library.tts.SpeechManager
import launch.AppHost
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The start, the work state on entry, start and stop work, order cancel, page data. */
class MainPageTest : AppTest() {
    /**
     * The state holds a plain number, so it is read as Number and converted; 0 means off work and
     * 1 on work in these tests.
     */
    private fun serverStatus() = (state("driver")["status"] as Number).toInt()

    private fun onOrder(orderStatus: Int) {
        // The driver is busy on "A1", and the same order goes first in the list for today with
        // amount 10. Statuses 2 and 3 are restored with the resume dialog, while 6 is replayed as
        // a cancellation.
        state("driver").putAll(mapOf("status" to 2, "orderNo" to "A1"))
        list("orders").add(0, mapOf("orderNo" to "A1", "orderStatus" to orderStatus, "daysAgo" to 0, "amount" to 10))
    }

    /**
     * Creates the directory and an empty file, so tests can check which recordings entry keeps or
     * deletes.
     */
    private fun audio(name: String) = File(app.filesDir, "audio/$name").apply { parentFile!!.mkdirs(); createNewFile() }

    /**
     * Gives false rather than failing when no alert dialog has been shown yet.
     */
    private fun dialogShown() = ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true

    private fun MainActivity.shown(id: Int) = findViewById<View>(id).isShown

    /**
     * The fragment's root view is its list, so this counts the adapter's items.
     */
    private fun MainActivity.count(fragment: Int) = (fragmentManager.findFragmentById(fragment).view as AdapterView<*>).adapter.count

    @Test
    fun startsTheMainPageAndDetachUndoesIt() {
        val main = main()
        // Waiting for the client id on the server shows that entry has gone through its start-up
        // calls.
        AppHost.idle { state("driver")["clientId"] != null }
        assertTrue(main.shown(R.id.layout_content))
        assertTrue(EventBus.getDefault().hasSubscriberForEvent(MainAction::class.java))
        assertEquals(ForegroundService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // Destroying the page must undo its start-up: unsubscribe, stop the foreground service and
        // set the status to UNKNOWN_PASSIVE.
        host.activities.last().pause().stop().destroy()
        assertFalse(EventBus.getDefault().isRegistered(ApiServiceSyncProvider))
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(MainAction::class.java))
        assertEquals(ForegroundService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertEquals(WorkStatus.UNKNOWN_PASSIVE, UserManager.getWorkStatus())
    }

    @Test
    fun restoresTheOrderInServiceAndJumpsWithItsNumber() {
        onOrder(3)
        val current = audio("trip_A1.aac")
        val old = audio("old.aac")
        val main = main()
        // Waits for the dialog and for old.aac to go, while the current order's trip_A1.aac is
        // kept.
        AppHost.idle { dialogShown() && !old.exists() }
        assertEquals(WorkStatus.ON_SERVICE, UserManager.getWorkStatus())
        assertTrue(current.exists())
        val later = audio("later.aac")
        // Entering a second time must leave a file made after the first entry in place.
        presenter(main).enterMainPage()
        settle()
        assertTrue(later.exists()) // uploaded once only

        // Registers a target for the route, so the positive button's jump can start an activity
        // carrying "A1" in ORDER_NO_EXTRA.
        RouterUtil.register("/order/operation", WebViewActivity::class.java)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppHost.idle()
        assertEquals("A1", shadowOf(app).nextStartedActivity.getStringExtra("ORDER_NO_EXTRA"))
    }

    @Test
    fun appliesTheServerWorkStatusOrReplaysAnEndedOrder() {
        // Server status 0 gives OFFLINE and 1 gives ONLINE; each page is destroyed before the next
        // run.
        for ((status, expected) in listOf(0 to WorkStatus.OFFLINE, 1 to WorkStatus.ONLINE)) {
            state("driver")["status"] = status
            main()
            AppHost.idle { UserManager.getWorkStatus() == expected }
            host.activities.last().destroy()
        }
        onOrder(6)
        // With order status 6, entry posts one cancellation for "A1" and shows no resume dialog.
        val cancelled = cancellations { events ->
            main()
            AppHost.idle { events.isNotEmpty() }
        }
        assertEquals("A1" to 6, cancelled[0].orderNo to cancelled[0].orderStatus)
        assertFalse(dialogShown())

        host.activities.last().destroy() // a known status loads the current order instead
        // Sets a known status before entry, so status 2 on "A1" is loaded as the in-service order
        // and its dialog is shown.
        UserManager.workingOffline()
        onOrder(2)
        main()
        AppHost.idle { dialogShown() }
        assertEquals("A1", UserManager.getOnServiceOrder()!!.orderNo)
    }

    @Test
    fun startsAndStopsWork() {
        val main = main()
        post(MainAction(Action.ACTION_START))
        // Waits until the server is at status 1 and the success toast has shown; the button then
        // offers stopping work.
        AppHost.idle { serverStatus() == 1 && ShadowToast.getTextOfLatestToast() == "出车成功，开始听单" }
        assertEquals(WorkStatus.ONLINE, UserManager.getWorkStatus())
        assertEquals(main.getString(R.string.btn_stop_work), text(main, R.id.btn_work))

        post(MainAction(Action.ACTION_STOP))
        // Stopping sets the server back to 0 and brings back the content layout with the
        // start-work label.
        AppHost.idle { serverStatus() == 0 && main.shown(R.id.layout_content) }
        assertEquals(WorkStatus.OFFLINE, UserManager.getWorkStatus())
        assertEquals(main.getString(R.string.btn_start_work), text(main, R.id.btn_work))
    }

    @Test
    fun aPendingProtocolOrHealthReportStopsStartButNotDirectStarts() {
        // Protocol 101 is not yet granted and the health rule is enabled, so entry must set a
        // pending protocol and the health flag.
        state("protocols")["101"] = mapOf("granted" to false)
        state("healthRule")["enable"] = true
        main()
        AppHost.idle { MainPresenter.secureProtocol != null && UserManager.getUserInfo().isHealthFlag }
        // The first start tries to jump to the protocol page; no route is registered, so JumpUtil
        // only logs.
        post(MainAction(Action.ACTION_START))
        assertEquals("no page for /app/secure_protocol", ShadowLog.getLogsForTag("JumpUtil").last().msg)
        MainPresenter.secureProtocol = null
        // With the protocol cleared, the health check still blocks the start with a toast and the
        // server stays at 0.
        post(MainAction(Action.ACTION_START))
        assertEquals("请先完成健康上报再出车", ShadowToast.getTextOfLatestToast())
        assertEquals(0, serverStatus())

        // A direct start skips both checks.
        post(MainAction(Action.ACTION_START_DIRECTLY))
        AppHost.idle { serverStatus() == 1 }
        state("driver")["status"] = 0
        // After the server is reset to 0, the drive notice starts work again.
        post(NoticeDriveEvent())
        AppHost.idle { serverStatus() == 1 }
    }

    @Test
    fun aRefusalShowsItsMessageButNotTheNetworkStateCodes() {
        // Code 102006 drops the status to UNKNOWN_PASSIVE and shows no toast, even after settling.
        host.api.state["workRefusal"] = mapOf("code" to 102006, "msg" to "网络状态异常")
        val main = main()
        post(MainAction(Action.ACTION_START))
        AppHost.idle { UserManager.getWorkStatus() == WorkStatus.UNKNOWN_PASSIVE && main.shown(R.id.layout_content) }
        settle()
        assertEquals(0, ShadowToast.shownToastCount())

        // Code 102001 shows its own message.
        host.api.state["workRefusal"] = mapOf("code" to 102001, "msg" to "账号已冻结")
        post(MainAction(Action.ACTION_START))
        AppHost.idle { ShadowToast.getTextOfLatestToast() == "账号已冻结" }
    }

    @Test
    fun aCancelledOrderIsClearedSpokenAndWorkRestarts() {
        onOrder(2)
        val recording = audio("trip_A1.aac")
        main()
        AppHost.idle { dialogShown() }
        // Resetting the server to 0 lets the restart after the cancellation be seen as a change to
        // 1.
        state("driver")["status"] = 0

        // An ended cancellation of the saved order clears it, dismisses the dialog, speaks the
        // message, deletes the trip recording and starts work again.
        post(OrderCancelledEvent("A1", "尾号1234的乘客取消了订单", 6))
        assertNull(UserManager.getOnServiceOrder())
        assertFalse(dialogShown())
        // The tail number is spoken digit by digit: "1234" becomes "1 2 3 4".
        assertEquals("尾号1 2 3 4的乘客取消了订单", SpeechManager.spoken.last())
        assertFalse(recording.exists())
        AppHost.idle { serverStatus() == 1 && UserManager.getWorkStatus() == WorkStatus.ONLINE }
    }

    @Test
    fun onlyAnEndedCancellationOfTheSavedOrderCounts() {
        main()
        UserManager.saveOnServiceOrder(OrderEntity("A1"))
        // Status 3 is not ended, and "B2" is not the saved order, so neither event changes
        // anything or is spoken.
        post(OrderCancelledEvent("A1", "乘客取消了订单", 3))
        post(OrderCancelledEvent("B2", "乘客取消了订单", 6))
        assertEquals("A1", UserManager.getOnServiceOrder()!!.orderNo)
        assertEquals(emptyList<String>(), SpeechManager.spoken)

        Robolectric.buildActivity(WebViewActivity::class.java).setup() // another page on top: no restart
        post(OrderCancelledEvent("A1", "乘客取消了订单", 6))
        assertNull(UserManager.getOnServiceOrder())
        assertEquals("乘客取消了订单", SpeechManager.spoken.last())
        // With another page on top, work is not restarted and the status becomes
        // UNKNOWN_INITIATIVE.
        assertEquals(WorkStatus.UNKNOWN_INITIATIVE, UserManager.getWorkStatus())
    }

    @Test
    fun showsAndRefreshesTheMainPageData() {
        val main = main()
        // The host starts with 2 orders today totalling 88.50 and one event message.
        AppHost.idle { text(main, R.id.tv_today_summary) == "今日完成 2 单，流水 88.50 元" && main.count(R.id.fragment_event_msg) == 1 }
        AppHost.idle { main.count(R.id.fragment_home_activity) == 2 }
        // A 1.5 order takes the summary to 3 orders and 88.50 + 1.5 = 90.00 once HomePageDataEvent
        // is handled, and a new message gives 2 event messages after SystemMsgEvent.
        list("orders").add(mapOf("orderNo" to "A9", "orderStatus" to 6, "daysAgo" to 0, "amount" to 1.5))
        list("messages").add(mapOf("id" to "e2", "content" to "新活动"))
        post(HomePageDataEvent())
        post(SystemMsgEvent())
        AppHost.idle { text(main, R.id.tv_today_summary) == "今日完成 3 单，流水 90.00 元" && main.count(R.id.fragment_event_msg) == 2 }

        // the data file's pushed message: the dot and the count
        AppHost.idle { main.shown(R.id.tv_message_dot) && text(main, R.id.tv_unread_count) == "未读消息 1 条" }
        // One more stored message plus the update event raises the unread count from 1 to 2.
        AppDatabase.getInstance(app).messageDao().insert(MessageEntity("m9", "通知", "内容"))
        post(UnReadMsgUpdate())
        assertEquals("未读消息 2 条", text(main, R.id.tv_unread_count))
    }

    @Test
    fun sendsTheStickyPushClientIdButNotANullOne() {
        // With push stopped, only the sticky event can bring a client id to the server.
        host.push.stop()
        // Posted as sticky before the page exists, so it is delivered when the page registers.
        EventBus.getDefault().postSticky(DriverClientId("early"))
        main()
        AppHost.idle { state("driver")["clientId"] == "early" }
        // A null id is not sent, so the server keeps "early".
        EventBus.getDefault().postSticky(DriverClientId(null))
        settle()
        assertEquals("early", state("driver")["clientId"])
    }
}
