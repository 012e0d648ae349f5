/*
 * Mutable holder for a single cash order serial string, null until its setter runs.
 */
package com.baidu.bdgame.sdk.core;

/**
 * The order created by a card pay (361, 362).
 */
public class CardPayResult {
    private String cashOrderSerial;

    public String getCashOrderSerial() {
        return cashOrderSerial;
    }

    public void setCashOrderSerial(String cashOrderSerial) {
        this.cashOrderSerial = cashOrderSerial;
    }
}
