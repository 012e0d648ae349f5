/*
 * Process-wide holder of the application context, app ID, response listener and current session,
 * reached through getInstance. init stores the application context and sets up SavedLoginStore.
 * startSession and stopSession then create and tear down the session and the response wrapper.
 */
package com.baidu.bdgame.sdk.core;

import android.app.Application;
import android.content.Context;

import com.baidu.gamesdk.IResponse;

import unnamed.ResponseWrapper;
import unnamed.SdkCoreAccessor;
import unnamed.SdkCoreHolder;
import unnamed.SdkSession;

public class SdkCore {
    private String appId;
    private Context context;
    private ResponseWrapper responseHolder;
    private SdkSession session;

    private SdkCore() {
    }

    /**
     * The accessor argument is not used; this constructor only runs the private one.
     */
    public SdkCore(SdkCoreAccessor accessor) {
        this();
    }

    public static void init(Application application) {
        getInstance().setContext(application.getApplicationContext());
        SavedLoginStore.init(application);
    }

    public static SdkCore getInstance() {
        return SdkCoreHolder.INSTANCE;
    }

    public String getAppId() {
        return this.appId;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setResponse(IResponse iResponse) {
        // Each call replaces the wrapper, and getResponse then returns it as a PlatformListener.
        this.responseHolder = new ResponseWrapper(iResponse);
    }

    public void setAppId(String str) {
        this.appId = str;
    }

    public Context getContext() {
        return this.context;
    }

    public void startSession() {
        this.session = new SdkSession(this);
        this.session.setActive(true);
    }

    public PlatformListener getResponse() {
        return this.responseHolder;
    }

    public void stopSession() {
        // The null checks let this run before startSession or twice in a row. The wrapper is
        // released and the session marked inactive before the references are cleared.
        if (this.responseHolder != null) {
            this.responseHolder.release();
        }
        this.responseHolder = null;
        if (this.session != null) {
            this.session.setActive(false);
        }
        this.session = null;
    }
}
