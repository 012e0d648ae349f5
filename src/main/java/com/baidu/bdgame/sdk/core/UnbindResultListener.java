/*
 * Two callbacks from the saved-card page: one without a card, and one that carries the chosen
 * card.
 */
package com.baidu.bdgame.sdk.core;

/**
 * Told the choice made on the saved-card page: another card, or pay with the given saved card.
 */
public interface UnbindResultListener {
    void onUnbindConfirmed();

    void onUnbindResult(BankCard card);
}
