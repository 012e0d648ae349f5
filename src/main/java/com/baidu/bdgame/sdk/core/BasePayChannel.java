/*
 * Holds the state that every pay channel shares and runs a payment through it. A caller fills the
 * order, channel, view manager, callbacks and flags through the setters, then calls pay. pay asks
 * the subclass to validate and then calls doPay. A subclass later reports a raw result code
 * through startPayTask or startDefaultPayTask. Each of these maps the code with the subclass's
 * toResultStatus and hands it to a new PayResultPresenter that checks the result. selectedChannel
 * is read by startPayTask and by the subclasses, so it must be set before they run.
 */
package com.baidu.bdgame.sdk.core;

import android.widget.Toast;

import com.baidu.platformsdk.controller.ViewControllerManager;

import java.util.List;

public abstract class BasePayChannel {

    protected PayChannel payChannel;
    protected PayOption2 selectedChannel;
    protected PayController callback;
    protected PayResultPresenter resultPresenter;
    public ViewControllerManager viewManager;

    public PayOrder order;
    protected MergePaymentInfo mergePayment;
    protected CallbackInfo callbackInfo;
    protected ActionInfo actionInfo;

    /**
     * Set only through setFixFlow. It is independent of order.hasFixedPrice(), which the
     * subclasses use to pick their flow.
     */
    private boolean fixFlow;
    protected long payAmount;

    protected abstract void doPay();

    protected abstract boolean checkChannelValid();

    protected abstract PayResultStatus toResultStatus(int result);

    /**
     * Linear search for an exact title match. Returns null for an empty list or no match.
     * channelId must not be null, since equals is called on it.
     */
    protected PayOption2 findChannel(String channelId) {
        List<PayOption2> payOptions = payChannel.getAmountRanges();
        if (0 == payOptions.size()) {
            return null;
        }
        for (int i = 0; i < payOptions.size(); i++) {
            if (channelId.equals(payOptions.get(i).getTitle())) {
                return payOptions.get(i);
            }
        }
        return null;
    }

    public void onReset() {
    }

    public void pay() {

        // On a failed check only a short toast is shown and doPay is not called.
        if (!checkChannelValid()) {
            Toast.makeText(viewManager.getActivity(),
                    "支付渠道信息验证失败!!", Toast.LENGTH_SHORT).show();
        } else {
            doPay();
        }
    }

    public void startPayTask(int result, String orderId, String payInfo) {
        // selectedChannel must be set, because its sort order is passed along with payChannel. The
        // presenter is kept in resultPresenter and replaces any earlier one.
        resultPresenter = new PayResultPresenter(viewManager, toResultStatus(result),
                order, payChannel, selectedChannel.getSortOrder(),
                orderId, payInfo);
        resultPresenter.checkResult();
    }

    public void startDefaultPayTask(int result, String orderId, String payInfo) {
        // Same as startPayTask, but with no payChannel and the fixed value 30 in place of the
        // selected option's sort order, so selectedChannel may be unset here.
        resultPresenter = new PayResultPresenter(viewManager, toResultStatus(result),
                order, null, 30, orderId,
                payInfo);
        resultPresenter.checkResult();
    }

    public void setPayAmount(long payAmount) {
        this.payAmount = payAmount;
    }

    protected boolean isFixFlow() {
        return fixFlow;
    }

    // Uses the pay amount in the fixed flow, the order price otherwise.
    protected void updateExtraAmount() {
        // Example: after setFixFlow(true) and setPayAmount(500), extra becomes 500 whatever the
        // price. With the flag false, an order priced 1200 cents gets extra 1200.
        if (isFixFlow()) {
            order.setExtra(payAmount);
        } else {
            order.setExtra(order.getPriceCent());
        }
    }

    public void setOrder(PayOrder order) {
        this.order = order;
    }

    public void setCallbackInfo(CallbackInfo callbackInfo) {
        this.callbackInfo = callbackInfo;
    }

    public void setCallback(PayController callback) {
        this.callback = callback;
    }

    public void setActionInfo(ActionInfo actionInfo) {
        this.actionInfo = actionInfo;
    }

    public void setMergePayment(MergePaymentInfo mergePayment) {
        this.mergePayment = mergePayment;
    }

    public void setPayChannel(PayChannel payChannel) {
        this.payChannel = payChannel;
    }

    public void setViewManager(ViewControllerManager viewManager) {
        this.viewManager = viewManager;
    }

    public void setFixFlow(boolean fixFlow) {
        this.fixFlow = fixFlow;
    }
}
