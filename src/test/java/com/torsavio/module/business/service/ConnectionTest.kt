/*
 * Drives the driver connection and order-status work against the test host's server state. The
 * first test rebinds the TCP lifecycle to the main page and expects the order-status service to
 * start and a pushed message to be stored. It then runs the background task for one period while
 * started and one period after it is stopped. The other tests collect cancellations from the
 * order-status service and read the foreground notification text for each work status.
 */
package com.torsavio.module.business.service

import android.app.Notification
import android.os.Looper
import com.fenrano.api.AppTest
import com.fenrano.api.BackgroundTaskManager
import com.fenrano.api.UserManager
import com.torsavio.module.basecommon.db.AppDatabase
import com.torsavio.module.basecommon.response.order.OrderEntity
import com.torsavio.module.basecommon.tcp.TcpUtil
import launch.AppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class ConnectionTest : AppTest() {
    /**
     * nextStartedService takes the oldest started-service intent off Robolectric's queue and gives
     * null once the queue is empty, which ends the sequence. Each call therefore returns, and
     * consumes, only the services started since the previous call.
     */
    private fun startedServices() = generateSequence { shadowOf(app).nextStartedService }.map { it.component!!.className }.toList()

    @Test
    fun theBoundConnectionChecksTheOrderAndStoresPushedMessages() {
        val main = main()
        AppHost.idle { AppDatabase.getInstance(app).messageDao().countUnread() == 1 }
        // bound again now that the page listens: the bind leads to the order check
        startedServices()
        TcpUtil.getInstance().unbindLifecycle(app)
        TcpUtil.getInstance().bindLifecycle(main)
        AppHost.idle { CheckOrderStatusIntentService::class.java.name in startedServices() }
        host.push.push(mapOf("msgId" to "m2", "title" to "t", "content" to "c"))
        AppHost.idle { AppDatabase.getInstance(app).messageDao().countUnread() == 2 }

        BackgroundTaskManager.start()
        // Advancing the main looper by exactly one period must start the order-status service
        // once. After stop(), a whole further period must start nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BackgroundTaskManager.PERIOD_MILLIS))
        assertEquals(listOf(CheckOrderStatusIntentService::class.java.name), startedServices())
        BackgroundTaskManager.stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BackgroundTaskManager.PERIOD_MILLIS))
        assertEquals(emptyList<String>(), startedServices())
    }

    @Test
    fun anOrderNoLongerInProgressIsPostedAsCancelled() {
        main()
        // The server keeps the driver at status 2 on order A1, while its order list shows A1 at
        // status 3, and A1 is saved locally as the order in service.
        state("driver").putAll(mapOf("status" to 2, "orderNo" to "A1"))
        list("orders").add(mutableMapOf("orderNo" to "A1", "orderStatus" to 3))
        UserManager.saveOnServiceOrder(OrderEntity("A1"))
        val service = Robolectric.buildIntentService(CheckOrderStatusIntentService::class.java).create().get()
        // Both calls run inside one collection. The second call, made after the server's driver
        // status becomes 1, must add no further cancellation, so A1 is expected exactly once.
        val cancelled = cancellations {
            service.onHandleIntent(null)
            state("driver")["status"] = 1
            service.onHandleIntent(null)
        }.map { it.orderNo }
        assertEquals(listOf("A1"), cancelled)
    }

    @Test
    fun theNotificationNamesTheWorkStatus() {
        val service = Robolectric.buildService(ForegroundService::class.java).create().get()
        // Each status setter runs before onStartCommand rebuilds the foreground notification,
        // whose text is then read back. The expected texts below follow the same order: online,
        // offline, in service, unknown passive.
        val texts = listOf(UserManager::workingOnline, UserManager::workingOffline, { UserManager.saveOnServiceOrder(OrderEntity("A1")) }, UserManager::unknownPassive).map {
            it()
            service.onStartCommand(null, 0, 1)
            shadowOf(service).lastForegroundNotification.extras.getString(Notification.EXTRA_TEXT)
        }
        assertEquals(listOf("听单中", "已收车", "服务中", "工作状态获取中"), texts)
    }
}
