/*
 * An order number with an optional status, which defaults to null.
 */
package com.torsavio.module.basecommon.response.order

data class OrderEntity(val orderNo: String, val orderStatus: Int? = null)
