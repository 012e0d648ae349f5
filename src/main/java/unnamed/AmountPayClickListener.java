/*
 * Turns a click into one controller call: with an empty field the preset at the panel's selection
 * goes to notifyAmountChanged, otherwise the parsed number goes to setAmountByRatio.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.baidu.bdgame.sdk.core.OtherCardPayController;
import com.baidu.bdgame.sdk.core.OtherCardPayViewController;

/**
 * Pays the typed amount if it passes the page's limits, else the selected preset amount.
 */
public class AmountPayClickListener implements View.OnClickListener {
    private final OtherCardPayViewController view;

    public AmountPayClickListener(OtherCardPayViewController view) {
        this.view = view;
    }

    public void onClick(View v) {
        OtherCardPayController controller = OtherCardPayViewController.getController(view);
        // Trimmed first, so a field of only spaces counts as empty.
        String text = OtherCardPayViewController.getAmountEdit(view).getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            controller.notifyAmountChanged(controller.getCardAmount(
                    OtherCardPayViewController.getAmountLayout(view).getSelection()));
            return;
        }
        float amount;
        try {
            amount = Float.parseFloat(text);
        } catch (NumberFormatException e) {
            // Unparsable text such as "1.2.3" does nothing, with no tip either; neither does a
            // number that isAmountValid rejects.
            return;
        }
        if (OtherCardPayViewController.isAmountValid(view, amount)) {
            controller.setAmountByRatio(amount);
        }
    }
}
