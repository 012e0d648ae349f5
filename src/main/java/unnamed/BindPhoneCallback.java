/*
 * Forwards the phone-bind result to the controller, together with the phone number typed in its
 * input.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BindPhoneController;
import com.baidu.bdgame.sdk.core.ResultCallback;

/**
 * Answer to the phone-bind submit, for the typed phone.
 */
public class BindPhoneCallback implements ResultCallback {
    private final BindPhoneController controller;

    public BindPhoneCallback(BindPhoneController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(int resultCode, String resultDesc, Object data) {
        // The phone is read from the input when the result arrives, not when the request went out.
        BindPhoneController.dispatchBindResult(controller, resultCode, resultDesc,
                BindPhoneController.getPhoneInput(controller).getText().toString());
    }
}
