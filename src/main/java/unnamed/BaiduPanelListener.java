package unnamed;

import com.baidu.bdgame.sdk.core.AccountLoginController2;
import com.baidu.bdgame.sdk.core.BaiduLoginListener;

/**
 * The passport panel's other-account buttons switch the panel: onLogin to the 91 panel, onClose to
 * the DK panel.
 */
public class BaiduPanelListener implements BaiduLoginListener {
    private final AccountLoginController2 controller;

    public BaiduPanelListener(AccountLoginController2 controller) {
        this.controller = controller;
    }

    @Override
    public void onLogin() {
        AccountLoginController2.on91Clicked(controller);
    }

    @Override
    public void onClose() {
        AccountLoginController2.onDkClicked(controller);
    }
}
