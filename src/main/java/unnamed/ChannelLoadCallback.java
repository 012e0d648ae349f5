/*
 * Receives the result of a channel load and forwards the channel group to the manager only on
 * success (code 0); any other code is dropped without a message.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.ChannelGroup;
import com.baidu.bdgame.sdk.core.PayChannelManager;
import com.baidu.bdgame.sdk.core.ResultCallback;

public class ChannelLoadCallback implements ResultCallback {
    private final PayChannelManager manager;

    public ChannelLoadCallback(PayChannelManager manager) {
        this.manager = manager;
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        if (resultCode == 0) {
            // On code 0, data must be a ChannelGroup.
            manager.onResult((ChannelGroup) data);
        }
    }
}
