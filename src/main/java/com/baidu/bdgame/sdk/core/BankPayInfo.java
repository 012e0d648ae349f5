/*
 * Holds the result of a bank card payment step: the bank and cash order serials, and whether the
 * server asked for SMS confirmation. BindCardPayRequest and CreditCardPayRequest fill it, and
 * BankPaySmsRequest and ValidateSmsRequest read its serials back.
 */
package com.baidu.bdgame.sdk.core;

public class BankPayInfo {
    private String bankOrderSerial;
    private String cashOrderSerial;
    private boolean smsConfirmed;

    public void setCashOrderSerial(String cashOrderSerial) {
        this.cashOrderSerial = cashOrderSerial;
    }

    public void setSmsConfirmed(boolean smsConfirmed) {
        this.smsConfirmed = smsConfirmed;
    }

    public boolean isSmsConfirmed() {
        return this.smsConfirmed;
    }

    public String getCashOrderSerial() {
        return this.cashOrderSerial;
    }

    public void setBankOrderSerial(String bankOrderSerial) {
        this.bankOrderSerial = bankOrderSerial;
    }

    public String getBankOrderSerial() {
        return this.bankOrderSerial;
    }
}
