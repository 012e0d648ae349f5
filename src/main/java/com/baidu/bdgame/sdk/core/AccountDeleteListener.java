/*
 * Callback that takes one Passport; AccountHistoryAdapter stores one and hands it out through
 * getDeleteListener.
 */
package com.baidu.bdgame.sdk.core;

public interface AccountDeleteListener {
    void onDelete(Passport account);
}
