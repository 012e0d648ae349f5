/*
 * JSON file cache of the server's status code texts. save refetches the list only when the given
 * version differs from the cached one. getResult reads the file on every call and looks a code up
 * by its decimal string, so 1001 is looked up as "1001".
 */
package unnamed;

import android.content.Context;

import com.baidu.bdgame.sdk.core.ErrorDescRequest;
import com.baidu.bdgame.sdk.core.JsonStorage;
import com.baidu.bdgame.sdk.core.ObjectPair;
import com.baidu.bdgame.sdk.core.RequestDispatcher;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.SdkPrefs;

import org.json.JSONObject;

/**
 * The server's texts for the reply status codes (ErrorDescList, action 14), kept in the file
 * bdp_errordesc and fetched again when the init reply names a new ErrorDescVer.
 */
public class ErrorDescStore extends JsonStorage {
	private static final String FILE = "bdp_errordesc";

	public void save(final Context context, final String version) {
		if (version.equals(SdkPrefs.getCachedVersion(context)))
			return;
		RequestDispatcher.getInstance().submit(ErrorDescRequest.create(context), new ResultCallback() {
			public void onResult(int code, String desc, Object data) {
				// A failed request or failed write leaves the old version recorded, so the next
				// save with the new version asks again.
				if (code == 0 && writeJsonFile(context, (JSONObject) data, FILE))
					SdkPrefs.setCachedVersion(context, version);
			}
		});
	}

	/** The status code and the server's text for it (null when none is known). */
	public ObjectPair getResult(Context context, int seq) {
		JSONObject list = readJsonFile(context, FILE);
		// A missing file or missing key gives a null text, but the code is still returned.
		return new ObjectPair(Integer.valueOf(seq), list == null ? null : list.optString(String.valueOf(seq), null));
	}
}
