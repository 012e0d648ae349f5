/*
 * Focus listener for a login panel's focus holder: gaining focus asks the controller's manager to
 * hide the soft keyboard, and losing focus does nothing. The public constructors take the
 * controller from either panel type; the package constructor lets subclasses pass it directly.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.AccountLoginView;
import com.baidu.bdgame.sdk.core.BaiduLoginView;
import com.baidu.platformsdk.controller.ViewController;

/**
 * A login panel's focus holder: while it has the focus, no field does, so the keyboard is hidden.
 */
public class FocusHolderListener implements View.OnFocusChangeListener {
    private final ViewController controller;

    public FocusHolderListener(AccountLoginView view) {
        this(AccountLoginView.getController(view));
    }

    public FocusHolderListener(BaiduLoginView view) {
        this(BaiduLoginView.getViewController(view));
    }

    FocusHolderListener(ViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            controller.getViewControllerManager().hideSoftInput();
        }
    }
}
