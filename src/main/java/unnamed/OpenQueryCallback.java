/*
 * Receives the result of the balance query for the channel list. Only code 0 counts: data is taken
 * as a PayAmountInfo and stored as the host's balance, then the PAY_CODE_RECHARGE part is redrawn.
 * A failure leaves the old balance shown.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.PayAmountInfo;
import com.baidu.bdgame.sdk.core.PayCenterController;
import com.baidu.bdgame.sdk.core.PayChannelManager;
import com.baidu.bdgame.sdk.core.ResultCallback;

/**
 * The balance asked for when the channels are shown: it replaces the one the pay center holds, and
 * the wallet channel's row is redrawn.
 */
public class OpenQueryCallback implements ResultCallback {
    private final PayChannelManager manager;

    public OpenQueryCallback(PayChannelManager manager) {
        this.manager = manager;
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        if (resultCode == 0) {
            PayCenterController host = PayChannelManager.getHostOf(manager);
            host.setBalance((PayAmountInfo) data);
            host.onPartChanged(PayChannelManager.PAY_CODE_RECHARGE);
        }
    }
}
