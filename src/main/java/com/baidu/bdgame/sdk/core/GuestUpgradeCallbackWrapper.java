/*
 * Adds nothing to LoginCallbackWrapper, so the same forwarding of result code, description and
 * data applies.
 */
package com.baidu.bdgame.sdk.core;

/**
 * Passes the answer of the guest-upgrade query on to the caller's callback.
 */
public class GuestUpgradeCallbackWrapper extends LoginCallbackWrapper {

    public GuestUpgradeCallbackWrapper(SdkFacade facade, ResultCallback callback) {
        super(facade, callback);
    }
}
