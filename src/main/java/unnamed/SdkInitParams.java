package unnamed;

import android.app.Activity;

/**
 * The game's activity, game info, app id and app key for starting the SDK.
 */
public class SdkInitParams {
    private final Activity activity;
    private final GameInfo gameInfo;
    private final int appId;
    private final String appKey;

    public SdkInitParams(Activity activity, GameInfo gameInfo, int appId, String appKey) {
        this.activity = activity;
        this.gameInfo = gameInfo;
        this.appId = appId;
        this.appKey = appKey;
    }

    public Activity getActivity() {
        return activity;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public int getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
}
