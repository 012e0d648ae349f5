/*
 * Runnable meant to be posted with a delay; when run, it makes the captured view clickable again.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.BaseDialog;

/**
 * Makes a dialog's view clickable again a moment after a click.
 */
public class DelayedClickRunnable implements Runnable {
    private final View view;

    public DelayedClickRunnable(BaseDialog dialog, View view) {
        this.view = view;
    }

    public void run() {
        view.setClickable(true);
    }
}
