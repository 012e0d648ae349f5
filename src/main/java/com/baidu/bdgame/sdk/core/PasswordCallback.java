/*
 * Two outcomes of a password prompt: cancelled, or the entered text.
 */
package com.baidu.bdgame.sdk.core;

public interface PasswordCallback {
    void onCancel();

    void onPasswordEntered(String password);
}
