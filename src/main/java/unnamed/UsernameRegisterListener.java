/*
 * On a click, it takes the login view's current view controller and pushes a new
 * AccountRegisterController as the next screen. The new controller is built on that same
 * controller manager, so the register screen sits over the login screen.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.AccountRegisterController;
import com.baidu.bdgame.sdk.core.BaiduLoginView;
import com.baidu.platformsdk.controller.ViewController;

/**
 * Opens the register screen over the login screen.
 */
public class UsernameRegisterListener implements View.OnClickListener {
    /**
     * The login view is kept instead of its controller, so the controller is looked up afresh at
     * each click.
     */
    private final BaiduLoginView view;

    public UsernameRegisterListener(BaiduLoginView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ViewController controller = BaiduLoginView.getViewController(view);
        controller.showNextFromController(new AccountRegisterController(controller.getViewControllerManager()), null);
    }
}
