package unnamed;

import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.gamesdk.IResponse;

/**
 * Hands the result of a phone-bind check to the game.
 */
public class BindPhoneCallbackWrapper implements ResultCallback {
    private final IResponse response;

    private BindPhoneCallbackWrapper(IResponse response) {
        this.response = response;
    }

    public static ResultCallback create(IResponse response) {
        return new BindPhoneCallbackWrapper(response);
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        response.onResponse(resultCode, resultDesc, data);
    }
}
