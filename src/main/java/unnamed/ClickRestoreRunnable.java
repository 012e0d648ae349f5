/*
 * Holds one view; running it sets that view clickable again. The page argument is never stored.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.PayCenterBaseView;

/**
 * Makes a view clickable again after PayCenterBaseView.disableClickTemporarily.
 */
public class ClickRestoreRunnable implements Runnable {
    private final View view;

    public ClickRestoreRunnable(PayCenterBaseView page, View view) {
        this.view = view;
    }

    public void run() {
        view.setClickable(true);
    }
}
