/*
 * Reply types for the driver calls; orderNo and orderStatus may be null, and a tool's toString
 * gives its name, so displays built on toString show the name.
 */
package com.torsavio.module.basecommon.response.driver

data class WorkStatusResponse(val status: Int, val orderNo: String?, val orderStatus: Int?)

data class TodaySummaryResponse(val orderCount: Int, val income: Double)

data class ToolResponse(val name: String, val path: String) {
    override fun toString() = name
}

data class HealthReportRuleResponse(val enable: Boolean?)

data class StsConfigResponse(val bucketName: String?)
