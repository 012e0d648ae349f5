/*
 * Three calls a session listener implements: exit, a listening switch, and the channel id it
 * reports.
 */
package com.baidu.bdgame.sdk.core;

/**
 * A session listener's life cycle: registered with setListening, dropped with onExit.
 */
public interface SessionLifecycle {
    void onExit();

    void setListening(boolean listening);

    String getChannelId();
}
