package com.baidu.bdgame.sdk.core;

/**
 * Result of a bank card pay step. ValidateSmsRequest and BankPaySmsRequest later send its serials
 * back to refer to the same order. smsConfirmed stays false until it is set.
 */
public class BankPayInfo {
    private String bankOrderSerial;
    private String cashOrderSerial;
    private boolean smsConfirmed;

    public void setCashOrderSerial(String str) {
        this.cashOrderSerial = str;
    }

    public void setSmsConfirmed(boolean z) {
        this.smsConfirmed = z;
    }

    public boolean isSmsConfirmed() {
        return this.smsConfirmed;
    }

    public String getCashOrderSerial() {
        return this.cashOrderSerial;
    }

    public void setBankOrderSerial(String str) {
        this.bankOrderSerial = str;
    }

    public String getBankOrderSerial() {
        return this.bankOrderSerial;
    }
}
