/*
 * Holds only the order serial of that reply, readable and settable, and null until set.
 */
package com.baidu.bdgame.sdk.core;

/**
 * The order created by the merged pay (369).
 */
public class MergePayInfo {
    private String cashOrderSerial;

    public String getCashOrderSerial() {
        return cashOrderSerial;
    }

    public void setCashOrderSerial(String cashOrderSerial) {
        this.cashOrderSerial = cashOrderSerial;
    }
}
