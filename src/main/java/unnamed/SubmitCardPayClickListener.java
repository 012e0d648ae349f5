/*
 * On click, reads the card number and password, trimmed of surrounding spaces. The controller's
 * onPayClick gets them with the selected card and amount indexes only when both pass the page's
 * checks.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.GameCardPayViewController;

/**
 * The pay button of the game card page: checks number and password, then pays the chosen amount.
 */
public class SubmitCardPayClickListener implements View.OnClickListener {
    private final GameCardPayViewController view;

    public SubmitCardPayClickListener(GameCardPayViewController view) {
        this.view = view;
    }

    public void onClick(View v) {
        String number = GameCardPayViewController.getCardNumberEdit(view).getText().toString().trim();
        String password = GameCardPayViewController.getPasswordEdit(view).getText().toString().trim();
        // The && stops at the first failing check, so the password is not checked when the number
        // fails. Either failure returns without calling the controller.
        if (GameCardPayViewController.isCardNumberValid(view, number)
                && GameCardPayViewController.isCardPasswordValid(view, password)) {
            GameCardPayViewController.getController(view).onPayClick(GameCardPayViewController.getSelectedCardIndex(view),
                    GameCardPayViewController.getSelectedAmountIndex(view), number, password);
        }
    }
}
