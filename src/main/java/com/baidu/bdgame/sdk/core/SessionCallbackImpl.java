/*
 * Bridges session events from SdkFacade to an optional PlatformListener. Exit clears the user
 * cache, a result is passed to the listener along with this object, and setListening registers or
 * clears this object as the facade's session listener.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;

public class SessionCallbackImpl implements SessionLifecycle, SessionCallback {
    private Context context;
    private PlatformListener listener;

    public SessionCallbackImpl(Context context, PlatformListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onExit() {
        SdkFacade.getInstance().clearUserCache(context);
    }

    @Override
    public void notifyResult(Context ctx, String payCode) {
        // With no listener set, a result is silently dropped.
        if (listener != null) {
            listener.onResult(ctx, this);
        }
    }

    @Override
    public void setListening(boolean listened) {
        if (listened) {
            SdkFacade.getInstance().addSessionListener(this);
        } else {
            // Stopping is done by registering null rather than by a separate remove call.
            SdkFacade.getInstance().addSessionListener(null);
        }
    }

    @Override
    public String getChannelId() {
        // Returns a fixed channel id string.
        return "91";
    }
}
