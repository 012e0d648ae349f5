/*
 * Serves both credit card pages with one class. Each constructor sets one of the two fields, and
 * onClick opens the manage dialog on whichever page was given.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.CreditCardBindViewController;
import com.baidu.bdgame.sdk.core.CreditCardUnbindViewController;

/**
 * The card manage button of the credit card pages: opens the dialog of saved cards.
 */
public class CardManageClickListener implements View.OnClickListener {
    private CreditCardBindViewController bindView;
    private CreditCardUnbindViewController chooseView;

    public CardManageClickListener(CreditCardBindViewController view) {
        this.bindView = view;
    }

    public CardManageClickListener(CreditCardUnbindViewController view) {
        this.chooseView = view;
    }

    public void onClick(View v) {
        // The bind view wins when it is set; otherwise the choose view is used.
        if (bindView != null) {
            bindView.showCardManageDialog();
        } else {
            chooseView.showCardManageDialog();
        }
    }
}
