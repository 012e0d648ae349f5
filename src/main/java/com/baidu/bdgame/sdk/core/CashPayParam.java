package com.baidu.bdgame.sdk.core;

/**
 * A wallet order: the order info and the wallet's pay parameters (351).
 */
public class CashPayParam {
    private String orderSerial;
    private String orderInfo;
    private String payParams;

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

    public String getPayParams() {
        return payParams;
    }

    public void setPayParams(String payParams) {
        this.payParams = payParams;
    }
}
