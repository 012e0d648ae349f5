/*
 * Keeps a saved-card order together with the card it was placed for. token, retries and sentAt are
 * public so the dialog state can be written into them from outside.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BankCard;
import com.baidu.bdgame.sdk.core.BankPayInfo;

/**
 * A saved-card order sent in this flow, with the code and countdown its verify dialog had last.
 */
public class CardUnbindRecord {
    public BankPayInfo payInfo;
    public String token;
    public int retries;
    public long sentAt;
    private final BankCard card;

    public CardUnbindRecord(BankCard card, BankPayInfo payInfo) {
        this.card = card;
        this.payInfo = payInfo;
    }

    public boolean matches(BankCard card) {
        // Compares by reference, so only the same BankCard object matches, not an equal copy.
        return this.card == card;
    }
}
