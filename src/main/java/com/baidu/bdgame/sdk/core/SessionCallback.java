/*
 * A single callback that takes the context and the text to show for the refusal.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;

/**
 * Told by AccountManager when the server reports the session or the access token invalid.
 */
public interface SessionCallback {
    void notifyResult(Context context, String message);
}
