/*
 * One static timestamp is shared by every caller, so a click accepted anywhere blocks all others
 * for 500 ms.
 */
package com.baidu.bdgame.sdk.core;

import android.os.SystemClock;

/**
 * Drops a click that comes within 500 ms of the last accepted one.
 */
public final class ClickGuard {
    /**
     * Starting at -1000 lets the first click pass even when uptime is below 500 ms, since now
     * minus -1000 is at least 1000.
     */
    private static long lastClick = -1000;

    private ClickGuard() {
    }

    public static synchronized boolean canClick() {
        long now = SystemClock.uptimeMillis();
        if (now - lastClick < 500) {
            return false;
        }
        lastClick = now;
        return true;
    }
}
