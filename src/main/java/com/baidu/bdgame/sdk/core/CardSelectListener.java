/*
 * Callback interface that receives one chosen BankCard from a dialog.
 */
package com.baidu.bdgame.sdk.core;

/**
 * Told the saved card the user confirmed in the card manage dialog.
 */
public interface CardSelectListener {
    void onCardSelected(BankCard card);
}
