package com.baidu.bdgame.sdk.core;

import java.util.concurrent.Callable;

import unnamed.CallableTaskRunnable;

public class CallableTask {
    private Callable task;
    private ResultCallback callback;

    public CallableTask(Callable task, ResultCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    /**
     * A null result reports Integer.MIN_VALUE with null message and data; any other result reports
     * 0, "ok" and the result. An exception is printed and reported like a null result.
     */
    private void callTask() {
        try {
            Object result = task.call();
            if (callback != null) {
                if (result == null) {
                    callback.onResult(Integer.MIN_VALUE, null, null);
                } else {
                    callback.onResult(0, "ok", result);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onResult(Integer.MIN_VALUE, null, null);
            }
        }
    }

    public void start() {
        RequestDispatcher.getTaskExecutor().submit(new CallableTaskRunnable(this));
    }

    public static void invokeTask(CallableTask task) {
        task.callTask();
    }
}
