/*
 * Callbacks from a pay password prompt: the password that was entered, or a request to recover it.
 */
package com.baidu.bdgame.sdk.core;

public interface PayPwdListener {
    void onFindPassword();

    void onPasswordEntered(String password);
}
