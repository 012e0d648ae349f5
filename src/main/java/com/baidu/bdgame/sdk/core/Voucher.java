/*
 * A voucher's name, amount and detail, filled in by setters; each starts as null or 0.0 until set.
 */
package com.baidu.bdgame.sdk.core;

public class Voucher {
    /**
     * Held as a double, so it keeps whatever fraction the setter is given, with no rounding.
     */
    private double amount;
    private ActionInfo detail;
    private String name;

    public double getAmount() {
        return this.amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * Package-private, so only this package can attach the detail. Outside code can only read it.
     */
    void setDetail(ActionInfo actionInfo) {
        this.detail = actionInfo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public ActionInfo getDetail() {
        return this.detail;
    }
}
