/*
 * Click handler for pay channel rows: it reads the channel from the clicked row and passes it to
 * the manager's host to pay with.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.ClickGuard;
import com.baidu.bdgame.sdk.core.PayChannelManager;
import com.baidu.platformsdk.pay.view.PayChannelItem;

/**
 * A tapped channel row pays the order with its channel.
 */
public class ChannelItemListener implements View.OnClickListener {
    private final PayChannelManager manager;

    /**
     * The second argument is never stored or read.
     */
    public ChannelItemListener(PayChannelManager manager, Object unused) {
        this.manager = manager;
    }

    public void onClick(View v) {
        if (ClickGuard.canClick()) {
            // v must be a PayChannelItem, or the cast throws; ClickGuard decides whether this tap
            // counts at all.
            PayChannelManager.getHostOf(manager).choosePayType(((PayChannelItem) v).getChannel());
        }
    }
}
