/*
 * Moves the newest page between foreground and background with Robolectric's activity controllers,
 * then reads the outcome from shadows: windows added through the window manager, text kept by
 * SpeechManager, the overlay tip and the latest alert dialog. Each move ends with settle() before
 * anything is read. The tests cover speech and the floating window by work status, the tip chosen
 * from GPS and volume broadcasts, the network dialog, the checks made on each return, and a page
 * excluded from those checks.
 */
package com.torsavio.module.business.toptip

import android.Manifest
import android.content.Intent
import android.location.LocationManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.WindowManager
import android.widget.TextView
import com.fenrano.api.AppConstants.ActionNames
import com.fenrano.api.AppTest
import com.fenrano.api.UserManager
import com.torsavio.module.basecommon.response.order.OrderEntity
import com.torsavio.module.basecommon.utils.location.LocationLiveDataHolder
import com.torsavio.module.business.R
import com.torsavio.module.login.LoginPermissionActivity
import com.venus.library.tts.SpeechManager
import launch.AppHost
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/** The foreground switch, the status overlay, the location check on return. */
class AppLifecycleTest : AppTest() {
    private val location get() = shadowOf(app.getSystemService(LocationManager::class.java))

    private fun grant() = shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Counts the views the window manager shadow holds; the floating window shows as one more than
     * the count taken at start.
     */
    private fun windows() = (shadowOf(app.getSystemService(WindowManager::class.java)) as ShadowWindowManagerImpl).views.size

    private fun toBackground() {
        // Pauses, then stops, the newest page, the order Android uses when an app leaves the
        // screen.
        host.activities.last().pause().stop()
        settle()
    }

    private fun toForeground() {
        // restart() runs onRestart and onStart, so together with resume() the stopped page comes
        // back to the resumed state.
        host.activities.last().restart().resume()
        settle()
    }

    /**
     * Gives null when the page has no tv_message view, which is how the tests see that no overlay
     * tip is shown.
     */
    private fun tip() = host.activities.last().get().window.decorView.findViewById<TextView>(R.id.tv_message)?.text?.toString()

    private fun dialogMessage() = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()

    @Test
    fun theBackgroundShowsTheFloatingWindowAndSpeaksTheTipOnlineAndInService() {
        ShadowSettings.setCanDrawOverlays(true)
        grant()
        val main = main()
        // shown is the window count before leaving. Going to the background while online must add
        // exactly one window and speak the online background tip.
        val shown = windows()
        UserManager.workingOnline()
        toBackground()
        assertEquals(shown + 1, windows())
        assertEquals(main.getString(R.string.str_switch_to_background_online_tips), SpeechManager.spoken.last())

        // A finished order dated today (daysAgo 0) is added before returning, so the summary the
        // wait below expects must include it. The extra window must also be gone after the return.
        list("orders").add(mapOf("orderNo" to "A9", "orderStatus" to 6, "daysAgo" to 0, "amount" to 1.5))
        toForeground()
        AppHost.idle { text(main, R.id.tv_today_summary).startsWith("今日完成 3 单") }
        assertEquals(shown, windows())

        // The presenter status expects no speech, since listOfNotNull of a null tip gives an empty
        // list. The in-service status expects the in-service tip.
        for ((status, tip) in listOf(UserManager::workingPresenter to null, { UserManager.saveOnServiceOrder(OrderEntity("A1")) }
            to R.string.str_switch_to_background_on_service_tips)) {
            // Cleared each round, so the comparison sees only what this round's move to the
            // background spoke.
            SpeechManager.spoken.clear()
            status()
            toBackground()
            assertEquals(listOfNotNull(tip?.let { app.getString(it) }), SpeechManager.spoken)
            toForeground()
        }
    }

    @Test
    fun broadcastsAndNetworkChangesDriveTheOverlay() {
        val main = main()
        val gps = ActionNames.GPS_SIGNAL_CHANGED_ACTION
        val volume = ActionNames.MEDIA_VOLUME_CHANGED_ACTION
        // GPS blocks volume, normal GPS keeps a low-volume tip, a missing extra is normal
        for ((action, state, expected) in listOf(Triple(gps, 4, R.string.overlay_tip_weak_gps), Triple(volume, 7, R.string.overlay_tip_weak_gps),
            Triple(gps, null, null), Triple(volume, 7, R.string.overlay_tip_low_volume), Triple(gps, 3, R.string.overlay_tip_low_volume),
            Triple(volume, null, null), Triple(gps, 5, R.string.overlay_tip_error_gps))) {
            // Trace: GPS 4 gives the weak-GPS tip, and volume 7 then leaves it. GPS with no extra
            // clears it. Volume 7 now gives the low-volume tip, which GPS 3 keeps. Volume with no
            // extra clears it, and GPS 5 gives the error-GPS tip. A null state sends the intent
            // with no extra, whose name would be gps or volume by the action.
            app.sendBroadcast(Intent(action).apply { state?.let { putExtra(if (action == gps) "gps" else "volume", it) } })
            settle()
            assertEquals(expected?.let { main.getString(it) }, tip())
        }
        // Hiding directly removes the tip view, so tip() gives null.
        OverlayTipManager.getInstance().hide()
        assertNull(tip())

        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // The active network is made a disconnected Wi-Fi before the lost callbacks run, so a
        // connectivity check made then finds no connection. The available callbacks must later
        // close the dialog without that info being set back.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        connectivity.networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        settle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        connectivity.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        settle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun eachReturnChecksGpsPermissionsAndVolume() {
        main()
        // Checks on return come in order. With GPS off, the GPS dialog shows; with GPS on but
        // location permissions not yet granted, the permission dialog shows next.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        toBackground()
        toForeground()
        assertEquals("请打开GPS开关，否则功能无法正常使用", dialogMessage())

        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        toBackground()
        toForeground()
        assertEquals("请开启定位权限，否则功能无法正常使用", dialogMessage())

        // Resetting forgets earlier dialogs, so the null check below covers only this return.
        ShadowAlertDialog.reset()
        grant()
        // With music volume at 1 and GPS and permissions in place, the return must show no dialog,
        // publish the granted permission, request GPS locations and show the low-volume tip.
        app.getSystemService(AudioManager::class.java).setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0)
        toBackground()
        toForeground()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(true, LocationLiveDataHolder.getInstance().getPermissionLiveData().value)
        assertTrue(location.getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty())
        assertEquals(app.getString(R.string.overlay_tip_low_volume), tip())
    }

    @Test
    fun excludedPagesAreNotChecked() {
        main()
        toBackground()
        // GPS is turned off while the app is in the background, so a check made as the login
        // permission page comes up would show the GPS dialog; none may appear.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        Robolectric.buildActivity(LoginPermissionActivity::class.java).setup()
        settle()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}
