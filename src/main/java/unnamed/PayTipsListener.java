/*
 * Click handler that asks the page's controller to reload. It holds the page and fetches the
 * controller only at click time.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.PayCenterView;

/**
 * The retry button of a page's tip: loads the page's data again.
 */
public class PayTipsListener implements View.OnClickListener {
    private final PayCenterView page;

    public PayTipsListener(PayCenterView page) {
        this.page = page;
    }

    public void onClick(View v) {
        PayCenterView.getController(page).refreshData();
    }
}
