/*
 * Shared by the title bar's buttons. Only a click on the page's backButton calls goBack; a click
 * on any other view counts as close and opens the controller's confirm dialog.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.PayCenterBaseView;

/**
 * The pay title bar: back goes back as the page decides, close asks to give up the payment.
 */
public class TitleButtonClickListener implements View.OnClickListener {
    private final PayCenterBaseView page;

    public TitleButtonClickListener(PayCenterBaseView page, Object unused) {
        this.page = page;
    }

    public void onClick(View v) {
        if (v == page.backButton) {
            page.goBack();
        } else {
            PayCenterBaseView.getController(page).showConfirmDialog();
        }
    }
}
