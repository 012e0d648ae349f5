/*
 * Reports a rooted device by looking for an su file in a fixed list of paths, without native code.
 */
package com.baidu.platformsdk.jni;

import java.io.File;

/**
 * Root check in plain Java: an su binary in one of the usual places.
 */
public class RootUtil {
    private static final String[] SU_PATHS = { "/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su" };

    public static boolean nativeIsRoot() {
        for (String path : SU_PATHS) {
            // The first path that exists returns true; if none exists, the answer is false.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
