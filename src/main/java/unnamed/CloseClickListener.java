/*
 * Base click handler that holds any ViewController and ends its activity on click; the check-mail
 * close listener subclasses it without adding anything.
 */
package unnamed;

import android.view.View;

import com.baidu.platformsdk.controller.ViewController;

/**
 * Closes the screen's activity; the caller gets no result (cancelled).
 */
public class CloseClickListener implements View.OnClickListener {
    private final ViewController controller;

    public CloseClickListener(ViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.finishActivityFromController();
    }
}
