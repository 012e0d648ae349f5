package com.baidu.bdgame.sdk.core;

/**
 * Passes the answer of the guest-upgrade query on to the caller's callback.
 */
public class GuestUpgradeCallbackWrapper implements ResultCallback {
    private final ResultCallback callback;

    public GuestUpgradeCallbackWrapper(SdkFacade facade, ResultCallback callback) {
        this.callback = callback;
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        if (callback != null) {
            callback.onResult(resultCode, resultDesc, data);
        }
    }
}
