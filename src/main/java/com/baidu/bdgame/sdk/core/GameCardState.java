/*
 * Plain mutable holder; its public fields are filled in onExitOldScreenOrientation and are not
 * checked.
 */
package com.baidu.bdgame.sdk.core;

/**
 * The card page's choice and inputs, kept by its controller across a screen rotation.
 */
public class GameCardState {
    public String cardNumber;
    public String password;
    public int cardIndex;
    public int amountIndex;
}
