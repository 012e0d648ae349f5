/*
 * Each report wraps the event number in a new TagEntry and hands it straight to StatsUploader,
 * with no state kept in this class.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;

/**
 * Reports numbered user events through the StatsUploader queue (action 40).
 */
public class StatsReporter {
	/**
	 * Nothing to keep: the uploaded requests already carry the app id, app key and channel.
	 */
	public static void init(Context context, String channel, String appId, String appKey) {
	}

	public static void report(Context context, int event) {
		StatsUploader.submit(context, TagEntry.create(event));
	}
}
