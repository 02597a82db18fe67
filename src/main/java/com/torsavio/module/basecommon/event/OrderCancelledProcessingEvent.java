/*
 * Carries the same three values as the cancellation event: number, message and status. The fields
 * are final, so one posted instance can be shared between subscribers.
 */
package com.torsavio.module.basecommon.event;

/**
 * Posted once the main page has cleared a cancelled order.
 */
public class OrderCancelledProcessingEvent {
    private final String orderNo;
    private final String message;
    private final int orderStatus;

    public OrderCancelledProcessingEvent(String orderNo, String message, int orderStatus) {
        this.orderNo = orderNo;
        this.message = message;
        this.orderStatus = orderStatus;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getMessage() {
        return message;
    }

    public int getOrderStatus() {
        return orderStatus;
    }
}
