/*
 * Callbacks an adapter fires when a page load starts, finishes or fails.
 */
package com.baidu.bdgame.sdk.core;

public interface ListLoadListener {

    public void onLoadFinish();
    public void onLoadFail();
    public void onLoadStart();
}
