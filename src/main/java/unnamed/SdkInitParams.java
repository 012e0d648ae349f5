/*
 * An immutable holder of the activity, app id and app key, which SdkBridge reads while starting
 * the SDK.
 */
package unnamed;

import android.app.Activity;

/**
 * The game's activity, app id and app key for starting the SDK; SdkBridge gets the game info on
 * its own.
 */
public class SdkInitParams {
    private final Activity activity;
    /**
     * Kept as an int: SdkBridge passes it as text to SdkCore and as the int to BDGameSDKSetting.
     */
    private final int appId;
    private final String appKey;

    public SdkInitParams(Activity activity, GameInfo gameInfo, int appId, String appKey) {
        this.activity = activity;
        this.appId = appId;
        this.appKey = appKey;
    }

    public Activity getActivity() {
        return activity;
    }

    public int getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
}
