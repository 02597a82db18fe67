/*
 * An immutable event carrying a cancelled order's number, a message and the order status; the
 * fields are set once in the constructor and only read through getters.
 */
package com.torsavio.module.basecommon.event;

public class OrderCancelledEvent {
    private final String orderNo;
    private final String message;
    private final int orderStatus;

    public OrderCancelledEvent(String orderNo, String message, int orderStatus) {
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
