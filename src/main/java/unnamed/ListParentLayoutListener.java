/*
 * Reacts only to height changes of the page layout; changes in width alone are ignored.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.GameCardPayViewController;
import com.baidu.platformsdk.pay.view.unproguard.ScreenSizeObRelativeLayout;

/**
 * When the soft keyboard shrinks the game card page, its card list folds into a bar naming the
 * chosen card; when the page grows again the list comes back.
 */
public class ListParentLayoutListener implements ScreenSizeObRelativeLayout.OnSizeChangedListener {
    private final GameCardPayViewController view;

    public ListParentLayoutListener(GameCardPayViewController view) {
        this.view = view;
    }

    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (height != oldHeight) {
            // The list folds when the height shrinks: a change from 1000 to 600 passes true, and a
            // change from 600 back to 1000 passes false.
            GameCardPayViewController.switchPanelMode(view, height < oldHeight);
        }
    }
}
