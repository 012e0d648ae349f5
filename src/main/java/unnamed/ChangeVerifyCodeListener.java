/*
 * Holds one login view and, on every click of whatever view it is attached to, hands that view to
 * the static captcha refresh call.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.BaiduLoginView;

/**
 * Fetches a new image of the current captcha.
 */
public class ChangeVerifyCodeListener implements View.OnClickListener {
    private final BaiduLoginView view;

    public ChangeVerifyCodeListener(BaiduLoginView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        BaiduLoginView.refreshVerifyCode(view);
    }
}
