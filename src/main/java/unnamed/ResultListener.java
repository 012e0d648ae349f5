/*
 * Logs each report under the GameSdk tag.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.baidu.gamesdk.IResponse;

import java.lang.ref.WeakReference;

/**
 * The game's sink for what the SDK reports, bound to its activity: reports that arrive after the
 * activity is gone are dropped.
 */
public class ResultListener implements IResponse {
    /**
     * The reference is weak, so a pending report does not keep a closed activity in memory.
     */
    private final WeakReference<Activity> activity;

    public ResultListener(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }

    public void onResponse(int resultCode, String resultDesc, Object extraData) {
        Activity current = activity.get();
        // An activity that is finishing counts as gone, as does one already collected.
        if (current != null && !current.isFinishing()) {
            // extraData is appended in parentheses only when it is non-null, for example "result
            // 0: ok (5)".
            Log.i("GameSdk", "result " + resultCode + ": " + resultDesc + (extraData == null ? "" : " (" + extraData + ")"));
        }
    }
}
