/*
 * Receives the fetched sign-in config for the login view. The loading status is hidden in every
 * case. On a zero code, the data is cast to ThirdPartyConfig and put into an intent for
 * WebActivity, with its type as the title. The intent is started for a result with the view's
 * REQUEST_CODE. Any other code is toasted with the server's description.
 */
package unnamed;

import android.content.Intent;

import com.baidu.bdgame.sdk.core.AccountLoginView;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.ThirdPartyConfig;
import com.baidu.bdgame.sdk.core.ToastUtil;
import com.baidu.platformsdk.WebActivity;
import com.baidu.platformsdk.controller.ViewController;

/**
 * The third-party sign-in config (7): its sign-in page opens in WebActivity, whose result the host
 * activity (LoginActivity) takes. The page's title is the third party's name.
 */
public class ThirdPartyConfigCallback implements ResultCallback {
    private final AccountLoginView view;

    public ThirdPartyConfigCallback(AccountLoginView view) {
        this.view = view;
    }

    @Override
    public void onResult(int resultCode, String resultDesc, Object data) {
        ViewController controller = AccountLoginView.getController(view);
        controller.loadStatusHide();
        if (resultCode == 0) {
            Intent intent = new Intent(controller.getActivity(), WebActivity.class);
            intent.putExtra("config", (ThirdPartyConfig) data);
            intent.putExtra("title", ((ThirdPartyConfig) data).getType());
            // The outcome comes back to that activity's onActivityResult under REQUEST_CODE.
            controller.getActivity().startActivityForResult(intent, AccountLoginView.REQUEST_CODE);
        } else {
            ToastUtil.show(controller.getContext(), resultDesc);
        }
    }
}
