/*
 * Adds the pay parameters string to an order's serial and info; it stays null until set.
 */
package com.baidu.bdgame.sdk.core;

/**
 * A wallet order (351): the order info and the wallet's pay parameters.
 */
public class CashPayParam extends CashParam {
    private String payParams;

    public String getPayParams() {
        return payParams;
    }

    public void setPayParams(String payParams) {
        this.payParams = payParams;
    }
}
