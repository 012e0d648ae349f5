/*
 * The constructor is private, so instances come only from the shared constant; both fields are
 * fixed at construction and read through the getters.
 */
package com.baidu.bdgame.sdk.core;

/**
 * Marks a pay that completes one already partly paid from the balance; sent as "MergePayment"
 * {Ver, PayID}.
 */
public class MergePaymentInfo {
    public static final MergePaymentInfo PART_PAY = new MergePaymentInfo("1", "BaiduBeanPay");

    private final String ver;
    private final String payId;

    private MergePaymentInfo(String ver, String payId) {
        this.ver = ver;
        this.payId = payId;
    }

    public String getVer() {
        return ver;
    }

    public String getPayId() {
        return payId;
    }
}
