/*
 * Pay button handler for the custom amount view. An empty or blank input pays the preset at the
 * panel's selected index. Typed text is parsed as a float and paid only when checkAmount accepts
 * it.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.baidu.bdgame.sdk.core.CustomAmountPayView;
import com.baidu.bdgame.sdk.core.OtherCardPayPage;

/**
 * Pays the typed amount if it passes the page's limits, else the selected preset amount.
 */
public class CustomAmountPayClickListener implements View.OnClickListener {
    private final CustomAmountPayView view;

    public CustomAmountPayClickListener(CustomAmountPayView view) {
        this.view = view;
    }

    public void onClick(View v) {
        OtherCardPayPage page = CustomAmountPayView.getPayInfo(view);
        String text = CustomAmountPayView.getCustomAmountInput(view).getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            page.notifyAmount(page.getAmountAt(CustomAmountPayView.getAmountPanel(view).getSelectedIndex()));
            return;
        }
        float amount;
        try {
            amount = Float.parseFloat(text);
        } catch (NumberFormatException e) {
            // Text that is not a number, such as "12a", ends the click with no message and no
            // payment.
            return;
        }
        if (CustomAmountPayView.checkAmount(view, amount)) {
            page.selectAmountByValue(amount);
        }
    }
}
