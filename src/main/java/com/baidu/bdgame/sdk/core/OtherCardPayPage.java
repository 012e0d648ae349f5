/*
 * Stores the state for a page with preset amounts and free input. setAmounts provides the cent
 * values, labels and limits, and loadData proceeds only when amounts are set. Typed yuan values
 * are converted with yuanToCentsFloat for preset matching, limit checks and the value passed to
 * the listener. Views for both orientations are CustomAmountPayView instances.
 */
package com.baidu.bdgame.sdk.core;

import android.os.Bundle;

import com.baidu.platformsdk.controller.OrientationViewController;
import com.baidu.platformsdk.controller.ViewControllerManager;

import java.util.List;

/**
 * Card page with preset amounts and free input within min and max. It also keeps the selected preset
 * and the typed text passed in through setInputState.
 */
public class OtherCardPayPage extends PayCenterBaseController {

    private int selectedIndex;
    private PayOrder account;
    private String hintText;
    private List amounts;
    private long minAmount, maxAmount;
    private String inputText;
    private String[] amountTexts;
    private AmountSelectListener listener;

    public OtherCardPayPage(ViewControllerManager vcm) {
        super(vcm);
    }

    public long getAmountAt(int pos) {
        // A null list gives 0. A pos outside the list throws.
        return amounts == null ? 0 : (Long) amounts.get(pos);
    }

    @Override
    protected void loadData() {
        // Passing a null list to setAmounts also leaves this null, so the page prepares to leave
        // and goes back.
        if (amounts != null) {
            start0(null);
        } else {
            SpanTextHelper.prepareLeave(getActivity());
            getViewControllerManager().onBackPressed();
        }
    }

    public void selectAmountByValue(float inputAmount) {
        // Converts the typed yuan value to cents and passes it on. No limit check happens here, so
        // belowMinAmount and exceedsMaxAmount have to be consulted separately.
        notifyAmount(AmountUtils.yuanToCentsFloat(inputAmount));
    }

    public void notifyAmount(long amount) {
        // Without a listener the amount is dropped.
        if (listener != null) {
            listener.onAmountSelected(amount);
        }
    }

    public void setInputState(int selectedIndex, String inputText) {
        // The index is what getSelectedIndex() returns later.
        this.selectedIndex = selectedIndex;
        this.inputText = inputText;
    }

    public void setAccount(PayOrder account) {
        this.account = account;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public void setAmounts(List amounts, long min, long max) {
        this.amounts = amounts;
        this.amountTexts = AmountUtils.formatCentsList(amounts);
        this.minAmount = min;
        // The maximum passes through capAmount, so the stored limit may differ from the max that
        // was passed in.
        this.maxAmount = AmountUtils.capAmount(max);
    }

    public void setListener(AmountSelectListener listener) {
        this.listener = listener;
    }

    public int indexOfAmount(float inputAmount) {
        // Exact equality on the converted cent value. It returns -1 when nothing matches or no
        // amounts are set.
        if (amounts != null) {
            for (int index = 0; index < amounts.size(); index++) {
                if (AmountUtils.yuanToCentsFloat(inputAmount) == (Long) amounts.get(index)) {
                    return index;
                }
            }
        }
        return -1;
    }

    public boolean exceedsMaxAmount(float inputAmount) {
        // Both limit checks are strict, so amounts equal to either limit pass.
        return AmountUtils.yuanToCentsFloat(inputAmount) > maxAmount;
    }

    public boolean belowMinAmount(float amount) {
        return AmountUtils.yuanToCentsFloat(amount) < minAmount;
    }

    public String getMaxAmountText() {
        return AmountUtils.formatAmount(maxAmount);
    }

    public String getMinAmountText() {
        return AmountUtils.formatAmount(minAmount);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String[] getAmountTexts() {
        return amountTexts;
    }

    public String getHintText() {
        return hintText;
    }

    public String getInputText() {
        return inputText;
    }

    public String getRatioText() {
        // Reads the order, so setAccount must have run first.
        return String.format(ResourceUtil.getString(getContext(), "bdp_paycenter_exchange_ratio"),
                account.getRatio(), account.getProductName());
    }

    @Override
    protected OrientationViewController onCreateLandscapeViewController(final ViewControllerManager vcm) {
        CustomAmountPayView view = new CustomAmountPayView(vcm, this);
        view.setLandscape(true);
        // Header layouts differ by orientation. The content layout is shared.
        int asid = ResourceUtil.getLayoutId(getContext(), "bdp_paycenter_layout_paymode_name_other_land");
        view.setHeaderLayout(asid);
        int psid = ResourceUtil.getLayoutId(getContext(), "bdp_paycenter_paycontent_card_other");
        view.setContentLayout(psid);
        return view;
    }

    @Override
    protected OrientationViewController onCreatePortraitViewController(final ViewControllerManager vcm) {
        CustomAmountPayView view = new CustomAmountPayView(vcm, this);
        view.setLandscape(false);
        int asid = ResourceUtil.getLayoutId(getContext(), "bdp_paycenter_layout_paymode_name_other");
        view.setHeaderLayout(asid);
        int psid = ResourceUtil.getLayoutId(getContext(), "bdp_paycenter_paycontent_card_other");
        view.setContentLayout(psid);
        return view;
    }

    @Override
    protected void onResume(boolean isFront, Bundle args) {
        super.onResume(isFront, args);
        // Every return to the front runs the amounts check again.
        if (isFront) {
            loadData();
        }
    }
}
