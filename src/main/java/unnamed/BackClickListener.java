/*
 * A click listener that sends every click to the back handling of the controller's current
 * manager, fetched anew on each click.
 */
package unnamed;

import android.view.View;

import com.baidu.platformsdk.controller.ViewController;

/**
 * Goes back as the back key does: the screen handles it or the one below comes back.
 */
public class BackClickListener implements View.OnClickListener {
    private final ViewController controller;

    public BackClickListener(ViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.getViewControllerManager().onBackPressed();
    }
}
