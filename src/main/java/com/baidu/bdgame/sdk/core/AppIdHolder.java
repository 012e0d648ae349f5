/*
 * Base for a cancelable task with a start hook. The static appId is shared by every subclass, and
 * results go to the listener that was set.
 */
package com.baidu.bdgame.sdk.core;

import unnamed.AppIdHolderResultListener;

/**
 * One task run by TaskRunner for the app id set at init; it reports JSON results and then its end
 * to its listener.
 */
public abstract class AppIdHolder {
	public static String appId;
	protected AppIdHolderResultListener listener;

	public void setListener(AppIdHolderResultListener listener) {
		this.listener = listener;
	}

	public abstract void start();

	public abstract void cancel();
}
