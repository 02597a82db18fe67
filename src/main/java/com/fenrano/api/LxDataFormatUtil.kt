package com.fenrano.api

object LxDataFormatUtil {
    /** Spaces the four digits after 尾号 so that speech reads them one by one. */
    fun processOrderNo(msg: String) =
        msg.replace(Regex("尾号(\\d{4})")) { "尾号" + it.groupValues[1].toList().joinToString(" ") }

    /** The name of the order's trip recording. */
    fun getAudioFileName(orderNo: String?) = "trip_$orderNo.aac"
}
