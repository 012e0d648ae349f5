/*
 * Serves as the callback of two requests in turn. The first answer, the interval as a String, is
 * saved and compared with the age of the stored announcements; a young enough copy is loaded for
 * the caller, else the announcement request is dispatched with this same object as callback. Its
 * JSONObject answer is written and timestamped, then loaded the same way, so on success the caller
 * always gets announcements from storage.
 */
package unnamed;

import android.content.Context;

import com.baidu.bdgame.sdk.core.JsonStorage;
import com.baidu.bdgame.sdk.core.PlatformConfig;
import com.baidu.bdgame.sdk.core.PlatformConfigRequest;
import com.baidu.bdgame.sdk.core.RequestDispatcher;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.SdkPrefs;
import com.baidu.bdgame.sdk.core.ServerClock;

import org.json.JSONObject;

/**
 * Gets the interval (a String) first: while the stored announcements are younger than it, they
 * are answered; otherwise they are fetched and stored. The callback gets the active ones.
 */
public class AnnouncementFetchCallback implements ResultCallback {
    private PlatformConfig config;
    private Context context;
    private ResultCallback callback;

    public AnnouncementFetchCallback(PlatformConfig config, Context context, ResultCallback callback) {
        this.config = config;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, String desc, Object data) {
        // A failure in either phase reaches the caller with null data.
        if (code != 0) {
            callback.onResult(code, desc, null);
        } else if (data instanceof JSONObject) {
            JsonStorage.writeJsonFile(context, (JSONObject) data, "bdp_announcement");
            SdkPrefs.setLastAlarmTime(context, ServerClock.getServerTime());
            PlatformConfig.loadAnnouncements(context, callback);
        } else {
            config.saveAnnounceInterval(context, (String) data);
            long age = ServerClock.getServerTime() - SdkPrefs.getLastAlarmTime(context);
            // The interval is in seconds, hence the 1000: with 600, an age of 300000 loads storage
            // and an age of 700000 fetches anew.
            if (age < config.getAnnounceInterval(context) * 1000L)
                PlatformConfig.loadAnnouncements(context, callback);
            else
                RequestDispatcher.getInstance().dispatch(PlatformConfigRequest.createAnnouncements(context), this);
        }
    }
}
