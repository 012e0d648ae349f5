/*
 * On click, reads the current selection from the page's choose layout and hands it to the page
 * controller's notifyUnbindResult; it keeps no state beyond the page it was built for.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.CreditCardUnbindViewController;

/**
 * The pay button of the saved-card page: pays with the card chosen in the list.
 */
public class SavedCardPayClickListener implements View.OnClickListener {
    private final CreditCardUnbindViewController view;

    public SavedCardPayClickListener(CreditCardUnbindViewController view) {
        this.view = view;
    }

    public void onClick(View v) {
        CreditCardUnbindViewController.getController(view).notifyUnbindResult(
                CreditCardUnbindViewController.getChooseLayout(view).getSelection());
    }
}
