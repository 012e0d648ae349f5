/*
 * Formats and parses dates with a new SimpleDateFormat on every call in the default locale, so no
 * formatter instance is shared between threads.
 */
package com.baidu.bdgame.sdk.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    private DateUtils() {
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Null when the text does not match the pattern.
     */
    public static Date parse(String text, String pattern) {
        try {
            // A pattern the formatter rejects throws from the constructor; only a ParseException
            // is turned into null.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
