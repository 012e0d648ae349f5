/*
 * Click handler that forwards the tap to the login view's listener as onClose. The listener is
 * looked up at click time, so one set later is still reached.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.BaiduLoginView;

/**
 * The passport panel's "DK account" button: its listener (onClose) swaps the passport panel for
 * the DK panel.
 */
public class OtherLoginDkListener implements View.OnClickListener {
    private final BaiduLoginView view;

    public OtherLoginDkListener(BaiduLoginView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        BaiduLoginView.getListener(view).onClose();
    }
}
