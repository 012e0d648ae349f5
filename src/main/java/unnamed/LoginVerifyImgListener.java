/*
 * Passes the code and the image straight to the passport view; a null image reaches the view as
 * null, and the view decides by the code.
 */
package unnamed;

import android.graphics.Bitmap;

import com.baidu.bdgame.sdk.core.BaiduLoginView;
import com.baidu.bdgame.sdk.core.ResultCallback;

/**
 * The captcha image for the passport panel.
 */
public class LoginVerifyImgListener implements ResultCallback {
    private final BaiduLoginView view;

    public LoginVerifyImgListener(BaiduLoginView view) {
        this.view = view;
    }

    @Override
    public void onResult(int resultCode, String resultDesc, Object data) {
        BaiduLoginView.handleVerifyCodeLoaded(view, resultCode, (Bitmap) data);
    }
}
