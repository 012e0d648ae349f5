/*
 * Runs an init request, with retries, when SdkCore2 reports the session missing, and reports
 * progress and errors through a BaseCallback. In that case start submits LoginRequestRunnable to
 * the init executor; otherwise it calls the listener at once. The cancelled flag and the current
 * executor are read and written under this object's lock, so cancel can stop whichever executor
 * the loop is using.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;

import unnamed.LoginRequestRunnable;

public class LoginRequestTask implements Cancelable {
    private Context context;
    private BaseCallback listener;
    private RequestDispatcher requestExecutor;
    private boolean cancelled = false;

    public LoginRequestTask(Context context, BaseCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Each attempt makes a fresh executor and InitRequest, and code 0 succeeds. A retryable
     * failure bumps retry and goes again; the fourth retryable failure reports the error, so at
     * most four attempts run. A non-retryable failure reports at once.
     */
    private boolean sendRequests() {
        boolean success = false;
        int retry = 0;
        boolean needRetry = true;
        do {
            RequestDispatcher executor = obtainExecutor();
            InitRequest request = InitRequest.create(context);
            executor.execute(request, null);
            // A cancel during execute ends the loop with false and no error report.
            if (isCancelled()) {
                break;
            }
            int statusCode = request.getResultCode();
            if (statusCode == 0) {
                success = true;
                break;
            } else {
                needRetry = request.canRetry();
                if (needRetry) {
                    if (++retry > 3) {
                        notifyError(statusCode, request.getResultDesc());
                        break;
                    }
                } else {
                    notifyError(statusCode, request.getResultDesc());
                    break;
                }
            }
        } while (needRetry);

        return success;
    }

    private void notifyError(int statusCode, String message) {
        listener.postResult(statusCode, message); 
    }

    public void start() {
        if (SdkCore2.getInstance().isSessionMissing()) {
            RequestDispatcher.getInitExecutor().submit(new LoginRequestRunnable(this));
        } else {
            // With a session present, the listener gets postFinish and then postStart through
            // these two helpers, called from the thread that called start.
            notifyStart();
            notifyFinish();
        }
    }

    private synchronized RequestDispatcher obtainExecutor() {
        requestExecutor = RequestDispatcher.create();
        return requestExecutor;
    }

    private synchronized boolean isCancelled() {
        return cancelled;
    }

    private void notifyStart() {
        listener.postFinish();
    }

    private void notifyFinish() {
        listener.postStart();
    }

    private void notifyLoggedIn() {
        listener.postComplete();
    }

    /**
     * Before the first attempt requestExecutor is null, so only the flag and the listener are
     * affected.
     */
    @Override
    public synchronized void cancel() {
        cancelled = true;
        if (requestExecutor != null) {
            requestExecutor.cancel();
        }
        if (listener != null) {
            listener.cancel();
        }
    }

    public static void triggerLoggedIn(LoginRequestTask loginRequestTask) {
        loginRequestTask.notifyLoggedIn();
    }

    public static void triggerFinish(LoginRequestTask loginRequestTask) {
        loginRequestTask.notifyFinish();
    }

    public static boolean runRequests(LoginRequestTask loginRequestTask) {
        return loginRequestTask.sendRequests();
    }

    public static boolean checkCancelled(LoginRequestTask loginRequestTask) {
        return loginRequestTask.isCancelled();
    }
}
