/*
 * Starts a guest session when the one-key register button is tapped and routes the outcome back to
 * the login view. The same object is both the click listener and the session callback, which is
 * why the click passes this to openDefaultSession.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.baidu.bdgame.sdk.core.BaiduLoginView;
import com.baidu.bdgame.sdk.core.BdPlatform;
import com.baidu.bdgame.sdk.core.ResourceUtil;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.platformsdk.controller.ViewController;

/**
 * One-key register: a guest login (20); BaiduLoginView.handleGuestLoginResult takes its answer.
 */
public class OneKeyRegisterListener implements View.OnClickListener, ResultCallback {
    private final BaiduLoginView view;

    public OneKeyRegisterListener(BaiduLoginView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ViewController controller = BaiduLoginView.getViewController(view);
        Context context = controller.getContext();
        // The loading status is shown before the session is requested, so the user sees progress
        // while it opens.
        controller.loadStatusShow(ResourceUtil.getStringId(context, "bdp_dialog_loading_login"));
        BdPlatform.openDefaultSession(context, this);
    }

    @Override
    public void onResult(int resultCode, String resultDesc, Object data) {
        // Only the code and description go on to the login view; data is not passed.
        BaiduLoginView.handleGuestLoginResult(view, resultCode, resultDesc);
    }
}
