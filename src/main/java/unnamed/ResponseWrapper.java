/*
 * Platform listener that turns every session notice into one logout report.
 */
package unnamed;

import android.content.Context;

import com.baidu.bdgame.sdk.core.PlatformListener;
import com.baidu.bdgame.sdk.core.ResourceUtil;
import com.baidu.bdgame.sdk.core.SdkFacade;
import com.baidu.bdgame.sdk.core.SessionCallbackImpl;
import com.baidu.gamesdk.IResponse;

/**
 * Hands a session notice to the game's IResponse as a logout.
 */
public class ResponseWrapper implements PlatformListener {
    private IResponse response;

    public ResponseWrapper(IResponse response) {
        this.response = response;
    }

    public void onResult(Context context, SessionCallbackImpl callback) {
        // After release the field is null, so any later notices are ignored.
        if (response != null) {
            // The report is always ERROR_LOGIN_CANCELLED with the logout string and no data,
            // whatever the SessionCallbackImpl holds.
            response.onResponse(SdkFacade.ERROR_LOGIN_CANCELLED, ResourceUtil.getString(context, "bdp_passport_logut"), null);
        }
    }

    public void release() {
        // Dropping the reference stops further reports and no longer keeps the game's response
        // reachable from here.
        response = null;
    }
}
