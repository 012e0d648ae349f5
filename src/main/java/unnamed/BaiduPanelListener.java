/*
 * Maps the passport panel's two listener callbacks onto the controller's static panel-switch
 * helpers. Nothing else happens on either callback; no login or close is performed here.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BaiduAccountLoginController;
import com.baidu.bdgame.sdk.core.BaiduLoginListener;

/**
 * The passport panel's other-account buttons switch the panel: onLogin to the 91 panel, onClose to
 * the DK panel.
 */
public class BaiduPanelListener implements BaiduLoginListener {
    private final BaiduAccountLoginController controller;

    public BaiduPanelListener(BaiduAccountLoginController controller) {
        this.controller = controller;
    }

    @Override
    public void onLogin() {
        BaiduAccountLoginController.on91Clicked(controller);
    }

    @Override
    public void onClose() {
        BaiduAccountLoginController.onDkClicked(controller);
    }
}
