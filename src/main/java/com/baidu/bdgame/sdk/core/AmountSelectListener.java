/*
 * Callback interface that reports a single chosen amount as a long.
 */
package com.baidu.bdgame.sdk.core;

/**
 * Told the amount (in cents) the user picked on an amount page.
 */
public interface AmountSelectListener {
    void onAmountSelected(long amount);
}
