/*
 * Answers the request for the lost-password page address: on success the address is kept on the
 * channel and the bean dialog is asked to show its find-password link.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.Bean91PayChannel;
import com.baidu.bdgame.sdk.core.ResultCallback;

/**
 * The page that finds a lost bean password: once its address is known, the dialog shows the link.
 */
public class Bean91FindPasswordCallback implements ResultCallback {
    private final Bean91PayChannel channel;

    public Bean91FindPasswordCallback(Bean91PayChannel channel) {
        this.channel = channel;
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        // A failure is dropped, with no toast and no dialog.
        if (resultCode == 0) {
            Bean91PayChannel.setBalanceText(channel, (String) data);
            Bean91PayChannel.getPayView(channel).showBeanDialogFindPwd();
        }
    }
}
