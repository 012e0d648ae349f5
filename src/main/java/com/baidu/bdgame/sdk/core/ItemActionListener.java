/*
 * A single callback that hands one clicked ListItem to the listener.
 */
package com.baidu.bdgame.sdk.core;

/**
 * Receives the clicked list item.
 */
public interface ItemActionListener {
    void onItemAction(ListItem item);
}
