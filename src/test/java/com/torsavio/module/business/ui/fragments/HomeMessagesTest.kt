/*
 * Checks the home message fragment against the server's homeMessages state. It covers which
 * messages are shown and in what order, deletion of a tapped message through its push or route
 * endpoint, and what an empty reply or a failed request shows. message() builds rows whose id,
 * msgId and content are the same string, so contents() names rows by id.
 */
package com.torsavio.module.business.ui.fragments

import android.view.View
import android.widget.ListView
import com.fenrano.api.AppTest
import com.torsavio.module.basecommon.response.driver.SystemMessage
import com.torsavio.module.business.R
import launch.AppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class HomeMessagesTest : AppTest() {
    private fun fragment() = main().fragmentManager.findFragmentById(R.id.fragment_home_msg) as HomePageMsgFragment

    private fun message(id: String, time: Long, home: Boolean = true) =
        mutableMapOf("id" to id, "msgId" to id, "content" to id, "sortTime" to time, "showOnHome" to home)

    private fun HomePageMsgFragment.contents() = (0 until adapter.count).map { adapter.getItem(it).content }

    @Test
    fun loadsTheNewestHomeMessagesWithThePinnedOneFirst() {
        val home = state("homeMessages")
        home["pushMsgList"] = (1..8).map { message("p$it", it * 10L) } + message("hidden", 999, false)
        home["routeMsgList"] = (1..4).map { message("r$it", it * 10L + 5) }
        home["topping"] = message("top", 1)
        val fragment = fragment()
        AppHost.idle { fragment.adapter.count > 0 }
        // Push times are 10 to 80, route times 15 to 45, and the pinned message is at 1. The
        // pinned message comes first, then rows by time descending: p8 80, p7 70, p6 60, p5 50, r4
        // 45, p4 40, r3 35, p3 30, r2 25. That makes ten rows, dropping p2, r1 and p1, and also
        // hidden despite its time of 999, because its showOnHome is false.
        assertEquals(listOf("top", "p8", "p7", "p6", "p5", "r4", "p4", "r3", "p3", "r2"), fragment.contents())
    }

    @Test
    fun deletesThroughTheEndpointOfItsTypeOnceTheServerConfirms() {
        val fragment = fragment()
        AppHost.idle { fragment.adapter.count == 4 }
        val list = fragment.view!!.findViewById<ListView>(R.id.list_messages)
        // The row view comes from the adapter's getView, which attaches the item click listener,
        // so performClick reaches the fragment's delete handling.
        fun click(position: Int) = list.adapter.getView(position, null, list).performClick()
        click(1) // p1: push
        AppHost.idle { fragment.adapter.count == 3 }
        click(1) // r1: route
        AppHost.idle { fragment.adapter.count == 2 }
        assertEquals(listOf("安全驾驶，文明出行", "平台规则更新"), fragment.contents())
        assertEquals(emptyList<Any>(), list("routeMsgList", state("homeMessages")))
        assertEquals(1, list("pushMsgList", state("homeMessages")).size)

        // With the server's push list emptied, the delete gets a 404 whose msg becomes the toast,
        // and the row stays.
        list("pushMsgList", state("homeMessages")).clear()
        click(1) // not on the server any more: kept, with the server's message
        AppHost.idle { ShadowToast.getTextOfLatestToast() == "消息不存在" }
        assertEquals(2, fragment.adapter.count)

        // No server list holds r9, so this direct delete at position 0 also leaves two rows.
        fragment.presenter.deleteMessage(SystemMessage("r9").apply { type = 1 }, 0)
        settle()
        assertEquals(2, fragment.adapter.count)
    }

    @Test
    fun anEmptyReplyOrAFailureShowsTheErrorText() {
        // A null homeMessages makes the server answer 200 with a null body, which must show the
        // no-notification text.
        host.api.state["homeMessages"] = null
        val fragment = fragment()
        val error = fragment.view!!.findViewById<android.widget.TextView>(R.id.tv_error)
        AppHost.idle { error.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.str_no_notify), error.text.toString())

        host.api.stop()
        // Hidden first, so the wait needs the reload that fails after the server stops to show the
        // error again.
        error.visibility = View.GONE
        fragment.presenter.loadHomeMessages()
        AppHost.idle { error.visibility == View.VISIBLE }
    }
}
