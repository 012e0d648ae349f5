/*
 * Static executors: one shared cached pool, plus single-thread executors made fresh on each call.
 */
package com.baidu.bdgame.sdk.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPools {
    /**
     * A cached pool creates threads as tasks arrive and reuses idle ones, so work never waits in a
     * queue.
     */
    private static final ExecutorService SHARED = Executors.newCachedThreadPool();

    private ThreadPools() {
    }

    /**
     * The one pool shared by the caches and stores.
     */
    public static ExecutorService getExecutor() {
        return SHARED;
    }

    /**
     * A new single-thread executor that the caller owns and may shut down.
     */
    public static ExecutorService newExecutor() {
        return Executors.newSingleThreadExecutor();
    }
}
