/*
 * A ChannelParser set up with the BANK_CARD channel name.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.PayConstants;

public class BankCardPayParser extends ChannelParser {
    public BankCardPayParser() {
        super(PayConstants.ChannelNames.BANK_CARD);
    }
}
