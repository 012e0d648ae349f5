/*
 * Handles taps on the extra row of the saved-card page by calling confirmUnbind on the controller
 * behind the page view. The controller is looked up at click time, not when the listener is built.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.CreditCardUnbindViewController;

/**
 * The "another card" row of the saved-card page: goes on to the new-card form.
 */
public class OtherCardClickListener implements View.OnClickListener {
    private final CreditCardUnbindViewController view;

    public OtherCardClickListener(CreditCardUnbindViewController view) {
        this.view = view;
    }

    public void onClick(View v) {
        CreditCardUnbindViewController.getController(view).confirmUnbind();
    }
}
