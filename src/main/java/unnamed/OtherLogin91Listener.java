/*
 * Click handler that forwards the tap to the login view's listener as onLogin; it holds no state
 * beyond the view.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.BaiduLoginView;

/**
 * The passport panel's "91 account" button: its listener (onLogin) shows the 91 panel.
 */
public class OtherLogin91Listener implements View.OnClickListener {
    private final BaiduLoginView view;

    public OtherLogin91Listener(BaiduLoginView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        BaiduLoginView.getListener(view).onLogin();
    }
}
