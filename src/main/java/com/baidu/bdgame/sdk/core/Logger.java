/*
 * Thin wrappers over android.util.Log at four levels. debug and log accept a Class or any object
 * as the tag, while warn and error take a String tag directly.
 */
package com.baidu.bdgame.sdk.core;

import android.util.Log;

/**
 * Log output; a tag is a String or a Class (its simple name).
 */
public final class Logger {

    private Logger() {
    }

    private static String tag(Object tag) {
        // A null tag becomes the text "null", and so does a null message in each method below.
        return tag instanceof Class ? ((Class<?>) tag).getSimpleName() : String.valueOf(tag);
    }

    public static void debug(Object tag, String msg) {
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void log(Object tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
