/*
 * Answers the wallet order request on the channel's page: loading ends either way, then success
 * stores the order and pays, and failure shows a toast.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BaiduPayChannel;
import com.baidu.bdgame.sdk.core.CashPayParam;
import com.baidu.bdgame.sdk.core.OtherCardPayPage;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.ToastUtil;

/**
 * Keeps the wallet order the server created and hands it to the wallet; a refused order is told.
 */
public class BaiduPayOrderCallback implements ResultCallback {
    private final BaiduPayChannel channel;

    public BaiduPayOrderCallback(BaiduPayChannel channel) {
        this.channel = channel;
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        OtherCardPayPage page = BaiduPayChannel.getPayView(channel);
        page.hideLoading();
        if (resultCode == 0) {
            // Stored before the pay is triggered, since BaiduPayManagerCallback later reads its
            // order serial.
            BaiduPayChannel.setPayInfo(channel, (CashPayParam) data);
            BaiduPayChannel.triggerPerformPay(channel);
        } else {
            // The server's description is the toast text, and nothing else follows a failure.
            ToastUtil.show(page.getContext(), resultDesc);
        }
    }
}
