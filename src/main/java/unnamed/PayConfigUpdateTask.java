/*
 * Refreshes the stored pay configuration. It compares the stored version with the given one,
 * fetches and saves the configuration on a mismatch, and only then records the new version.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

import com.baidu.bdgame.sdk.core.PayConfigRequest;
import com.baidu.bdgame.sdk.core.PayStorage;
import com.baidu.bdgame.sdk.core.RequestDispatcher;

/**
 * Fetches the pay configuration when the server names a version other than the one kept, and
 * keeps the new configuration and its version.
 */
public class PayConfigUpdateTask implements Runnable {
    private final PayStorage storage;
    private final Context context;
    private final String version;

    public PayConfigUpdateTask(PayStorage storage, Context context, String version) {
        this.storage = storage;
        this.context = context;
        this.version = version;
    }

    public void run() {
        // The stored version is turned into a string before the comparison, so a stored 3 matches
        // a given "3". A null given version never matches, so it always leads to a fetch.
        if (String.valueOf(storage.getPayConfigVersion(context)).equals(version)) {
            return;
        }
        PayConfigRequest request = PayConfigRequest.create(context);
        RequestDispatcher.getInstance().execute(request, null);
        // The version is saved only when the request succeeded and the save returned true. After a
        // failure, the next run with the same differing version fetches again.
        if (request.getResultCode() == 0 && PayStorage.save(context, (JSONObject) request.getResultData())) {
            storage.savePayConfigVersion(context, version);
        }
    }
}
