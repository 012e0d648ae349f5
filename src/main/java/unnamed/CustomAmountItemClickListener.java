/*
 * Click handler for the preset amount views: the clicked view's position among the panel's
 * children becomes the selected index. The owning view then applies that selection as the current
 * amount.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.CustomAmountPayView;
import com.baidu.platformsdk.pay.view.unproguard.BDPFlowLayout;

/**
 * Selects the clicked amount; a typed amount is replaced by it.
 */
public class CustomAmountItemClickListener implements View.OnClickListener {
    private final CustomAmountPayView view;

    public CustomAmountItemClickListener(CustomAmountPayView view) {
        this.view = view;
    }

    public void onClick(View v) {
        BDPFlowLayout panel = CustomAmountPayView.getAmountPanel(view);
        panel.setSelectedIndex(panel.indexOfChild(v));
        CustomAmountPayView.applySelectedAmount(view);
    }
}
