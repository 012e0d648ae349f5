/*
 * Handles the notice load result. Only code 0 counts: the list in data is stored on the manager,
 * then the host redraws the part under PAY_CODE_CARD. Any other code leaves the stored list and
 * the screen as they were.
 */
package unnamed;

import java.util.List;

import com.baidu.bdgame.sdk.core.PayChannelManager;
import com.baidu.bdgame.sdk.core.ResultCallback;

/**
 * The current notices: kept by the channel manager and shown as the pay home's running text.
 */
public class NoticeLoadCallback implements ResultCallback {
    private final PayChannelManager manager;

    public NoticeLoadCallback(PayChannelManager manager) {
        this.manager = manager;
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        if (resultCode == 0) {
            PayChannelManager.setChannelsOf(manager, (List) data);
            PayChannelManager.getHostOf(manager).onPartChanged(PayChannelManager.PAY_CODE_CARD);
        }
    }
}
