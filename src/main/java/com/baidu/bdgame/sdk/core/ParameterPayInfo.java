/*
 * Holds the order serial and payer parameter of that reply through plain setters and getters;
 * either one stays null until it is set.
 */
package com.baidu.bdgame.sdk.core;

/**
 * An order with the parameter its payer needs (367).
 */
public class ParameterPayInfo {
    private String cashOrderSerial;
    private String parameter;

    public String getCashOrderSerial() {
        return cashOrderSerial;
    }

    public void setCashOrderSerial(String cashOrderSerial) {
        this.cashOrderSerial = cashOrderSerial;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }
}
