/*
 * Takes the result of a guest's bind step: a success starts the SDK pay for the same order and
 * request id, and any other code goes straight back to the game with the order.
 */
package unnamed;

import android.content.Context;

import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.SdkFacade;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;

/**
 * Ends a guest's visitor bind: once the account is bound the order goes on to the cashier, else the
 * game gets the bind's result with its order.
 */
public class GuestPayCallback implements ResultCallback {
    private final Context context;
    private final PayOrderInfo order;
    private final String requestId;
    private final IResponse response;

    public GuestPayCallback(Context context, PayOrderInfo order, String requestId, IResponse response) {
        this.context = context;
        this.order = order;
        this.requestId = requestId;
        this.response = response;
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        if (resultCode == SdkFacade.RESULT_OK) {
            // The game's response is wrapped by PayCallbackWrapper, so the cashier's outcome
            // reaches the same IResponse that would hear a failed bind.
            SdkFacade.getInstance().pay(context, order, requestId, PayCallbackWrapper.create(response));
        } else {
            response.onResponse(resultCode, resultDesc, order);
        }
    }
}
