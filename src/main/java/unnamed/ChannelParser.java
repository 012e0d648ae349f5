/*
 * Turns one channel's JSON object into a PayChannel with one option per PayMethod entry. Range and
 * Amounts go through the shared PayChannelParser helpers, which return a pair whose first element
 * flags success and whose second holds the parsed value. Subclasses supply a fixed title through
 * the constructor, or read per-option extra data by overriding parsePayload; lengths helps them
 * read comma lists.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.baidu.bdgame.sdk.core.JsonUtil;
import com.baidu.bdgame.sdk.core.ObjectPair;
import com.baidu.bdgame.sdk.core.PayChannel;
import com.baidu.bdgame.sdk.core.PayChannelParser;
import com.baidu.bdgame.sdk.core.PayOption2;

/**
 * Reads one channel of the pay configuration: {ID, Name, Priority, PayMethod: [option]}. An option
 * is {Title, Subtitle, Remark, TipText, Range "min,max" and Amounts "a,b,.." in yuan, SortOrder
 * (seconds the result is awaited), PayType, PayID}; a channel with a fixed title names its one way
 * to pay by it, the card channels take the card's own Title and their parser reads its payload.
 */
public class ChannelParser {
    /**
     * Null means each option takes its Title from the JSON; a non-null value overrides every
     * option's title.
     */
    private final String title;

    public ChannelParser(String title) {
        this.title = title;
    }

    /**
     * A bad range or amount list drops the channel (null).
     */
    public PayChannel parse(Context context, String id, JSONObject json) throws JSONException {
        // getJSONArray throws JSONException when PayMethod is missing or not an array, so such a
        // channel fails with an exception rather than returning null.
        JSONArray methods = json.getJSONArray("PayMethod");
        List options = new ArrayList();
        for (int i = 0; i < methods.length(); i++) {
            JSONObject method = methods.getJSONObject(i);
            // range.second is itself a pair holding the min and max as Longs, read below.
            ObjectPair range = PayChannelParser.parseRange(method.optString("Range"));
            // Without Amounts the option gets an empty list, marked valid, so only a present but
            // bad list can drop the channel.
            ObjectPair amounts = method.has("Amounts") ? PayChannelParser.parseLongList(method.getString("Amounts"))
                    : new ObjectPair(Boolean.TRUE, new ArrayList());
            // One bad option ends the loop and drops the whole channel, including the options
            // already parsed.
            if (!Boolean.TRUE.equals(range.first) || !Boolean.TRUE.equals(amounts.first)) {
                return null;
            }
            PayOption2 option = new PayOption2();
            // getString throws JSONException when Title is missing and no fixed title is set.
            option.setTitle(title != null ? title : method.getString("Title"));
            option.setSubtitle(method.optString("Subtitle"));
            option.setRemark(method.optString("Remark"));
            option.setTipText(JsonUtil.getString(method, "TipText"));
            option.setMinAmount((Long) ((ObjectPair) range.second).first);
            option.setMaxAmount((Long) ((ObjectPair) range.second).second);
            option.setItems((List) amounts.second);
            option.setSortOrder(method.optInt("SortOrder"));
            option.setPayType(JsonUtil.getString(method, "PayType"));
            option.setPayId(JsonUtil.getString(method, "PayID"));
            // The hook sees the same amount list that was just stored on the option.
            option.setPayload(parsePayload(method, (List) amounts.second));
            options.add(option);
        }
        PayChannel channel = new PayChannel();
        // The caller's id is stored with setChannelName and the JSON Name with setChannelId.
        channel.setChannelName(id);
        channel.setChannelId(JsonUtil.getString(json, "Name"));
        // optInt gives 0 for a missing Priority.
        channel.setPriority(json.optInt("Priority"));
        channel.setAmountRanges(options);
        return channel;
    }

    /**
     * Default hook: no payload. It runs once per option after the option's other fields are set; a
     * JSONException thrown here fails the whole parse.
     */
    protected Object parsePayload(JSONObject method, List amounts) throws JSONException {
        return null;
    }

    /**
     * A list of lengths such as "15,17".
     */
    protected static List lengths(JSONObject method, String name) throws JSONException {
        // Only the list half of the pair is returned; getString throws JSONException when the key
        // is missing.
        return (List) PayChannelParser.parseIntList(method.getString(name)).second;
    }
}
