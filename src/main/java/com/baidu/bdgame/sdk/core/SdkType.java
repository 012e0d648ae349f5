/*
 * Reads the application's manifest meta-data through the PackageManager, falling back to a default
 * when a key is absent or holds another type.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Values of the application's manifest meta-data.
 */
public final class SdkType {

    private SdkType() {
    }

    /**
     * The manifest's BDPlatformType, or -1 when it is absent.
     */
    public static int get(Context context) {
        return getMetaInt(context, "BDPlatformType", -1);
    }

    public static int getMetaInt(Context context, String key, int defaultValue) {
        Object value = getMeta(context, key);
        // Only an Integer value counts; a String or Boolean under the key gives the default, as
        // does a missing key.
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    static Object getMeta(Context context, String key) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // A manifest with no meta-data at all leaves metaData null, which reads the same as an
            // absent key.
            return meta == null ? null : meta.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
