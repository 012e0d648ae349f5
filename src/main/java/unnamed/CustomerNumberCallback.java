/*
 * Result handler for the customer service number request. On code 0 with non-empty text, it stores
 * the number in PayCenterView's static slot, which all pay pages share. It then makes this view
 * visible and lets the page fill it.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.bdgame.sdk.core.PayCenterView;
import com.baidu.bdgame.sdk.core.ResultCallback;

/**
 * Keeps the fetched customer service number for every pay page and shows it on this one.
 */
public class CustomerNumberCallback implements ResultCallback {
    private final PayCenterView page;
    private final TextView numberView;

    public CustomerNumberCallback(PayCenterView page, TextView numberView) {
        this.page = page;
        this.numberView = numberView;
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        // Failures and empty numbers leave the view's visibility unchanged.
        if (resultCode == 0 && !TextUtils.isEmpty((String) data)) {
            PayCenterView.setCustomerNumber((String) data);
            numberView.setVisibility(View.VISIBLE);
            PayCenterView.showCustomerNumber(page, numberView);
        }
    }
}
