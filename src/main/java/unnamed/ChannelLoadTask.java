/*
 * Runs as a background job: it loads the stored JSON, parses it into a channel list, and builds a
 * ChannelGroup step by step before passing the group, the remaining list and the callback on
 * together. The order of the steps matters, since each one works on the list the previous one
 * left.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.baidu.bdgame.sdk.core.ChannelGroup;
import com.baidu.bdgame.sdk.core.PayChannelHelper;
import com.baidu.bdgame.sdk.core.PayChannelParser;
import com.baidu.bdgame.sdk.core.PayStorage;
import com.baidu.bdgame.sdk.core.ResultCallback;

/**
 * Reads the kept pay configuration into the channel group of the pay center: the platform bean
 * channel apart, the channels the account type cannot use left out, the flagged ones first (the
 * wallet last for non-platform accounts), and the channel used last taken out as the primary one.
 */
public class ChannelLoadTask implements Runnable {
    private final Context context;
    private final ResultCallback callback;

    /**
     * The storage argument is not kept; loading goes through the static PayStorage.load.
     */
    public ChannelLoadTask(PayStorage storage, Context context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void run() {
        JSONObject json = PayStorage.load(context);
        // With nothing stored, the steps below still run, on an empty list.
        List channels = json == null ? new ArrayList() : new PayChannelParser().parseChannels(context, json);
        ChannelGroup group = new ChannelGroup();
        // Taken out before filtering and sorting, so the bean channel is never among the channels
        // sorted below.
        group.setSecondaryChannel(PayChannelHelper.pollBaiduBeanChannel(context, channels));
        PayChannelHelper.filterKubiChannels(context, channels);
        PayChannelHelper.filterBean91Channels(context, channels);
        // Its result replaces channels, so every later step works on the sorted list, not the
        // parsed one.
        channels = PayChannelHelper.sortChannels(channels);
        PayChannelHelper.sortBaiduLast(context, channels);
        // The primary channel is chosen from the filtered, sorted list.
        group.setPrimaryChannel(PayChannelHelper.pollLocalChannel(context, channels));
        PayChannelHelper.dispatchChannels(context, group, channels, callback);
    }
}
