/*
 * Adapter from ResultCallback to the game's IResponse; each instance answers for one serial
 * number.
 */
package unnamed;

import android.content.Context;

import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.gamesdk.IResponse;

/**
 * Hands the result of a login the game asked for under a serial number back with that number.
 */
public class RequestCallbackWrapper implements ResultCallback {
    private final int serialNo;
    private final IResponse response;

    private RequestCallbackWrapper(int serialNo, IResponse response) {
        this.serialNo = serialNo;
        this.response = response;
    }

    /**
     * Pairs the response with the caller's serial number.
     */
    public static ResultCallback create(Context context, int serialNo, IResponse response) {
        return new RequestCallbackWrapper(serialNo, response);
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        // The callback's data is dropped. The third argument is the boxed serial number, so the
        // game can match the reply to its request.
        response.onResponse(resultCode, resultDesc, Integer.valueOf(serialNo));
    }
}
