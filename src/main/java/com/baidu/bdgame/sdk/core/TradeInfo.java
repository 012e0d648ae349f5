/*
 * Mutable record of one trade: order id, product name, a long amount, creation and expiry times, a
 * pay URL and a finished flag. Every field has a plain getter and setter with no checks. finished
 * starts false, the numeric fields start at 0 and the strings start null. Nothing here compares
 * expireTime with createTime or with the clock, and nothing relates the finished flag to the other
 * fields.
 */
package com.baidu.bdgame.sdk.core;

public class TradeInfo {

    private String orderId;
    private String productName;
    private long amount;
    private long createTime;
    private long expireTime;
    private String payUrl;

    private boolean finished = false;

    public String getOrderId() {
        return orderId;
    }

    public String getProductName() {
        return productName;
    }

    public long getAmount() {
        return amount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
