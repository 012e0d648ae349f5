/*
 * Drives the staged payment for a PayCenterController host. The constructor builds a PayProgress
 * from the host's balance and order. payAmount validates an amount, writes it into the order as
 * cents and starts the balance payment. applyOrderData appends a voucher's detail to the coupon
 * list and starts the discount payment. pay(channel) starts the main payment with an amount and a
 * part type taken from the current progress state. Every path shares the host's coupon ActionInfo,
 * which getDetails creates on first use, and the voucher dialog is created once and reused.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;

import com.baidu.platformsdk.controller.ViewControllerManager;

import unnamed.PayPresenterListener;
import unnamed.VoucherDialogListener;

/**
 * 支付流程更新布局的 Presenter.
 *
 * @see PayCenterController
 */
public class PayPresenter {

    private PayCenterController host;
    private PayProgress progress;
    private TipsDialog dialog;
    private ViewControllerManager manager;
    private PayListener listener;
    /**
     * These private step codes are 0 and 1, unlike the STEP_* values in PayProgress, so the two
     * sets cannot be swapped.
     */
    private final int STEP_BALANCE = 0;
    private final int STEP_DISCOUNT = 1;

    public PayPresenter(PayCenterController host, ViewControllerManager manager) {
        this.host = host;
        this.manager = manager;
        this.listener = new PayPresenterListener(this);
        // Runs inside the constructor, so the host must already provide the order and balance.
        this.initProgress();
    }

    public static PayCenterController getHostOf(PayPresenter presenter) {
        return presenter.host;
    }

    private void applyOrderData(Voucher detail) {
        getDetails().addItem(detail.getDetail());
        // The detail is added before the discount payment starts, so startSimplePay receives it in
        // the coupon list.
        dispatchStep(STEP_DISCOUNT);
    }

    public static void dispatchStepOf(PayPresenter presenter, int step) {
        presenter.dispatchStep(step);
    }

    public static void showVoucherDialogOf(PayPresenter presenter, Voucher data) {
        presenter.showVoucherDialog(data);
    }

    public static TipsDialog getDialogOf(PayPresenter presenter) {
        return presenter.dialog;
    }

    /**
     * Step values other than the two codes do nothing.
     */
    private void dispatchStep(int step) {
        if (step == STEP_BALANCE) {
            startBalancePay();
        } else if (step == STEP_DISCOUNT) {
            startDiscountPay();
        }
    }

    private void showVoucherDialog(final Voucher data) {
        Context activity = host.getActivity();
        // The dialog and its listener are built on the first call only; later calls reuse them.
        if (dialog == null) {
            dialog = new TipsDialog(activity);
            dialog.setTitleText(activity.getResources().getString(ResourceUtil.getStringId(activity, "bdp_tips")));
            dialog.setListener(new VoucherDialogListener(this, data));
        }
        // The content is formatted again on every call with that voucher's amount.
        dialog.setContent(activity.getResources().getString(
                ResourceUtil.getStringId(activity, "bdp_paycenter_voucher_pay_tips"), Double.valueOf(data.getAmount())));
        dialog.show();
    }

    public static void applyOrderDataOf(PayPresenter presenter, Voucher detail) {
        presenter.applyOrderData(detail);
    }

    /**
     * The computed cents overwrite the order price before the balance payment reads it.
     */
    private void applyAmount(int amountInYuan) {
        PayAmountInfo info = PayAmountInfo.createBaiduBean(amountInYuan);
        long cents = AmountUtils.computeCents(info);
        host.getOrder().setPriceCent(cents);
        dispatchStep(STEP_BALANCE);
    }

    private void startBalancePay() {
        // The current order price is copied into the extra field before the card payment starts.
        host.getOrder().setExtra(host.getOrder().getPriceCent());

        host.getPayFlow().startCardPay(
                host,
                host.getOrder(),
                host.getLastPayType(),
                host.getVoucherInfo(),
                host.getCouponInfo(),
                manager);
    }

    /**
     * True only for STATE_BALANCE_PAID or STATE_DISCOUNT_PAID.
     */
    private boolean isDiscountState() {
        return progress.getState() == PayProgress.STATE_BALANCE_PAID
                || progress.getState() == PayProgress.STATE_DISCOUNT_PAID;
    }

    private void updateDiscount(int state) {
        switch (state) {
            // Only STATE_DISCOUNT_PAID adds the progress order's detail; every other state leaves
            // the coupons unchanged.
            case PayProgress.STATE_DISCOUNT_PAID: {
                Voucher order = progress.getOrder();
                getDetails().addItem(order.getDetail());
                break;
            }
        }
    }

    private void startDiscountPay() {
        host.getOrder().setExtra(host.getOrder().getPriceCent());

        host.getPayFlow().startSimplePay(
                host,
                host.getOrder(),
                host.getVoucherInfo(),
                host.getCouponInfo(),
                manager);
    }

    public PayListener getListener() {
        return listener;
    }

    public void payAmount(int amountInYuan) {
        // Nothing happens unless AmountUtils.checkPositive accepts the amount.
        if (AmountUtils.checkPositive(host.getContext(), amountInYuan)) {
            applyAmount(amountInYuan);
        }
    }

    private ActionInfo getDetails() {
        // Creates the coupon info on the host on first use, so every payment path adds to the same
        // object.
        if (host.getCouponInfo() == null) {
            host.setCouponInfo(new ActionInfo());
        }
        return host.getCouponInfo();
    }

    private MergePaymentInfo getPayType(int state) {
        MergePaymentInfo payType = null;
        switch (state) {
            // Only STATE_BALANCE_PAID maps to PART_PAY; every other state gives null.
            case PayProgress.STATE_BALANCE_PAID:
                payType = MergePaymentInfo.PART_PAY;
                break;
        }
        return payType;
    }

    public void pay(PayChannel channel) {
        // The amount is read from the progress state before anything else changes.
        long amount = getPendingAmount();
        ActionInfo coupons = getDetails();
        // Only BaiduPay gets the host's main pay item added to the coupons, and only when that
        // item exists.
        if (PayChannelHelper.isBaiduPay(host.getContext(), channel)) {
            if (host.getMainPayItem() != null) {
                coupons.addItem(host.getMainPayItem());
            }
        }
        // This must run before startPay so the order detail is in the coupon list it
        // receives.
        updateDiscount(progress.getState());
        host.getPayFlow().startPay(host.getOrder(),
                channel,
                host.getVoucherInfo(),
                coupons,
                isDiscountState(),
                getPayType(progress.getState()),
                amount,
                manager);
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void onResume() {
    }

    public boolean isAvailable() {
        // Reports the host's add-amount mode.
        return host.isAddAmountMode();
    }

    public PayProgress getProgress() {
        return progress;
    }

    /**
     * Argument order matters: the balance's cents become the balance, and the order price becomes
     * the amount to pay.
     */
    public void initProgress() {
        progress = new PayProgress();
        progress.configure(
                host.getBalance().getCents(),
                host.getOrder().getPriceCent(),
                host.getBalance().getItems(),
                host.isMultiPayMode(),
                host.isBalanceEnabled());
    }

    /**
     * With STEP_BALANCE, an amount of 1000 cents and a balance of 300, the state is
     * STATE_BALANCE_PAID and the result is 700. Under STATE_DISCOUNT_PAID the result is the amount
     * left after the voucher, and any other state gives 0.
     */
    public long getPendingAmount() {
        long amount = 0;
        if (progress.getState() == PayProgress.STATE_BALANCE_PAID) {
            amount = progress.getRemaining();
        } else if (progress.getState() == PayProgress.STATE_DISCOUNT_PAID) {
            amount = progress.getDiscount();
        }
        return amount;
    }

    public boolean isWaitingPayment() {
        // True when the progress needs an action or is deferred.
        return progress.isActionRequired()
                || progress.isDeferred();
    }

}
