/*
 * Answers the bean password dialog. A typed password starts the balance query on the channel, and
 * the find-password action opens a web page whose title comes from the resource string.
 */
package unnamed;

import android.text.TextUtils;

import com.baidu.bdgame.sdk.core.Bean91PayChannel;
import com.baidu.bdgame.sdk.core.PayPwdListener;
import com.baidu.bdgame.sdk.core.ResourceUtil;
import com.baidu.platformsdk.WebActivity;

/**
 * The bean password dialog: an entered password is checked; "find password" opens its page.
 */
public class BeanDialogListener implements PayPwdListener {
    private final Bean91PayChannel channel;

    public BeanDialogListener(Bean91PayChannel channel) {
        this.channel = channel;
    }

    public void onPasswordEntered(String password) {
        Bean91PayChannel.triggerQueryBalance(channel, password);
    }

    public void onFindPassword() {
        String url = Bean91PayChannel.getBalanceText(channel);
        // The address comes from getBalanceText. When it is null or empty nothing opens, since
        // TextUtils.isEmpty is true for both.
        if (!TextUtils.isEmpty(url)) {
            WebActivity.start(channel.viewManager.getActivity(),
                    ResourceUtil.getString(channel.viewManager.getActivity(), "bdp_paycenter_find_pay_pwd"), url);
        }
    }
}
