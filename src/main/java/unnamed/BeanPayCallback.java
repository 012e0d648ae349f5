/*
 * Answers one of two steps, depending on which constructor built it: with a channel, the bean
 * payment; with the controller, the pay password check. Only one field is set per instance, and a
 * non-null channel picks the path.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BaiduBeanPayChannel;
import com.baidu.bdgame.sdk.core.PasswordPayResult;
import com.baidu.bdgame.sdk.core.PayCenterController;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.ToastUtil;

/**
 * The platform bean steps: the pay password check of the pay home (an accepted password unlocks
 * the bean for this payment) and the bean payment itself (its order goes to the result).
 */
public class BeanPayCallback implements ResultCallback {
    private PayCenterController controller;
    private BaiduBeanPayChannel channel;

    public BeanPayCallback(PayCenterController controller) {
        this.controller = controller;
    }

    public BeanPayCallback(BaiduBeanPayChannel channel) {
        this.channel = channel;
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        if (channel != null) {
            BaiduBeanPayChannel.getPayView(channel).hideLoading();
            PasswordPayResult order = BaiduBeanPayChannel.setPayInfo(channel, (PasswordPayResult) data);
            // The pay task gets the code as given, a failure included. When no result came back,
            // the order serial passed is null.
            channel.startPayTask(resultCode, resultDesc, order == null ? null : order.getOrderSerial());
            return;
        }
        controller.hideLoading();
        if (resultCode == 0) {
            // On success the controller is marked as loading and the bean dialog is closed. Any
            // other code only toasts the text.
            PayCenterController.setLoading(controller, true);
            PayCenterController.hideBeanDialogFor(controller);
        } else {
            ToastUtil.show(controller.getContext(), resultDesc);
        }
    }
}
