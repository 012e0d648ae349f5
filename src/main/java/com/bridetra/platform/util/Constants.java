/*
 * A static, non-final flag that any code can read or set; it starts false.
 */
package com.bridetra.platform.util;

public class Constants {
    /**
     * Set when the debug config file is present.
     */
    public static boolean DEBUG = false;
}
