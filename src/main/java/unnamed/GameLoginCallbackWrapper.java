/*
 * Adapts the SDK's ResultCallback to the game's IResponse. On RESULT_OK the data is replaced by
 * the current user fetched from the facade; otherwise the original data passes through. The code
 * and description are always forwarded unchanged.
 */
package unnamed;

import android.content.Context;

import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.SdkFacade;
import com.baidu.gamesdk.IResponse;

/**
 * Hands a login result to the game; a successful login carries the logged-in user.
 */
public class GameLoginCallbackWrapper implements ResultCallback {
    private final Context context;
    private final IResponse response;

    private GameLoginCallbackWrapper(Context context, IResponse response) {
        // Only the application context is kept, so the wrapper holds no reference to the calling
        // activity.
        this.context = context.getApplicationContext();
        this.response = response;
    }

    public static ResultCallback create(Context context, IResponse response) {
        return new GameLoginCallbackWrapper(context, response);
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        if (resultCode == SdkFacade.RESULT_OK) {
            data = SdkFacade.getInstance().getCurrentUser(context);
        }
        response.onResponse(resultCode, resultDesc, data);
    }
}
