/*
 * hasGranted treats a missing granted flag as false, that is, not granted.
 */
package com.torsavio.module.basecommon.response.driver

import java.io.Serializable

data class DriverProtocolResponse(val title: String?, val url: String?, val granted: Boolean?) : Serializable {
    fun hasGranted() = granted == true
}
