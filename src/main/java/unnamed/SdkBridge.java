/*
 * One shared instance runs the whole startup in a fixed order. init first copies a configured
 * server address into all three SdkSettings URLs. It then initializes SdkCore with the activity's
 * application and the app id, builds a BDGameSDKSetting from params and gameInfo, and calls
 * BaiduSdkFacade.init. If that call throws IllegalArgumentException, the listener gets
 * RESULT_FAILED with the exception message and init stops. Otherwise the listener is stored in
 * SdkCore, a session is started, and the listener gets RESULT_OK with the bdp_init_success text.
 */
package unnamed;

import android.app.Activity;

import com.baidu.bdgame.sdk.core.BaiduSdkFacade;
import com.baidu.bdgame.sdk.core.ResourceUtil;
import com.baidu.bdgame.sdk.core.SdkCore;
import com.baidu.bdgame.sdk.core.SdkFacade;
import com.baidu.bdgame.sdk.core.SdkSettings;
import com.baidu.gamesdk.BDGameSDKSetting;

import java.util.ArrayList;

/**
 * Starts the SDK for the engine: points it at the configured server, sets up its core, initializes
 * it with the game's settings and registers the game's listener, which gets the outcome.
 */
public class SdkBridge {
    private static final SdkBridge INSTANCE = new SdkBridge();

    public static SdkBridge getInstance() {
        return INSTANCE;
    }

    public void init(SdkInitParams params, Object options, GameInfo gameInfo, ServiceConfig serviceConfig,
            ArrayList plugins, ResultListener listener, Object extra, Object callback) {
        // Before any request class loads: many keep the address in a static final field.
        if (serviceConfig != null && serviceConfig.getServerUrl() != null) {
            SdkSettings.gameApiUrl = serviceConfig.getServerUrl();
            SdkSettings.payApiUrl = serviceConfig.getServerUrl();
            SdkSettings.userActionUrl = serviceConfig.getServerUrl();
        }
        Activity activity = params.getActivity();
        SdkCore.init(activity.getApplication());
        SdkCore.getInstance().setAppId(String.valueOf(params.getAppId()));

        BDGameSDKSetting setting = new BDGameSDKSetting();
        setting.setAppID(params.getAppId());
        setting.setAppKey(params.getAppKey());
        setting.setDomain(gameInfo.isDebug() ? BDGameSDKSetting.Domain.DEBUG : BDGameSDKSetting.Domain.ONLINE);
        setting.setOrientation(gameInfo.isLandscape() ? BDGameSDKSetting.Orientation.LANDSCAPE
                : BDGameSDKSetting.Orientation.PORTRAIT);
        try {
            BaiduSdkFacade.init(activity, setting);
        } catch (IllegalArgumentException e) {
            listener.onResponse(SdkFacade.RESULT_FAILED, e.getMessage(), null);
            return;
        }
        // The listener is stored only after the facade init succeeds, so a failed init never
        // registers it with SdkCore.
        SdkCore.getInstance().setResponse(listener);
        SdkCore.getInstance().startSession();
        listener.onResponse(SdkFacade.RESULT_OK, ResourceUtil.getString(activity, "bdp_init_success"), null);
    }
}
