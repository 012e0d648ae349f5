/*
 * A plain holder whose fields stay 0 or null until the game sets them; nothing here checks the
 * values.
 */
package com.baidu.gamesdk;

/**
 * The game's settings for the SDK: app id and key, server domain and screen orientation.
 */
public class BDGameSDKSetting {
    /**
     * Which server the SDK talks to: the debug one or the live one.
     */
    public enum Domain { DEBUG, ONLINE }

    /**
     * The fixed screen orientation the game runs in.
     */
    public enum Orientation { PORTRAIT, LANDSCAPE }

    private int appID;
    private String appKey;
    private Domain domain;
    private Orientation orientation;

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

    public Orientation getOrientation() {
        return orientation;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }
}
