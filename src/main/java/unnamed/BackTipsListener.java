/*
 * A click listener that calls goBack on its page and ignores which view was clicked.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.PayCenterView;

/**
 * The back button of a page's tip: leaves the page.
 */
public class BackTipsListener implements View.OnClickListener {
    private final PayCenterView page;

    public BackTipsListener(PayCenterView page) {
        this.page = page;
    }

    public void onClick(View v) {
        page.goBack();
    }
}
