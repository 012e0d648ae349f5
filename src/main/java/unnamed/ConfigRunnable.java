/*
 * Both the job and its own fallback callback: run reads the stored settings and answers at once
 * through onResult, or lets loadSettings call onResult later with fresh settings. Either way the
 * caller's callback receives a single value for the key.
 */
package unnamed;

import android.content.Context;

import com.baidu.bdgame.sdk.core.PlatformConfig;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.SdkCore2;

import org.json.JSONObject;

/**
 * Answers one basic-settings key from the stored bdp_basic when it has the version the session
 * was opened with; otherwise fetches the settings first.
 */
public class ConfigRunnable implements Runnable, ResultCallback {
    private Context context;
    private String key;
    private ResultCallback callback;

    /**
     * The config argument is not kept.
     */
    public ConfigRunnable(PlatformConfig config, Context context, String key, ResultCallback callback) {
        this.context = context;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        JSONObject settings = PlatformConfig.loadBasicConfig(context);
        // No stored copy, or one whose BasicConfigVer differs from the session's version, forces a
        // fetch.
        if (settings != null && settings.optString("BasicConfigVer").equals(SdkCore2.getInstance().getBasicConfigVersion()))
            onResult(0, "", settings);
        else
            PlatformConfig.loadSettings(context, this);
    }

    @Override
    public void onResult(int code, String desc, Object data) {
        // On success the key's value is read with optString, so a missing key yields an empty
        // string; on failure the callback gets null.
        callback.onResult(code, desc, code == 0 ? ((JSONObject) data).optString(key) : null);
    }
}
