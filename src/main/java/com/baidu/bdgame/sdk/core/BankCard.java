/*
 * Plain holder of a bound card's bind id, card number and bank name, each set and read through its
 * own accessor with no checks.
 */
package com.baidu.bdgame.sdk.core;

/**
 * A bound bank card (357): its bind id, card number (last digits) and bank name.
 */
public class BankCard {
    private String bindId;
    private String cardNo;
    private String bankName;

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
