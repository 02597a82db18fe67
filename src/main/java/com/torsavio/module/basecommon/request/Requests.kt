/*
 * Request bodies, each wrapping one value for the API's POST calls.
 */
package com.torsavio.module.basecommon.request

data class UpdateDriverClientRequest(val clientId: String)

data class WorkStatusRequest(val status: Int)

data class MessageIdRequest(val id: String)

data class MessageNoRequest(val msgNo: String)
