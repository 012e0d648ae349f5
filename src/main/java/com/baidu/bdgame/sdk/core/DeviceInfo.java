/*
 * Holds the channel id read once by init and hands device id requests to DeviceHelper.getAdId.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;

/**
 * The channel (application meta-data "BDPlatformChannelID", empty when absent) and the device id.
 */
public class DeviceInfo {
    private String channelId;

    public void init(Context context) {
        Object value = SdkType.getMeta(context, "BDPlatformChannelID");
        channelId = value == null ? "" : value.toString();
    }

    /**
     * Returns null until init has run; the Context argument is not used.
     */
    public String getChannelId(Context context) {
        return channelId;
    }

    public String getDeviceId(Context context) {
        return DeviceHelper.getAdId(context);
    }
}
