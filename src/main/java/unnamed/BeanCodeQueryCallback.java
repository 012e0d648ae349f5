/*
 * Handles the answer to the bean password check. Loading is hidden first; a passed check goes
 * straight on to the bean payment, and a failed one reopens the password dialog.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.Bean91PayChannel;
import com.baidu.bdgame.sdk.core.CoinPayPage;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.ToastUtil;

/**
 * Result of the bean password check: a right password pays; else the dialog comes back with it.
 */
public class BeanCodeQueryCallback implements ResultCallback {
    private final Bean91PayChannel channel;

    public BeanCodeQueryCallback(Bean91PayChannel channel) {
        this.channel = channel;
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        CoinPayPage page = Bean91PayChannel.getPayView(channel);
        page.hideLoading();
        if (resultCode == 0) {
            Bean91PayChannel.triggerPayWithBean(channel);
        } else {
            // The dialog is shown again and its input restored before the toast, so the user can
            // retry without retyping.
            page.showBeanDialog();
            page.restoreBeanDialogInput();
            ToastUtil.show(page.getContext(), resultDesc);
        }
    }
}
