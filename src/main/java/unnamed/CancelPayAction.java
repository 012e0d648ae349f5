/*
 * Click listener that closes the recharge card page's dialog through
 * MobileCardPayPage.dismissDialog.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.MobileCardPayPage;

/**
 * Cancel of the recharge card tips dialog: closes it.
 */
public class CancelPayAction implements View.OnClickListener {
    private final MobileCardPayPage page;

    public CancelPayAction(MobileCardPayPage page) {
        this.page = page;
    }

    public void onClick(View v) {
        MobileCardPayPage.dismissDialog(page);
    }
}
