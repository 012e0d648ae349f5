/*
 * No-argument callback that AccountHistoryAdapter calls when a rebuild finds its item list empty.
 */
package com.baidu.bdgame.sdk.core;

public interface AccountEmptyListener {

    void onEmpty();

}
