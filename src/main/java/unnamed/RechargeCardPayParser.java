/*
 * Parser built with a null channel name. It keeps the amounts list and packs the card fields into
 * one PayMethodInfo per method.
 */
package unnamed;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.baidu.bdgame.sdk.core.PayMethodInfo;

/**
 * Phone recharge cards, one option each: BankId, the card values (Amounts) and the lengths of the
 * card number (CardNoLength) and password (CardPwdLength).
 */
public class RechargeCardPayParser extends ChannelParser {
    public RechargeCardPayParser() {
        super(null);
    }

    @Override
    protected Object parsePayload(JSONObject method, List amounts) throws JSONException {
        PayMethodInfo card = new PayMethodInfo();
        // getString throws JSONException when BankId is absent, so a method without it fails to
        // parse.
        card.setName(method.getString("BankId"));
        card.setItems(amounts);
        // The options field holds the card-number lengths, and the extras field holds the password
        // lengths.
        card.setOptions(lengths(method, "CardNoLength"));
        card.setExtras(lengths(method, "CardPwdLength"));
        return card;
    }
}
