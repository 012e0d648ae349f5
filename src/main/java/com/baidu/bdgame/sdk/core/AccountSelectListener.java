/*
 * Callback that takes one Passport; AccountHistoryAdapter stores one and hands it out through
 * getSelectListener.
 */
package com.baidu.bdgame.sdk.core;

public interface AccountSelectListener {

    void onSelect(Passport account);

}
