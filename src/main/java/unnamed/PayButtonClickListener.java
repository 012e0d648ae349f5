/*
 * Pay button handler that calls disableClickTemporarily on the tapped view before onPayClicked, so
 * the guard is in place before the pay starts.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.BalancePayView;

public class PayButtonClickListener implements View.OnClickListener {
    private final BalancePayView view;

    public PayButtonClickListener(BalancePayView view) {
        this.view = view;
    }

    public void onClick(View v) {
        view.disableClickTemporarily(v);
        BalancePayView.onPayClicked(view);
    }
}
