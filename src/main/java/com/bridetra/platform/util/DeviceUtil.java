/*
 * Builds a device id as a name-based UUID from the Build hardware strings. The id is the same on
 * every call, and the same on any device whose fields are equal.
 */
package com.bridetra.platform.util;

import android.os.Build;

import java.util.UUID;

public class DeviceUtil {

    /**
     * A stable id made from the build's hardware fields.
     */
    public static String getUdid() {
        String source = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        return UUID.nameUUIDFromBytes(source.getBytes()).toString();
    }
}
