/*
 * A single callback carrying one flag about the list's emptiness.
 */
package com.baidu.bdgame.sdk.core;

/**
 * Told by the paged adapters whether their list is empty (true) or has, or is loading, rows.
 */
public interface LoadingListener {
	void onLoadingChanged(boolean empty);
}
