/*
 * Estimates the server's current time from one server timestamp plus the device's monotonic
 * elapsed time.
 */
package com.baidu.bdgame.sdk.core;

import android.os.SystemClock;

public class ServerClock {
	private static long bootElapsed;
	private static long serverTimeMillis = 0L;

	private ServerClock() {
	}

	/**
	 * Falls back to device time until a server time is set. Example: set to 1,000,000 at elapsed
	 * 5,000; at elapsed 8,000 this returns 1,003,000.
	 */
	public static synchronized long getServerTime() {
		if (serverTimeMillis == 0L)
			return System.currentTimeMillis();
		return SystemClock.elapsedRealtime() - bootElapsed + serverTimeMillis;
	}

	public static synchronized void setServerTime(long serverTime) {
		serverTimeMillis = serverTime;
		bootElapsed = SystemClock.elapsedRealtime();
	}
}
