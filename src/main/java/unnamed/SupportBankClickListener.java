/*
 * Three constructors let the bind, saved-card and other-card pages share one listener, and each
 * keeps only the page's activity. A click builds a new CreditSupportDialog for that activity, with
 * the orientation DeviceHelper reports, and shows it, so every click opens a fresh dialog.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.baidu.bdgame.sdk.core.CreditCardBindViewController;
import com.baidu.bdgame.sdk.core.CreditCardUnbindViewController;
import com.baidu.bdgame.sdk.core.CreditSupportDialog;
import com.baidu.bdgame.sdk.core.DeviceHelper;
import com.baidu.bdgame.sdk.core.OtherCardPayViewController;

/**
 * The "supported banks" button of the credit card pages: shows the list of banks.
 */
public class SupportBankClickListener implements View.OnClickListener {
    private final Activity activity;

    public SupportBankClickListener(CreditCardBindViewController view) {
        this.activity = view.activity;
    }

    public SupportBankClickListener(CreditCardUnbindViewController view) {
        this.activity = view.activity;
    }

    public SupportBankClickListener(OtherCardPayViewController view) {
        this.activity = view.activity;
    }

    public void onClick(View v) {
        new CreditSupportDialog(activity, DeviceHelper.getOrientation(activity)).show();
    }
}
