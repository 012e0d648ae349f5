/*
 * Channel parser for game cards that reuses PayProductInfo fields. BankId becomes the name and
 * Rate the amount, with 1 as the default. The parent's amounts list becomes the items, card number
 * lengths become the options and password lengths the extras. A missing BankId throws
 * JSONException to the caller.
 */
package unnamed;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.baidu.bdgame.sdk.core.PayProductInfo;

/**
 * Game cards, one option each: BankId, the exchange Rate, the card values (Amounts) and the lengths
 * of the card number (CardNoLength) and password (CardPwdLength).
 */
public class GameCardPayParser extends ChannelParser {
    public GameCardPayParser() {
        super(null);
    }

    @Override
    protected Object parsePayload(JSONObject method, List amounts) throws JSONException {
        PayProductInfo card = new PayProductInfo();
        card.setName(method.getString("BankId"));
        card.setAmount(method.optDouble("Rate", 1));
        card.setItems(amounts);
        card.setOptions(lengths(method, "CardNoLength"));
        card.setExtras(lengths(method, "CardPwdLength"));
        return card;
    }
}
