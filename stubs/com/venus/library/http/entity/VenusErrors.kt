// Stand-in for the venus http library's error types (outside code).
package com.venus.library.http.entity

/** A non-2xx reply: code and msg from its JSON body. */
class VenusApiException(val code: Int, val msg: String?) : Exception(msg)

/** A request that failed before any reply. */
class VenusHttpError(val msg: String?)
