/*
 * Immutable pair of the callback URL and the extra info, fixed at construction with no checks, so
 * either may be null.
 */
package com.baidu.bdgame.sdk.core;

/**
 * The game's callback URL and extra info for an order, sent with each pay request.
 */
public class CallbackInfo {
    private final String callbackUrl;
    private final String extInfo;

    public CallbackInfo(String callbackUrl, String extInfo) {
        this.callbackUrl = callbackUrl;
        this.extInfo = extInfo;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getExtInfo() {
        return extInfo;
    }
}
