/*
 * A vertical LinearLayout of PayChannelItem rows; the rows are replaced as a whole and searched by
 * channel id.
 */
package com.baidu.platformsdk.pay.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.baidu.bdgame.sdk.core.PayChannel;

import java.util.List;

/**
 * The pay channel rows, one under the other.
 */
public class PayChannelListLayout extends LinearLayout {

    public PayChannelListLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setChannelItems(List<PayChannelItem> items) {
        // Old rows are dropped first, so each call replaces the whole list.
        removeAllViews();
        for (PayChannelItem item : items) {
            // Each row fills the width and wraps its height.
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * The row whose channel has the same id, or null.
     */
    public PayChannelItem findChannelItem(PayChannel channel) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is taken to be a PayChannelItem with a channel set; setChannelItems adds
            // only such rows.
            PayChannelItem item = (PayChannelItem) getChildAt(i);
            // Matched by id, not by object: another PayChannel instance with the same id finds the
            // row, and the first match wins.
            if (TextUtils.equals(item.getChannel().getChannelId(), channel.getChannelId())) {
                return item;
            }
        }
        return null;
    }
}
