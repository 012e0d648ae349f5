/*
 * Handles the pay button of the out-of-money view.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.OtherAmountPayPage;
import com.baidu.bdgame.sdk.core.OutMoneyPayView;

/**
 * Pays the selected amount.
 */
public class OutMoneyPayClickListener implements View.OnClickListener {
    private final OutMoneyPayView view;

    public OutMoneyPayClickListener(OutMoneyPayView view) {
        this.view = view;
    }

    public void onClick(View v) {
        OtherAmountPayPage page = OutMoneyPayView.getPayInfo(view);
        // The amount panel's selected index picks an amount from the page's list, and that amount
        // goes back to the same page. The index must be in range for getAmountAt.
        page.selectAmount(page.getAmountAt(OutMoneyPayView.getAmountPanel(view).getSelectedIndex()));
    }
}
