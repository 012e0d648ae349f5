/*
 * Adapts the SDK's ResultCallback to the game's IResponse, passing all three values through
 * unchanged.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.gamesdk.IResponse;

/**
 * Hands a pay result (with its order) to the game.
 */
public class PayCallbackWrapper implements ResultCallback {
    private final IResponse response;

    /**
     * Private, so instances come only from create.
     */
    private PayCallbackWrapper(IResponse response) {
        this.response = response;
    }

    public static ResultCallback create(IResponse response) {
        return new PayCallbackWrapper(response);
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        response.onResponse(resultCode, resultDesc, data);
    }
}
