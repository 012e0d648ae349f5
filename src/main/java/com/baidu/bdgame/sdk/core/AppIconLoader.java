/*
 * Turns an installed package's launcher icon into a Bitmap and caches it by package name in a
 * static map that every loader instance shares. Each getBitmap call first tries the cache. On a
 * miss it asks PackageManager for the package's ApplicationInfo, loads the icon Drawable, renders
 * it with drawToBitmap and stores the result. Cache entries are SoftReferences, so the collector
 * may clear a bitmap under memory pressure, and the next call then loads it again.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;

public class AppIconLoader implements IconLoader {

    private String packageName;

    /**
     * Keyed by package name, with SoftReference<Bitmap> values; a ConcurrentHashMap lets loaders
     * on different threads read and write it without extra locking.
     */
    private static ConcurrentHashMap iconCache = new ConcurrentHashMap();

    public AppIconLoader(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Renders the drawable at its intrinsic size onto a new bitmap of the same size; the factor of
     * 1 leaves the size unscaled.
     */
    private Bitmap drawToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Translucent drawables need ARGB_8888 to keep their alpha channel, while opaque ones use
        // RGB_565, which takes 2 bytes per pixel instead of 4.
        Config bitmapConfig =
            (drawable.getOpacity() != PixelFormat.OPAQUE) ? Config.ARGB_8888
                                                          : Config.RGB_565;
        Bitmap bitmap =
            Bitmap.createBitmap(width * 1, height * 1, bitmapConfig);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width * 1, height * 1);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public Bitmap getBitmap(Context context) {
        Bitmap drawable = null;
        // A missing entry and an entry whose bitmap the collector has cleared both fall through to
        // a fresh load.
        Reference reference = (Reference) iconCache.get(packageName);
        if (reference != null) {
            drawable = (Bitmap) reference.get();
            if (drawable != null) {
                return drawable;
            }
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo pi = packageManager.getPackageInfo(packageName, 0);
            ApplicationInfo applicationInfo = pi.applicationInfo;
            Drawable d = applicationInfo.loadIcon(packageManager);
            drawable = drawToBitmap(d);
            // Only a successful load is cached; a NameNotFoundException leaves the map unchanged
            // and returns null, so the next call tries the lookup again.
            iconCache.put(packageName, new SoftReference(drawable));
        } catch (NameNotFoundException e) {
            drawable = null;
        }
        return drawable;
    }

    @Override
    public Bitmap getBitmap(Context context, boolean allowed) {
        Bitmap drawable = null;
        Reference reference = (Reference) iconCache.get(packageName);
        if (reference != null) {
            drawable = (Bitmap) reference.get();
            if (drawable != null) {
                return drawable;
            }
        }
        if (!allowed) {
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo pi = packageManager.getPackageInfo(packageName, 0);
            ApplicationInfo applicationInfo = pi.applicationInfo;
            Drawable d = applicationInfo.loadIcon(packageManager);
            drawable = drawToBitmap(d);
            iconCache.put(packageName, new SoftReference(drawable));
        } catch (NameNotFoundException e) {
            drawable = null;
        }
        return drawable;
    }

    @Override
    public void setOrientation(int state) {
        
    }
}
