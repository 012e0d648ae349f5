/*
 * Backs the pay-center screen where the user picks a listed amount or types another one.
 * setOptions supplies the listed amounts with a lower and an upper bound, and setRateInfo supplies
 * the ratio text. Typed values arrive as floats and are turned into longs with
 * AmountUtils.yuanToCentsFloat before being checked against the bounds, matched to an option or
 * sent to the AmountSelectListener. The selected index and the typed text are kept so the view can
 * read them back, and a lazily built loading dialog is resized on rotation.
 */
package com.baidu.bdgame.sdk.core;

import android.os.Bundle;

import com.baidu.platformsdk.controller.OrientationViewController;
import com.baidu.platformsdk.controller.ViewControllerManager;

import java.util.List;

/**
 * 其他面额数额，进行输入框输入 充值
 * 
 */
public class OtherCardPayController extends PayCenterBaseController {

    /**
     * List of Long amounts. Its positions match amountTexts and the values returned by
     * findOptionIndex.
     */
    private List options;
    private PayOrder rateInfo;
    private AmountSelectListener listener;
    /**
     * Display strings rebuilt from options on each setOptions call.
     */
    private String[] amountTexts;
    private int selectedIndex;
    private String inputText;
    private long minAmount;
    private long maxAmount;
    private LoadingDialog loadingDialog;

    public OtherCardPayController(ViewControllerManager viewControllerManager) {
        super(viewControllerManager);
    }

    /**
     * A null list gives 0. Any other position must be valid, and the element must be a Long.
     */
    public long getCardAmount(int position) {
        return options == null ? 0 : (Long) options.get(position);
    }

    @Override
    protected void loadData() {
        start(null);
    }

    public void setAmountByRatio(float amount) {
        // The float is converted before notifying, so the listener always receives the converted
        // long.
        long centsAmount = AmountUtils.yuanToCentsFloat(amount);
        notifyAmountChanged(centsAmount);
    }

    public void setInputState(int selectedIndex, String inputText) {
        this.selectedIndex = selectedIndex;
        this.inputText = inputText;
    }

    public void notifyAmountChanged(long amount) {
        if (listener != null) {
            listener.onAmountSelected(amount);
        }
    }

    public void setRateInfo(PayOrder rateInfo) {
        this.rateInfo = rateInfo;
    }

    public void setListener(AmountSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Only the upper bound passes through capAmount. The lower bound is stored unchanged.
     */
    public void setOptions(List options, long min, long max) {
        this.options = options;
        amountTexts = AmountUtils.formatCentsList(options);
        minAmount = min;
        maxAmount = AmountUtils.capAmount(max);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void showProgress(int orientation) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    /**
     * The comparison is strict, so an input equal to the stored maximum after conversion is still
     * allowed.
     */
    public boolean isAboveMax(float amount) {
        long centsAmount = AmountUtils.yuanToCentsFloat(amount);
        return centsAmount > maxAmount;
    }

    public boolean isBelowMin(float amount) {
        long centsAmount = AmountUtils.yuanToCentsFloat(amount);
        return centsAmount < minAmount;
    }

    public String getInputText() {
        return inputText;
    }

    public String getRatioText() {
        // Needs setRateInfo first, because rateInfo is read without a null check.
        return String.format(ResourceUtil.getString(getContext(), "bdp_paycenter_exchange_ratio"),
                rateInfo.getRatio(), rateInfo.getProductName());
    }

    /**
     * Returns the first option equal to the converted input, or -1 when there is no match or no
     * list.
     */
    public int findOptionIndex(float amount) {
        if (options != null) {
            for (int i = 0; i < options.size(); i++) {
                // The input is converted again on each pass, and the comparison is an exact match
                // of longs.
                if (AmountUtils.yuanToCentsFloat(amount) == (Long) options.get(i)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public String[] getAmountTexts() {
        return amountTexts;
    }

    public String getMaxText() {
        return AmountUtils.formatAmount(maxAmount);
    }

    public String getMinText() {
        return AmountUtils.formatAmount(minAmount);
    }

    @Override
    protected OrientationViewController onCreateLandscapeViewController(ViewControllerManager viewControllerManager) {
        OtherCardPayViewController controller = new OtherCardPayViewController(viewControllerManager, this);
        controller.setOrientationType(1);
        controller.setLandscape(true);
        controller.setListLayoutId(ResourceUtil.getLayoutId(context, "bdp_paycenter_layout_paymode_credit_land"));
        controller.setContentLayoutId(ResourceUtil.getLayoutId(context, "bdp_paycenter_paycontent_card_other"));
        return controller;
    }

    @Override
    protected OrientationViewController onCreatePortraitViewController(ViewControllerManager viewControllerManager) {
        OtherCardPayViewController controller = new OtherCardPayViewController(viewControllerManager, this);
        controller.setOrientationType(0);
        controller.setLandscape(false);
        controller.setListLayoutId(ResourceUtil.getLayoutId(context, "bdp_paycenter_layout_paymode_credit"));
        controller.setContentLayoutId(ResourceUtil.getLayoutId(context, "bdp_paycenter_paycontent_card_other"));
        return controller;
    }

    @Override
    protected void onResume(boolean firstTime, Bundle params) {
        super.onResume(firstTime, params);
        if (firstTime) {
            loadData();
        }
    }

    @Override
    protected void onScreenOrientationChanged() {
        super.onScreenOrientationChanged();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.adjustDialogWidth();
        }
    }

}
