/*
 * Shows the error text only for a non-zero code, but always reports the finish to the view, with
 * success meaning code 0.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BaiduLoginView;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.ToastUtil;

/**
 * The game session opened with a passport BDUSS: success ends the login, a failure is shown.
 */
public class LoginResultCallback implements ResultCallback {
    private final BaiduLoginView view;

    public LoginResultCallback(BaiduLoginView view) {
        this.view = view;
    }

    @Override
    public void onResult(int resultCode, String resultDesc, Object data) {
        if (resultCode != 0) {
            ToastUtil.show(BaiduLoginView.getViewController(view).getContext(), resultDesc);
        }
        BaiduLoginView.handleLoginFinished(view, resultCode == 0);
    }
}
