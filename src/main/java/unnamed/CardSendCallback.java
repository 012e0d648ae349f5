/*
 * Pay callback for the send step of the bank-card channel.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BankCardPayChannel;
import com.baidu.bdgame.sdk.core.PayCallback;

/**
 * Turns the card payer's answer into the pay result of the bank-card order.
 */
public class CardSendCallback extends PayCallback {
    private final BankCardPayChannel channel;

    public CardSendCallback(BankCardPayChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onResult(int code, Object message) {
        // The code and message go to startPayTask as given, with the message cast to String. The
        // serial comes from the pay info that CardPayOrderCallback stored.
        channel.startPayTask(code, (String) message,
                BankCardPayChannel.getPayInfo(channel).getCashOrderSerial());
    }
}
