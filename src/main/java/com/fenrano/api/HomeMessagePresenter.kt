/*
 * Fetches the home-page message list and hands a trimmed, ordered copy to HomePageMsgFragment, and
 * sends delete requests for single messages, each call going through LxHttpUtil.exec with success,
 * HTTP-error and API-error callbacks. Loading stamps every push or route message with a local type
 * tag, and deleteMessage later switches on that tag to choose the delete endpoint. A message
 * therefore needs its type set as loadHomeMessages sets it before it can be deleted. Load failures
 * go to showError, while delete failures only raise a toast.
 */
package com.fenrano.api

import com.torsavio.module.basecommon.LxApi
import com.torsavio.module.basecommon.request.MessageIdRequest
import com.torsavio.module.basecommon.request.MessageNoRequest
import com.torsavio.module.basecommon.response.driver.CommonMessage
import com.torsavio.module.basecommon.response.driver.EventMessage
import com.torsavio.module.basecommon.response.driver.HomePageMessageResponse
import com.torsavio.module.basecommon.response.driver.SystemMessage
import com.torsavio.module.business.ui.fragments.HomePageMsgFragment
import com.dorrenor.widget.toast.ToastUtils
import com.venus.library.baselibrary.http.LxHttpUtil
import com.venus.library.http.entity.VenusApiException
import com.venus.library.http.entity.VenusHttpError

class HomeMessagePresenter(
    val fragment: HomePageMsgFragment,
    val api: LxApi,
) {
    /**
     * The result is built in a fixed order: merge, filter by homeFlag(), sort newest first,
     * prepend the topping, then cap at ten. Moving the cap before the prepend would let the list
     * reach eleven entries.
     */
    fun loadHomeMessages() {
        LxHttpUtil.exec(api.homepageMessageList, fragment, { it: HomePageMessageResponse? ->
            if (it != null) {
                val list = mutableListOf<CommonMessage>()
                // The tag is written onto the returned message objects themselves, replacing any
                // type value they already carried.
                it.pushMsgList?.let { pushMessages -> pushMessages.forEach { it.type = TYPE_PUSH }; list.addAll(pushMessages) }
                it.routeMsgList?.let { routeMessages -> routeMessages.forEach { it.type = TYPE_ROUTE }; list.addAll(routeMessages) }
                // Newest messages first
                val sortedList = list.filter { it.homeFlag()  }
                    .sortedWith { o1, o2 -> compareValues(o2.sortTime, o1.sortTime) }
                    .toMutableList()
                // The topping is added after sorting, so it stays first whatever its sortTime. It
                // is skipped when its own homeFlag() is false, and it is marked top.
                it.topping?.let { topping ->
                    if (topping.homeFlag()) {
                        topping.top = true
                        sortedList.add(0, topping)
                    }
                }
                // With 12 filtered messages plus a topping, the list holds 13, and the first ten
                // are shown: the topping followed by the nine newest.
                val data = if (sortedList.size > 10) sortedList.take(10).toMutableList() else sortedList
                fragment.showMessages(data)
            } else {
                // A null body is shown as the same "no notify" message that both error callbacks
                // use when their msg is null.
                val msg =
                    fragment.getString(com.torsavio.module.business.R.string.str_no_notify)
                fragment.showError(msg)
            }
        }, { it: VenusHttpError ->
            val msg = it.msg ?: fragment.getString(com.torsavio.module.business.R.string.str_no_notify)
            fragment.showError(msg)
        }, { it: VenusApiException ->
            val msg = it.msg ?: fragment.getString(com.torsavio.module.business.R.string.str_no_notify)
            fragment.showError(msg)
        })
    }
    /**
     * `i` is the clicked position, which may be stale once the server confirms the delete, so the
     * message itself is removed then. A message whose type and class do not match sends no request.
     */
    fun deleteMessage(msg: CommonMessage, i: Int) {
        // Push messages are deleted by id and route messages by msgId, each on its own endpoint.
        // Any other type value falls through with no request.
        when (msg.type) {
            TYPE_PUSH -> {
                if (msg is EventMessage) {
                    LxHttpUtil.exec(
                        api.deletePushMsg(MessageIdRequest(msg.id)),
                        fragment,
                        {
                            fragment.removeItem(msg)
                        },
                        { it: VenusHttpError ->
                            ToastUtils.show(it.msg)
                        },
                        { it: VenusApiException ->
                            ToastUtils.show(it.msg)
                        }
                    )
                }
            }
            TYPE_ROUTE -> {
                if (msg is SystemMessage) {
                    LxHttpUtil.exec(
                        api.deleteTcpMsg(MessageNoRequest(msg.msgId)),
                        fragment,
                        {
                            fragment.removeItem(msg)
                        },
                        { it: VenusHttpError ->
                            ToastUtils.show(it.msg)
                        },
                        { it: VenusApiException ->
                            ToastUtils.show(it.msg)
                        }
                    )
                }
            }
        }
    }

    /**
     * These tags are set only locally in loadHomeMessages and are not taken from the server
     * response.
     */
    companion object {
        private const val TYPE_ROUTE = 0
        private const val TYPE_PUSH = 1
    }
}
