/*
 * Builds one PayChannelItem per channel, in list order, and every item shares the manager's click
 * listener. The controller decides each item's icon key and whether it is enabled; the manager
 * supplies the mark on the right.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import com.baidu.bdgame.sdk.core.PayCenterController;
import com.baidu.bdgame.sdk.core.PayChannel;
import com.baidu.bdgame.sdk.core.PayChannelManager;
import com.baidu.bdgame.sdk.core.ResourceUtil;
import com.baidu.platformsdk.pay.view.PayChannelItem;

/**
 * The rows of a channel list: each shows its channel's icon and mark, is enabled when the
 * order can be paid with it and pays with it when tapped.
 */
public class PayChannelAdapter extends ArrayList<PayChannelItem> {

    public PayChannelAdapter(PayChannelManager manager, Context context, List channels, int payMode,
            PayCenterController controller) {
        for (int i = 0; i < channels.size(); i++) {
            PayChannel channel = (PayChannel) channels.get(i);
            PayChannelItem item = new PayChannelItem(context);
            item.setChannel(channel);
            String icon = controller.getPayIconKey(channel);
            // The left drawable is the icon resource, or 0 (no drawable) when the key is null. Top
            // and bottom are 0, and the mark id goes on the right.
            item.setCompoundDrawablesWithIntrinsicBounds(icon == null ? 0 : ResourceUtil.getDrawableId(context, icon), 0,
                    manager.getMarkResId(channel), 0);
            item.setEnabled(controller.canPayWith(channel));
            item.setOnClickListener(PayChannelManager.getListenerOf(manager));
            add(item);
        }
    }
}
