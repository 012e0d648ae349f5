/*
 * Immutable pair of the activity class to start and the callback for its result. Both are fixed in
 * the constructor and only read afterwards.
 */
package com.baidu.bdgame.sdk.core;

import android.app.Activity;

/**
 * The screen AssistActivity starts and the callback that gets its result (may be null).
 */
public class AssistLaunchRequest {
    private final ResultCallback callback;
    private final Class<? extends Activity> target;

    public AssistLaunchRequest(ResultCallback callback, Class<? extends Activity> target) {
        this.callback = callback;
        this.target = target;
    }

    public ResultCallback getCallback() {
        return callback;
    }

    public Class<? extends Activity> getTarget() {
        return target;
    }
}
