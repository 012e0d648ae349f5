/*
 * Pays an order in one step with a password payment. doPay shows loading on the
 * PayCenterController passed to the constructor and dispatches the payment for the first entry of
 * payChannel's amount ranges, with a BeanPayCallback that holds this channel. Static accessors
 * expose payInfo and the view to code outside the class.
 */
package com.baidu.bdgame.sdk.core;

import unnamed.BeanPayCallback;

public class BaiduBeanPayChannel extends NamedPayChannel {

    private static final String CHANNEL_NAME = "BaiduBean";

    private PasswordPayResult payInfo;
    private PayCenterController payView;

    public BaiduBeanPayChannel(PayCenterController payCenterView) {
        super(CHANNEL_NAME);
        this.payView = payCenterView;
    }

    @Override
    public PayResultStatus toResultStatus(int result) {
        // Code 0 is success and any other code is fail; this channel has no submitted state.
        return result == 0 ? PayResultStatus.success : PayResultStatus.fail;
    }

    @Override
    public void doPay() {
        payView.showLoading();
        SpanTextHelper.logPayOrder(getClass(), order);
        // Only element 0 of getAmountRanges is used, cast to PayOption2, so an empty list throws
        // before any request is made. A false return means no request was sent, so loading is
        // hidden and the failure tip is shown.
        if (!BdGameApi.dispatchPasswordPay(payView.getContext(), (PayOption2) payChannel.getAmountRanges().get(0),
                order, callbackInfo, actionInfo, new BeanPayCallback(this))) {
            payView.hideLoading();
            SpanTextHelper.showPayFailed(payView.getContext());
        }
    }

    public static PasswordPayResult setPayInfo(BaiduBeanPayChannel baiduBeanPayChannel,
            PasswordPayResult payInfo) {
        baiduBeanPayChannel.payInfo = payInfo;
        return payInfo;
    }

    public static PayCenterController getPayView(BaiduBeanPayChannel baiduBeanPayChannel) {
        return baiduBeanPayChannel.payView;
    }

    public static PasswordPayResult getPayInfo(BaiduBeanPayChannel baiduBeanPayChannel) {
        return baiduBeanPayChannel.payInfo;
    }
}
