/*
 * Handles the server's answer to a bank-card order. The order info is stored on the channel, and
 * then its parameter goes out as the pay request.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BankCardPayChannel;
import com.baidu.bdgame.sdk.core.OtherCardPayPage;
import com.baidu.bdgame.sdk.core.ParameterPayInfo;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.ToastUtil;

/**
 * Keeps the bank-card order the server created and sends its parameter to the card payer; a
 * refused order is told.
 */
public class CardPayOrderCallback implements ResultCallback {
    private final BankCardPayChannel channel;

    public CardPayOrderCallback(BankCardPayChannel channel) {
        this.channel = channel;
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        OtherCardPayPage page = BankCardPayChannel.getPayView(channel);
        page.hideLoading();
        if (resultCode == 0) {
            // The info is stored before the request goes out. CardSendCallback reads the cash
            // order serial from the channel's pay info when the answer comes.
            ParameterPayInfo info = BankCardPayChannel.setPayInfo(channel, (ParameterPayInfo) data);
            BankCardPayChannel.triggerSendPayRequest(channel, info.getParameter());
        } else {
            ToastUtil.show(page.getContext(), resultDesc);
        }
    }
}
