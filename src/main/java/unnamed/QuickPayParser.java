/*
 * Parser registered under the credit-card channel name. It ignores the amounts list and returns
 * only the three length rules.
 */
package unnamed;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.baidu.bdgame.sdk.core.PayChannelGroups;
import com.baidu.bdgame.sdk.core.PayConstants;

/**
 * Credit-card quick pay: the allowed lengths of the card number (CardNoLength), the ID number
 * (IdNoLength) and the phone number (PhoneLength).
 */
public class QuickPayParser extends ChannelParser {
    public QuickPayParser() {
        super(PayConstants.ChannelNames.CREDIT_CARD);
    }

    @Override
    protected Object parsePayload(JSONObject method, List amounts) throws JSONException {
        // PayChannelGroups is reused as a holder: the channels field carries card-number lengths,
        // the bean channels field carries ID lengths, and the game channels field carries phone
        // lengths.
        PayChannelGroups rules = new PayChannelGroups();
        rules.setChannels(lengths(method, "CardNoLength"));
        rules.setBeanChannels(lengths(method, "IdNoLength"));
        rules.setGameChannels(lengths(method, "PhoneLength"));
        return rules;
    }
}
