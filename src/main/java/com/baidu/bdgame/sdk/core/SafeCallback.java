/*
 * Wraps a ResultCallback so that a muted or null delegate drops results, and an Exception thrown
 * by the delegate does not reach the thread that reports; Errors still propagate.
 */
package com.baidu.bdgame.sdk.core;

/**
 * Forwards results to the delegate unless muted; exceptions from the delegate are printed, not
 * rethrown.
 */
public class SafeCallback implements ResultCallback {
    
    private ResultCallback delegate;
    
    private boolean muted = false;
    
    private SafeCallback(ResultCallback delegate) {
        this.delegate = delegate;
    }
    
    public static SafeCallback wrap(ResultCallback delegate) {
        return new SafeCallback(delegate);
    }
    
    /**
     * Muting is permanent; returns this for chaining.
     */
    public ResultCallback mute() {
        this.muted = true;
        return this;
    }
    
    @Override
    public void onResult(int resultCode, String resultDesc, Object extraData) {
        // Wrapping null is allowed: with no delegate, every result is dropped whether muted or
        // not.
        if (!muted && delegate != null) {
            try {
                delegate.onResult(resultCode, resultDesc, extraData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
