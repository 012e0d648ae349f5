/*
 * Hides the soft keyboard for any editor action on a password field, whichever screen owns it.
 * Both public constructors reduce their screen to a ViewController, and every action goes through
 * that controller's manager.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.baidu.bdgame.sdk.core.BaiduLoginView;
import com.baidu.bdgame.sdk.core.VisitorBindController;
import com.baidu.platformsdk.controller.ViewController;

/**
 * The keyboard's action key on a password field closes the keyboard.
 */
public class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    private final ViewController controller;

    public PasswordEditorActionListener(BaiduLoginView view) {
        this(BaiduLoginView.getViewController(view));
    }

    public PasswordEditorActionListener(VisitorBindController controller) {
        this((ViewController) controller);
    }

    PasswordEditorActionListener(ViewController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        controller.getViewControllerManager().hideSoftInput();
        // Returning true marks the action as handled, so the field's default action does not also
        // run.
        return true;
    }
}
