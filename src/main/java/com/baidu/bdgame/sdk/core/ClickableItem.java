/*
 * Interface for a list item that exposes its type and position, takes a listener, and can be
 * clicked from code.
 */
package com.baidu.bdgame.sdk.core;

/**
 * A list item of a given type and position that hands its clicks to an ItemActionListener.
 */
public interface ClickableItem {
    int getType();

    int getPosition();

    void setListener(ItemActionListener listener);

    void performClick();
}
