/*
 * On either page, the clicked item's position among its panel's children becomes the selected
 * index; on the card page that same index also picks the text for the amount field.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.baidu.bdgame.sdk.core.OtherCardPayViewController;
import com.baidu.bdgame.sdk.core.OutMoneyPayView;
import com.baidu.platformsdk.pay.view.unproguard.BDPFlowLayout;

/**
 * Selects the clicked amount on a fixed-amount page, or on the card amount page (where a typed
 * amount is replaced by it).
 */
public class AmountItemClickListener implements View.OnClickListener {
    /**
     * Exactly one of these two is set, by the constructor used, and onClick tries outMoneyView
     * first.
     */
    private OutMoneyPayView outMoneyView;
    private OtherCardPayViewController cardView;

    public AmountItemClickListener(OutMoneyPayView view) {
        this.outMoneyView = view;
    }

    public AmountItemClickListener(OtherCardPayViewController view) {
        this.cardView = view;
    }

    public void onClick(View v) {
        if (outMoneyView != null) {
            BDPFlowLayout panel = OutMoneyPayView.getAmountPanel(outMoneyView);
            panel.setSelectedIndex(panel.indexOfChild(v));
            return;
        }
        BDPFlowLayout panel = OtherCardPayViewController.getAmountLayout(cardView);
        int index = panel.indexOfChild(v);
        panel.setSelection(index);
        EditText edit = OtherCardPayViewController.getAmountEdit(cardView);
        // Only a non-empty field is overwritten; an empty one stays empty, and the selection alone
        // stands.
        if (!TextUtils.isEmpty(edit.getText().toString())) {
            // The texts must follow the panel's child order.
            edit.setText(OtherCardPayViewController.getAmountTexts(cardView)[index]);
        }
    }
}
