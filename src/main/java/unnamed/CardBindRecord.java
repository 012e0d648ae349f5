/*
 * Keeps a new-card order together with the four card values that produced it. token, retries and
 * sentAt are public so the dialog state can be written into them from outside.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BankPayInfo;

/**
 * A new-card order sent in this flow, with the code and countdown its verify dialog had last.
 */
public class CardBindRecord {
    public BankPayInfo payInfo;
    public String token;
    public int retries;
    public long sentAt;
    private final String cvv2;
    private final String phone;
    private final String cardNo;
    private final String validThru;

    public CardBindRecord(String cvv2, String phone, String cardNo, String validThru, BankPayInfo payInfo) {
        this.cvv2 = cvv2;
        this.phone = phone;
        this.cardNo = cardNo;
        this.validThru = validThru;
        this.payInfo = payInfo;
    }

    public boolean matches(String cvv2, String phone, String cardNo, String validThru) {
        // Matches only when all four values equal the stored ones, compared with equals.
        return this.cvv2.equals(cvv2) && this.phone.equals(phone) && this.cardNo.equals(cardNo)
                && this.validThru.equals(validThru);
    }
}
