/*
 * Result callback that forwards the code and image of one captcha fetch to the register
 * controller.
 */
package unnamed;

import android.graphics.Bitmap;

import com.baidu.bdgame.sdk.core.AccountRegisterController;
import com.baidu.bdgame.sdk.core.ResultCallback;

/**
 * The captcha image for the register screen.
 */
public class RegisterVerifyImgListener implements ResultCallback {
    private final AccountRegisterController controller;

    public RegisterVerifyImgListener(AccountRegisterController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(int resultCode, String resultDesc, Object data) {
        // data is cast to Bitmap, so any non-null payload must be one; null data passes through
        // the cast unchanged.
        AccountRegisterController.deliverVerifyCodeResult(controller, resultCode, (Bitmap) data);
    }
}
