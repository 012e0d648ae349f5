/*
 * Click handler holding one pending recharge card payment: the page, the card and amount indices,
 * and the card number and password are fixed when it is built. A click first closes the page's
 * dialog and then submits exactly those captured values through the page.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.MobileCardPayPage;

/**
 * Confirm of the recharge card tips dialog: closes it and pays the chosen card and amount.
 */
public class ConfirmPayAction implements View.OnClickListener {
    private final MobileCardPayPage page;
    private final int cardIndex;
    private final int amountIndex;
    private final String number;
    private final String password;

    public ConfirmPayAction(MobileCardPayPage page, int cardIndex, int amountIndex, String number, String password) {
        this.page = page;
        this.cardIndex = cardIndex;
        this.amountIndex = amountIndex;
        this.number = number;
        this.password = password;
    }

    public void onClick(View v) {
        MobileCardPayPage.closeDialog(page);
        MobileCardPayPage.submitSelection(page, cardIndex, amountIndex, number, password);
    }
}
