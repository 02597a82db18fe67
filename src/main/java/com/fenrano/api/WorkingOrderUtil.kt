/*
 * Makes an order entity from a work status reply; a missing order number becomes an empty string.
 */
package com.fenrano.api

import com.torsavio.module.basecommon.response.driver.WorkStatusResponse
import com.torsavio.module.basecommon.response.order.OrderEntity

object WorkingOrderUtil {
    fun convert(reply: WorkStatusResponse) = OrderEntity(reply.orderNo.orEmpty(), reply.orderStatus)
}
