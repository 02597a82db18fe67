/*
 * Drives the real click listeners, which route each click through a closure and join point, and
 * checks the action each one ends in. The first test loads the main page, waits for its lists to
 * fill, then clicks a message, the tabs, a home activity and an event message. The second builds
 * the login pages on their own. It checks the permission buttons, the refusal dialog, the update
 * page's next button, and the new-number input's empty and trimmed cases.
 */
package com.fenrano.api

import android.app.Activity
import android.provider.Settings
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import com.torsavio.module.business.R
import com.torsavio.module.business.ui.activity.main.MainPageIndex
import com.torsavio.module.business.webview.WebViewActivity
import com.torsavio.module.login.InputNewMobileActivity
import com.torsavio.module.login.LoginMobileActivity
import com.torsavio.module.login.LoginPermissionActivity
import com.torsavio.module.login.UpdateMobileActivity
import launch.AppHost
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Each listener's click runs its closure into the listener's action. */
class ClickClosureTest : AppTest() {
    /**
     * Builds the item view for the position with no recycled view, clicks it and returns it, so
     * the caller can inspect what the click changed.
     */
    private fun click(list: AdapterView<*>, position: Int) = list.adapter.getView(position, null, list).apply { performClick() }

    /**
     * Robolectric removes the intent it returns, so each call takes one start off the queue, and
     * it gives null when there is none.
     */
    private fun started() = shadowOf(app).nextStartedActivity

    /**
     * Idles the main looper after the click so posted work, such as a jump, has run before the
     * started intent is read.
     */
    private fun View.press() = performClick().let { AppHost.idle(); started() }

    private fun Activity.press(id: Int) = findViewById<View>(id).press()

    @Test
    fun theMainPageListenersDoTheirActions() {
        val main = main()
        // Some ids name an AdapterView in the activity, others a fragment whose root view is the
        // list.
        fun list(id: Int) = main.findViewById<AdapterView<*>>(id) ?: main.fragmentManager.findFragmentById(id).view as AdapterView<*>
        // Waits until the host data has loaded: two home activities, one event message and at
        // least one message.
        AppHost.idle { list(R.id.fragment_home_activity).count == 2 && list(R.id.fragment_event_msg).count == 1 && list(R.id.list_messages).count > 0 }
        val text = click(list(R.id.list_messages), 0).findViewById<TextView>(R.id.tv_content)
        // Each tap on the content toggles it between unlimited lines and a single line.
        text.performClick()
        assertEquals(Int.MAX_VALUE, text.maxLines)
        text.performClick()
        assertEquals(1, text.maxLines)

        click(list(R.id.grid_tabs), MainPageIndex.POSITION_SECOND)
        // Selecting the second tab shows the home-activity list and hides the message list.
        assertEquals(MainPageIndex.POSITION_SECOND, MainPageIndex.INSTANCE.currentPosition)
        assertTrue(list(R.id.fragment_home_activity).isShown && !list(R.id.list_messages).isShown)
        click(list(R.id.grid_tabs), MainPageIndex.POSITION_FIRST)
        // Drops any start left from switching tabs, so the next check reads only the start caused
        // by the activity click.
        started()
        click(list(R.id.fragment_home_activity), 0)
        assertEquals(LoginPermissionActivity::class.java.name, started().component!!.className)
        click(list(R.id.fragment_event_msg), 0)
        // The event message's click opens the web page with its URL from the host data.
        assertEquals("https://example.com/news/1", started().getStringExtra(WebViewActivity.EXTRA_URL))
    }

    @Test
    fun theLoginPageListenersDoTheirActions() {
        val permission = Robolectric.buildActivity(LoginPermissionActivity::class.java).setup().get()
        permission.press(R.id.btn_request_location)
        // The location button requests the two permissions LocationUtil supplies.
        assertEquals(2, shadowOf(permission).lastRequestedPermission.requestedPermissions.size)
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, permission.press(R.id.btn_gps_settings).action)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, permission.press(R.id.btn_permission_settings).action)
        // press returns the started intent, so each check reads the intent that its button caused.
        assertEquals(LoginMobileActivity::class.java.name, permission.press(R.id.btn_next).component!!.className)

        // One -1 (PERMISSION_DENIED) result makes the page open its GrantPermissionDialog.
        permission.onRequestPermissionsResult(1, arrayOf("a"), intArrayOf(-1))
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog's buttons open the same two settings screens as the page's own buttons.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, dialog.findViewById<View>(R.id.btn_permission_settings).press().action)
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, dialog.findViewById<View>(R.id.btn_gps_settings).press().action)
        dialog.findViewById<View>(R.id.btn_close).press()
        assertFalse(dialog.isShowing)

        val update = Robolectric.buildActivity(UpdateMobileActivity::class.java).setup().get()
        // The page's only view is its button, set as the content view, so it is the first child of
        // android.R.id.content.
        update.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        assertEquals(InputNewMobileActivity::class.java.name, shadowOf(update).nextStartedActivityForResult.intent.component!!.className)

        val input = Robolectric.buildActivity(InputNewMobileActivity::class.java).setup().get()
        // With the field empty, confirming only shows the prompt toast and the page stays open.
        input.press(R.id.btn_confirm)
        assertEquals(app.getString(R.string.str_input_new_mobile), ShadowToast.getTextOfLatestToast())
        // The surrounding spaces are trimmed before the number is returned and the page finishes.
        input.findViewById<EditText>(R.id.et_mobile).setText(" 13800000000 ")
        input.press(R.id.btn_confirm)
        assertTrue(input.isFinishing)
        assertEquals("13800000000", shadowOf(input).resultIntent.getStringExtra(InputNewMobileActivity.EXTRA_MOBILE))
    }
}
