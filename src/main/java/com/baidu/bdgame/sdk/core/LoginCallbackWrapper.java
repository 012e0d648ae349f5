/*
 * Forwards the result code, description and data unchanged to the wrapped callback; when that
 * callback is null, every result is dropped without error.
 */
package com.baidu.bdgame.sdk.core;

/**
 * Passes the answer of a session refresh on to the caller's callback.
 */
public class LoginCallbackWrapper implements ResultCallback {
    private final ResultCallback callback;

    public LoginCallbackWrapper(SdkFacade facade, ResultCallback callback) {
        this.callback = callback;
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        if (callback != null) {
            callback.onResult(resultCode, resultDesc, data);
        }
    }
}
