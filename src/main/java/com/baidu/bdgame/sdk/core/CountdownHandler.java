/*
 * Android Handler that repeats a tick message at a fixed interval, passing a counter that starts
 * at tickCount and rises by one each tick; it never stops on its own. The host is held through a
 * weak reference. Once the host is collected, ticks stop and start does nothing.
 */
package com.baidu.bdgame.sdk.core;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class CountdownHandler extends Handler {

    private static final int MSG_TICK = 0;

    private long intervalMillis = 1000;
    private int tickCount = 0;
    private boolean running;
    protected WeakReference target;

    public CountdownHandler(Object target) {
        this.target = new WeakReference<Object>(target);
    }

    public void start() {
        Object host = target.get();
        if (host != null) {
            running = true;
            Message msg = obtainMessage();
            msg.what = MSG_TICK;
            // Call setTickCount and setIntervalMillis before start; the first tick comes one
            // interval later with arg1 equal to tickCount.
            msg.arg1 = tickCount;
            sendMessageDelayed(msg, intervalMillis);
            onStart(host);
        }
    }

    public void setTickCount(int ticks) {
        tickCount = ticks;
    }

    public void setIntervalMillis(long ms) {
        intervalMillis = ms;
    }

    protected abstract void onStart(Object target);

    protected abstract void onTick(Object target, int timeLeft);

    public void stop() {
        running = false;
        removeMessages(MSG_TICK);
        Object host = target.get();
        if (host != null) {
            onStop(host);
        }
    }

    protected abstract void onStop(Object target);

    public boolean isRunning() {
        return running;
    }

    @Override
    public void handleMessage(Message msg) {
        Object target = this.target.get();
        if (target != null && running) {
            onTick(target, msg.arg1);
            // Example: tickCount 10 gives onTick values 10, 11, 12 and so on, each one interval
            // apart, until stop clears running and removes queued ticks.
            msg.arg1++;
            Message newMsg = obtainMessage();
            newMsg.copyFrom(msg);
            sendMessageDelayed(newMsg, intervalMillis);
        }
    }
}
