/*
 * Click handler for the reload button; it asks the controller, through its static accessor, to
 * load the reload URL again.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.WebPayController;

/**
 * Loads the pay page again.
 */
public class WebPayReloadListener implements View.OnClickListener {
    private final WebPayController controller;

    public WebPayReloadListener(WebPayController controller) {
        this.controller = controller;
    }

    public void onClick(View v) {
        WebPayController.accessReloadUrl(controller);
    }
}
