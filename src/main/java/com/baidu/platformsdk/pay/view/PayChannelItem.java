/*
 * A padded, vertically centred text row bound to one PayChannel, showing that channel's id as its
 * text.
 */
package com.baidu.platformsdk.pay.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.bdgame.sdk.core.PayChannel;

/**
 * One row of the pay channel list, showing the name the server gives its channel.
 */
public class PayChannelItem extends TextView {
    private PayChannel channel;

    public PayChannelItem(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp in pixels, truncated: density 1.5 gives 18 and 2.75 gives 33.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    public PayChannel getChannel() {
        return channel;
    }

    public void setChannel(PayChannel channel) {
        this.channel = channel;
        // The row's text is the channel id; setting another channel replaces it.
        setText(channel.getChannelId());
    }
}
