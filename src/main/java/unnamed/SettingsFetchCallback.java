/*
 * Wraps another ResultCallback. On a zero code, the data is cast to JSONObject and stored through
 * PlatformConfig.saveBasicConfig. In every case the same code, description and data are then
 * forwarded unchanged.
 */
package unnamed;

import android.content.Context;

import com.baidu.bdgame.sdk.core.PlatformConfig;
import com.baidu.bdgame.sdk.core.ResultCallback;

import org.json.JSONObject;

/**
 * Keeps fetched basic settings as bdp_basic, then hands them on.
 */
public class SettingsFetchCallback implements ResultCallback {
    private Context context;
    private ResultCallback callback;

    public SettingsFetchCallback(Context context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, String desc, Object data) {
        if (code == 0)
            PlatformConfig.saveBasicConfig(context, (JSONObject) data);
        callback.onResult(code, desc, data);
    }
}
