/*
 * A plain holder of the init settings; its fields stay 0 or null until set, and no value is
 * checked.
 */
package com.baidu.platformsdk;

/**
 * What the game gives the SDK at init: its app id and key, the server domain and the orientation.
 */
public class BDPlatformSetting {
    /**
     * A choice between the live server and the debug one.
     */
    public enum Domain {
        DOMAIN_ONLINE, DOMAIN_DEBUG
    }

    private int appID;
    private String appKey;
    private Domain domain;
    /**
     * An int, unlike the enum in BDGameSDKSetting; its values are not defined here.
     */
    private int orientation;

    public int getAppID() {
        return appID;
    }

    public void setAppID(int appID) {
        this.appID = appID;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public Domain getDomain() {
        return domain;
    }

    public void setDomain(Domain domain) {
        this.domain = domain;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
