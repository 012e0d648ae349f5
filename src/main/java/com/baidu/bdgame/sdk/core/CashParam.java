/*
 * Mutable holder of an order serial and its order info string. Both stay null until set, and
 * subclasses add data for their payer.
 */
package com.baidu.bdgame.sdk.core;

/**
 * An order with the order info its payer needs (352).
 */
public class CashParam {
    private String orderSerial;
    private String orderInfo;

    public String getOrderSerial() {
        return orderSerial;
    }

    public void setOrderSerial(String orderSerial) {
        this.orderSerial = orderSerial;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
