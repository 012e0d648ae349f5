/*
 * Schedules and cancels a single delayed alarm that starts BDPlatformService with the tick action;
 * startTickService and stopTickService are the public entry points for that alarm.
 */
package com.baidu.bdgame.sdk.core;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.baidu.platformsdk.BDPlatformService;

public class ServiceTickScheduler {
    public static final String TICK_ACTION = "com.baidu.platformsdk.BDPlatformService.tick";
    /**
     * Thirty minutes: 30 * 60 * 1000 = 1800000 ms.
     */
    private static final long TICK_INTERVAL_MS = 1800000;

    private ServiceTickScheduler() {
    }

    public static boolean isAppOnTop(Context context) {
        // Compares the top activity of the most recent task with this app's package.
        ComponentName componentName = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0).topActivity;
        return context.getPackageName().equals(componentName.getPackageName());
    }

    public static void scheduleTick(Context context) {
        // One-shot, not repeating; FLAG_CANCEL_CURRENT with request code 0 and the same intent
        // replaces any earlier tick, so at most one stays pending, and ELAPSED_REALTIME does not
        // wake the device.
        PendingIntent service = PendingIntent.getService(context, 0, createTickIntent(context), PendingIntent.FLAG_CANCEL_CURRENT);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + TICK_INTERVAL_MS, service);
    }

    private static void cancelTick(Context context) {
        // Rebuilds a matching PendingIntent so that both it and the alarm holding it are
        // cancelled.
        PendingIntent service = PendingIntent.getService(context, 0, createTickIntent(context), PendingIntent.FLAG_CANCEL_CURRENT);
        service.cancel();
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(service);
    }

    private static Intent createTickIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(TICK_ACTION);
        intent.setClass(context, BDPlatformService.class);
        return intent;
    }

    public static void startTickService(Context context) {
        scheduleTick(context);
    }

    public static void stopTickService(Context context) {
        cancelTick(context);
    }
}
