/*
 * Holds the two reply values through plain setters and getters; nothing is validated, and both
 * stay null until set.
 */
package com.baidu.bdgame.sdk.core;

/**
 * An order paid on a web page: its serial and the page's URL (355).
 */
public class JumpPayInfo {
    private String cashOrderSerial;
    private String url;

    public String getCashOrderSerial() {
        return cashOrderSerial;
    }

    public void setCashOrderSerial(String cashOrderSerial) {
        this.cashOrderSerial = cashOrderSerial;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
