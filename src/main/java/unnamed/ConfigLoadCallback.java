/*
 * Callback of the customer-service number lookup; shows the number in the support row on success
 * and hides the row otherwise.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.bdgame.sdk.core.BaiduLoginView;
import com.baidu.bdgame.sdk.core.ResultCallback;

/**
 * The customer-service number from the platform config: shown in the panel's support row, which
 * stays hidden without one. The 91 and DK panels' callbacks are this one.
 */
public class ConfigLoadCallback implements ResultCallback {
    private final LinearLayout row;
    private final TextView number;

    public ConfigLoadCallback(BaiduLoginView view) {
        this(BaiduLoginView.getCustomerSupportLayout(view), BaiduLoginView.getCustomerSupportText(view));
    }

    /**
     * Used by panels that supply their own row and text view.
     */
    ConfigLoadCallback(LinearLayout row, TextView number) {
        this.row = row;
        this.number = number;
    }

    @Override
    public void onResult(int resultCode, String resultDesc, Object data) {
        // data must be a String or null; the cast runs before the code is checked, so it applies
        // on failure too.
        String phone = (String) data;
        if (resultCode == 0 && !TextUtils.isEmpty(phone)) {
            number.setText(phone);
            row.setVisibility(View.VISIBLE);
        } else {
            // GONE, so the row takes no space when the lookup failed or the number is null or
            // empty.
            row.setVisibility(View.GONE);
        }
    }
}
