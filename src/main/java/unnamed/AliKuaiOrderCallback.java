/*
 * Handles the server's answer to an Alipay order request; the loading is hidden in every case.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AliKuaiPayChannel;
import com.baidu.bdgame.sdk.core.CashParam;
import com.baidu.bdgame.sdk.core.OtherCardPayPage;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.ToastUtil;

/**
 * Keeps the Alipay order the server created and hands it to the payer; a refused order is told.
 */
public class AliKuaiOrderCallback implements ResultCallback {
    private final AliKuaiPayChannel channel;

    public AliKuaiOrderCallback(AliKuaiPayChannel channel) {
        this.channel = channel;
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        OtherCardPayPage page = AliKuaiPayChannel.getPayView(channel);
        page.hideLoading();
        // Code 0 means success, and data is then a CashParam. It is stored before
        // triggerExecutePay so that the payer and AliKuaiPayCallback can read it through
        // getPayInfo.
        if (resultCode == 0) {
            AliKuaiPayChannel.setPayInfo(channel, (CashParam) data);
            AliKuaiPayChannel.triggerExecutePay(channel);
        } else {
            // Any other code shows resultDesc as a toast, and no payment starts.
            ToastUtil.show(page.getContext(), resultDesc);
        }
    }
}
