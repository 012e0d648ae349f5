package com.baidu.bdgame.sdk.core;

import android.content.Context;

public final class UrlHelper {

    private UrlHelper() {
    }

    /**
     * An address without a scheme is taken as http.
     */
    public static String buildUrl(Context context, String url) {
        return url.contains("://") ? url : "http://" + url;
    }
}
