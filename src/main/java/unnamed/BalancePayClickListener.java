/*
 * On click, reads the trimmed amount field: text the view's checkAmount accepts is parsed and paid
 * from the balance by the view's channel, and anything else shows the invalid-input tip.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.baidu.bdgame.sdk.core.CustomPayView;
import com.baidu.bdgame.sdk.core.SpanTextHelper;

/**
 * Pays the typed whole amount from the balance.
 */
public class BalancePayClickListener implements View.OnClickListener {
    private final CustomPayView view;

    public BalancePayClickListener(CustomPayView view) {
        this.view = view;
    }

    public void onClick(View v) {
        String amount = CustomPayView.getAmountInput(view).getText().toString().trim();
        if (CustomPayView.checkAmount(view, amount)) {
            CustomPayView.getPayChannel(view).payAmount(Integer.parseInt(amount));
        } else {
            // The view's context must be an Activity for this cast.
            SpanTextHelper.showInvalidInputTip((Activity) view.getContext());
        }
    }
}
