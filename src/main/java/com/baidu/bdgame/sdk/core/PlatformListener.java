/*
 * A single callback that hands over the context and the SessionCallbackImpl that raised the
 * notice.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;

/**
 * Receives the session notices of a SessionCallbackImpl.
 */
public interface PlatformListener {
    void onResult(Context context, SessionCallbackImpl callback);
}
