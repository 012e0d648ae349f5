/*
 * Holds the data for a page with preset amounts and a typed amount. setAmounts stores the preset
 * cent values, their labels, the minimum and a capped maximum, and loadData proceeds only after
 * that call. Typed yuan values go through yuanToCentsFloat before they are matched against presets
 * or limits. selectAmount passes a cent amount to the listener if one is set.
 */
package com.baidu.bdgame.sdk.core;

import android.os.Bundle;

import com.baidu.platformsdk.controller.OrientationViewController;
import com.baidu.platformsdk.controller.ViewControllerManager;

import java.util.List;

public class OtherAmountPayPage extends PayCenterBaseController {

    /**
     * Only stored and returned here. Nothing in the page checks it against the amounts.
     */
    private int selectedIndex;
    private PayOrder account;
    private List amounts;
    private String[] amountTexts;
    private AmountSelectListener listener;
    private long minAmount, maxAmount;

    public OtherAmountPayPage(ViewControllerManager vcm) {
        super(vcm);
    }

    @Override
    protected void loadData() {
        // amountTexts is only set by setAmounts, so without that call the page leaves instead of
        // loading.
        if (amountTexts != null) {
            start0(null);
        } else {
            SpanTextHelper.prepareLeave(getActivity());
            getViewControllerManager().onBackPressed();
        }
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void selectAmount(long amount) {
        if (listener != null) {
            listener.onAmountSelected(amount);
        }
    }

    public void setAccount(PayOrder account) {
        this.account = account;
    }

    public void setListener(AmountSelectListener listener) {
        this.listener = listener;
    }

    public void setAmounts(List amounts, long min, long max) {
        // The maximum passes through capAmount, so the stored limit and getMaxAmountText may
        // differ from the max that was passed in.
        this.amounts = amounts;
        this.amountTexts = AmountUtils.formatCentsList(amounts);
        this.minAmount = min;
        this.maxAmount = AmountUtils.capAmount(max);
    }

    public String[] getAmountTexts() {
        return amountTexts;
    }

    public long getAmountAt(int pos) {
        // A null list gives 0. A pos outside the list throws.
        return amounts == null ? 0 : (Long) amounts.get(pos);
    }

    public int indexOfAmount(float inputAmount) {
        // Matching uses exact equality on the converted cent value. It returns -1 when nothing
        // matches or no amounts are set.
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
        // Both limit checks are strict, so amounts equal to the minimum or to the capped maximum
        // pass.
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

    public String getRatioText() {
        // Reads the order, so setAccount must have run first.
        return String.format(ResourceUtil.getString(getContext(), "bdp_paycenter_exchange_ratio"),
                account.getRatio(), account.getProductName());
    }

    @Override
    protected OrientationViewController onCreateLandscapeViewController(final ViewControllerManager vcm) {
        OutMoneyPayView view = new OutMoneyPayView(vcm, this);
        view.setLandscape(true);
        int asid = ResourceUtil.getLayoutId(context, "bdp_paycenter_layout_paymode_name_other_land");
        view.setHeaderLayout(asid);
        int psid = ResourceUtil.getLayoutId(context, "bdp_paycenter_paycontent_card_other");
        view.setContentLayout(psid);
        return view;
    }

    @Override
    protected OrientationViewController onCreatePortraitViewController(final ViewControllerManager vcm) {
        OutMoneyPayView view = new OutMoneyPayView(vcm, this);
        view.setLandscape(false);
        int asid = ResourceUtil.getLayoutId(context, "bdp_paycenter_layout_paymode_name_other");
        view.setHeaderLayout(asid);
        int psid = ResourceUtil.getLayoutId(context, "bdp_paycenter_paycontent_card_other");
        view.setContentLayout(psid);
        return view;
    }

    @Override
    protected void onResume(boolean isFront, Bundle args) {
        super.onResume(isFront, args);
        // Every return to the front runs the amountTexts check again.
        if (isFront) {
            loadData();
        }
    }
}
