package com.torsavio.module.basecommon.response.driver

open class CommonMessage {
    var content: String? = null
    var sortTime: Long? = null
    var showOnHome: Boolean = false
    var top: Boolean = false

    /** Set when loaded, by the list the message came in. */
    var type: Int? = null

    fun homeFlag() = showOnHome

    override fun toString() = content.orEmpty()
}

/** A push message; its link opens in the web page. */
class EventMessage(val id: String, val url: String?) : CommonMessage()

/** A message of the route (TCP) channel. */
class SystemMessage(val msgId: String) : CommonMessage()

class HomePageMessageResponse(
    val pushMsgList: List<EventMessage>?,
    val routeMsgList: List<SystemMessage>?,
    val topping: EventMessage?
)
