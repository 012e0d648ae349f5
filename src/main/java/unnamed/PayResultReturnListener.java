/*
 * Click handler for the pay result screen: any click asks its controller to finish the activity,
 * whatever view was clicked.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.PayResultController;

public class PayResultReturnListener implements View.OnClickListener {
    private final PayResultController page;

    public PayResultReturnListener(PayResultController page) {
        this.page = page;
    }

    public void onClick(View v) {
        page.finishActivityFromController();
    }
}
