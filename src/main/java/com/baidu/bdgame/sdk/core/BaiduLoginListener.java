/*
 * Callback with onLogin and onClose; BaiduLoginView stores one through setListener and returns it
 * from getListener.
 */
package com.baidu.bdgame.sdk.core;

public interface BaiduLoginListener {

    void onLogin();

    void onClose();
}
