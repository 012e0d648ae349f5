/*
 * Resolves resource ids by type and name through Resources.getIdentifier against the application's
 * own package, and reads strings, text and colours by name on top of those ids. The paired names
 * (getViewId and getId, getLayout and getLayoutId, getStyle and getStyleId) are aliases of the
 * same lookups.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;

/**
 * Looks resources up by name in the application package, so the SDK code needs no R class.
 */
public final class ResourceUtil {

    private ResourceUtil() {
    }

    /**
     * getIdentifier answers 0 when the package has no resource of that name and type, so callers
     * must treat 0 as not found.
     */
    private static int find(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return find(context, name, "id");
    }

    public static int getViewId(Context context, String name) {
        return getId(context, name);
    }

    public static int getLayoutId(Context context, String name) {
        return find(context, name, "layout");
    }

    public static int getLayout(Context context, String name) {
        return getLayoutId(context, name);
    }

    public static int getStringId(Context context, String name) {
        return find(context, name, "string");
    }

    public static int getDrawableId(Context context, String name) {
        return find(context, name, "drawable");
    }

    public static int getStyleId(Context context, String name) {
        return find(context, name, "style");
    }

    public static int getStyle(Context context, String name) {
        return getStyleId(context, name);
    }

    public static int getColorId(Context context, String name) {
        return find(context, name, "color");
    }

    public static int getRawId(Context context, String name) {
        return find(context, name, "raw");
    }

    /**
     * A missing name gives id 0 here, and reading id 0 throws Resources.NotFoundException rather
     * than returning null; the same holds for getText and getColor.
     */
    public static String getString(Context context, String name) {
        return context.getString(getStringId(context, name));
    }

    public static CharSequence getText(Context context, String name) {
        return context.getText(getStringId(context, name));
    }

    public static int getColor(Context context, String name) {
        return context.getResources().getColor(getColorId(context, name));
    }
}
