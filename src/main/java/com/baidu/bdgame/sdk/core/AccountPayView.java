/*
 * Shows the account-side pay choices: a balance option, and a voucher option with a drop-down
 * selector. These choices are kept in step with a shared PayProgress object. A checkbox change or
 * click writes a step into PayProgress. refreshPayView then reads back its state, sets both
 * checkboxes, the row backgrounds and which of the merge and non-merge rows is visible, and
 * reports the state to the callback. The constructor must bind the views before it fills texts and
 * picks the initial step. The submit button hands the final state and order to the
 * PayModeListener.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.PayItemSelectListener;

public class AccountPayView extends LinearLayout
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    // 支付方式布局
    private View beanLayout;
    // 百度币复选框，选中表示使用百度币支付
    private CheckBox beanCheck;
    /**
     * Balance pay text; updateBeanPayText colours it from character index 2 to the end.
     */
    private TextView beanContent;

    private View voucherLayout;
    // 代金卷复选框
    private CheckBox voucherCheck;
    // 选中的代金卷
    private TextView voucherName;
    // 代金卷DropDown Icon
    private ImageView voucherDrop;
    /**
     * Row showing the chosen voucher; updateVoucher passes it with voucherName to the selector's
     * updateAnchor, and it opens the selector on click.
     */
    private View voucherItem;

    /**
     * Visible only in states 2 and 4, the states in which updateAddAmount fills addAmountText.
     */
    private View mergePayLayout;
    // 合并支付活动文字提示
    private TextView addAmountText;

    /**
     * Visible only in states 1 and 3, and hidden in states 0, 2 and 4.
     */
    private View nonMergePayLayout;
    private Button nonMergePayButton;
    // 更多支付方式 Icon
    private ImageView morePaymentDrop;

    // 代金券支付下拉列表
    private VoucherSelector voucherSelector;
    /**
     * Step copied from PayProgress after each refresh; selectCurrentMode writes it back as the
     * step without redrawing.
     */
    private int payModeIndex;
    // 记录重复选择
    private View lastCheckedView;
    /**
     * Together with lastCheckedView, the last checkbox event accepted by isDuplicateCheck.
     */
    private boolean lastChecked;
    /**
     * May be null. Then a checked mode is never rejected, initSelection picks no step, the voucher
     * row opens no selector and no mode change is reported.
     */
    public AccountPayCallback callback;
    /**
     * Shared pay progress; this view reads and writes its step, order and ready flag and reads its
     * state, balance and texts.
     */
    private PayProgress payFlowState;
    // 支付方式改变监听器
    public PayModeListener modeListener;

    /**
     * The layout is inflated without a parent and added at full width. bindViews must run first
     * because the later steps touch the bound views and the voucher selector that bindViews
     * creates.
     */
    public AccountPayView(Context context, PayProgress payFlowState, AccountPayCallback callback) {
        super(context);
        this.payFlowState = payFlowState;
        this.callback = callback;
        LayoutInflater mInflater = LayoutInflater.from(context);
        View mContent =
        mInflater.inflate(ResourceUtil.getLayoutId(context,
        "bdp_paycenter_view_fix_account"), null);
        this.addView(mContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT));
        bindViews();
        setupInitial();
        initViews();
    }

    /**
     * setupVoucherChoice fills the selector and picks a default order before updateVoucher shows
     * it.
     */
    private void setupInitial() {
        if (payFlowState.hasPayTypes()) {
            setupVoucherChoice();
            updateVoucher();
        }
        if (payFlowState.canUseBalance()) {
            updateBeanPayText();
        }
        // Sets text only in states 2 and 4; in any other state the merge text is left as inflated.
        updateAddAmount();
    }

    /**
     * Looks up each view by resource name and makes this view its click or check listener, so
     * every tap lands in onClick or onCheckedChanged.
     */
    private void bindViews() {
        beanLayout = findViewById(ResourceUtil.getId(getContext(),
        "bdp_baidu_bean_layout"));
        beanLayout.setOnClickListener(this);
        beanCheck = (CheckBox) findViewById(ResourceUtil.getId(getContext(),
        "bdp_baidu_bean_check"));
        beanCheck.setOnCheckedChangeListener(this);
        beanContent = (TextView) findViewById(ResourceUtil.getId(getContext(),
        "bdp_baidu_bean_content"));

        voucherLayout = findViewById(ResourceUtil.getId(getContext(),
        "bdp_voucher_layout"));
        voucherLayout.setOnClickListener(this);
        voucherCheck = (CheckBox) findViewById(ResourceUtil.getId(getContext(),
        "bdp_voucher_check"));
        voucherCheck.setOnCheckedChangeListener(this);
        voucherItem = findViewById(ResourceUtil.getId(getContext(),
        "bdp_voucher"));
        voucherItem.setOnClickListener(this);
        voucherName = (TextView) findViewById(ResourceUtil.getId(getContext(),
        "bdp_voucher_name"));
        voucherDrop = (ImageView) findViewById(ResourceUtil.getId(getContext(),
        "bdp_voucher_drop"));
        voucherDrop.setOnClickListener(this);

        mergePayLayout = findViewById(ResourceUtil.getId(getContext(),
        "bdp_merge_pay_layout"));
        addAmountText =
        (TextView) findViewById(ResourceUtil.getId(getContext(),
        "bdp_add_amount"));

        nonMergePayLayout = findViewById(ResourceUtil.getId(getContext(),
        "bdp_non_merge_pay_layout"));
        nonMergePayLayout.setOnClickListener(this);
        nonMergePayButton = (Button) findViewById(ResourceUtil.getId(getContext(),
        "bdp_non_merge_pay"));
        nonMergePayButton.setOnClickListener(this);
        morePaymentDrop = (ImageView) findViewById(ResourceUtil.getId(getContext(),
        "bdp_more_payment_drop"));
        morePaymentDrop.setOnClickListener(this);

        // The selector gets the order amount from PayProgress and reports picks through a
        // PayItemSelectListener that wraps this view.
        voucherSelector = new VoucherSelector(getContext(), payFlowState.getAmount());
        voucherSelector.setListener(new PayItemSelectListener(this));
    }

    // 选中直接使用百度币支付
    public void selectBeanPay() {
        payFlowState.setStep(1);
        refreshPayView();
    }

    /**
     * Public entry points used by PayContainerView: each writes a step (0, 1 or 2) and redraws at
     * once, bypassing the callback's isModeAllowed check.
     */
    public void selectAddAmountPay() {
        payFlowState.setStep(2);
        refreshPayView();
    }

    public void selectNoPay() {
        payFlowState.setStep(0);
        refreshPayView();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // An event repeated with the same box and value is ignored, including one raised again by
        // the setChecked calls inside the showMode methods.
        if (isDuplicateCheck(buttonView, isChecked)) {
            return;
        }

        // A newly checked box writes step 1 for balance or 2 for voucher. If a non-null callback
        // then rejects that step, the method returns before refreshing, so the step stays written
        // but the screen is not redrawn.
        if (isChecked) {
            if (buttonView == beanCheck) {
                selectPayMode(1);
            } else if (buttonView == voucherCheck) {
                selectPayMode(2);
            }

            if (!(callback == null || callback.isModeAllowed(payFlowState.getStep()))) {
                return;
            }
        }

        // Reached on unchecking or on an allowed check. With both boxes clear, the step falls back
        // to 0.
        if (!beanCheck.isChecked() && !voucherCheck.isChecked()) {
            selectPayMode(0);
        }
        refreshPayView();
    }

    /**
     * Returns true only when this event equals the recorded one, and otherwise records it.
     * Example: (beanCheck, true) then (beanCheck, true) returns false then true; a following
     * (beanCheck, false) returns false.
     */
    private boolean isDuplicateCheck(CompoundButton buttonView, boolean isChecked) {
        boolean existCheck = lastCheckedView == buttonView && lastChecked ==
        isChecked;
        if (!existCheck) {
            lastCheckedView = buttonView;
            lastChecked = isChecked;
        }
        return existCheck;
    }

    private void selectPayMode(int mode) {
        payFlowState.setStep(mode);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while ClickGuard.canClick() is false. Layout clicks only toggle their
        // checkbox, so the mode change itself happens in onCheckedChanged.
        if (ClickGuard.canClick()) {
            if (v == beanLayout) {
                beanCheck.toggle();
            } else if (v == voucherLayout) {
                voucherCheck.toggle();
            } else if (v == nonMergePayLayout) {
                selectPayMode(0);
                refreshPayView();
            } else if (v == voucherItem) {
                // The selector opens only when a non-null callback reports the mode as not
                // switchable. In every case the voucher box is then checked if it was not.
                if (callback == null || callback.isModeSwitchable()) {
                } else {
                    // 展示下拉框
                    voucherSelector.showVouchers();
                    updateDropIcon(true);
                }
                if (!voucherCheck.isChecked()) {
                    voucherCheck.toggle();
                }

            } else if (v == voucherDrop) {
                // The drop icons forward to their row's performClick, so they act as a click on
                // that row, guard included.
                voucherLayout.performClick();
            } else if (v == morePaymentDrop) {
                nonMergePayLayout.performClick();
            } else if (v == nonMergePayButton) {
                onSubmit();
            }
        }
    }

    private void onSubmit() {
        if (modeListener != null) {
            // Hands over the current state and order; the step is not passed.
            modeListener.onModeSelected(payFlowState.getState(), payFlowState.getOrder());
        }
    }

    /**
     * Static wrappers give code outside the class access to this view's private state and methods.
     */
    public static PayProgress getPayFlowState(AccountPayView view) {
        return view.payFlowState;
    }

    public static void updateDropIconFor(AccountPayView view, boolean isUp) {
        view.updateDropIcon(isUp);
    }

    private void updateDropIcon(boolean isUp) {
        if (isUp) {
            voucherDrop.setImageResource(ResourceUtil.getDrawableId(getContext(), "bdp_drop_black_up"));
        } else {
            voucherDrop.setImageResource(ResourceUtil.getDrawableId(getContext(), "bdp_drop_black_down"));
        }
    }

    public static void refreshPayMode(AccountPayView view) {
        view.refreshPayView();
    }

    /**
     * Maps states 0 to 4 to a layout. Any other value leaves the widgets unchanged but still
     * notifies the callback and stores the step.
     */
    private void refreshPayView() {
        switch (payFlowState.getState()) {
        case 0:
            showModeNone();
            break;
        case 1:
            showModeBean();
            break;
        case 2:
            showModeMerge();
            break;
        case 3:
            showModeVoucher();
            break;
        case 4:
            showModeMergeVoucher();
            break;
        default:
            break;
        }
        // The callback hears the new state only after the widgets have changed; then payModeIndex
        // takes the current step.
        notifyModeChanged();
        setPayModeIndex(payFlowState.getStep());
    }

    /**
     * Runs only with a callback. Once PayProgress is ready, its step is written back unchanged.
     * The first time, a switchable mode starts at 0; otherwise the first available of balance (1)
     * and voucher (2) is chosen, else 0. Example: not switchable, no balance, pay types present
     * gives step 2. Setting ready makes a later view on the same PayProgress keep the user's step.
     */
    private void initSelection() {
        if (callback != null) {
            if (payFlowState.isReady()) {
                payFlowState.setStep(payFlowState.getStep());
            } else {
                if (callback.isModeSwitchable()) {
                    payFlowState.setStep(0);
                } else {
                    // 百度币支付是否可用
                    if (payFlowState.canUseBalance()) {
                        payFlowState.setStep(1);
                    } else if (payFlowState.hasPayTypes()) {
                        payFlowState.setStep(2);
                    } else {
                        payFlowState.setStep(0);
                    }
                }
                payFlowState.setReady(true);
            }
        }
    }

    /**
     * Each showMode method sets both checkboxes, gives the row in use background bg2 and the
     * others bg1, and shows at most one of the merge and non-merge rows.
     */
    private void showModeNone() {
        beanCheck.setChecked(false);
        voucherCheck.setChecked(false);

        beanLayout
        .setBackgroundResource(ResourceUtil.getDrawableId(getContext(), "bdp_paycenter_coupon_bg1"));
        voucherLayout
        .setBackgroundResource(ResourceUtil.getDrawableId(getContext(), "bdp_paycenter_coupon_bg1"));
        mergePayLayout.setVisibility(GONE);

        nonMergePayLayout.setVisibility(GONE);
    }

    private void showModeBean() {
        beanCheck.setChecked(true);
        voucherCheck.setChecked(false);

        beanLayout
        .setBackgroundResource(ResourceUtil.getDrawableId(getContext(), "bdp_paycenter_coupon_bg2"));
        voucherLayout
        .setBackgroundResource(ResourceUtil.getDrawableId(getContext(), "bdp_paycenter_coupon_bg1"));
        mergePayLayout.setVisibility(GONE);

        nonMergePayLayout.setVisibility(VISIBLE);
    }

    /**
     * In merge mode the balance box stays checked, and the added-amount text is refreshed because
     * its value depends on the state.
     */
    private void showModeMerge() {
        beanCheck.setChecked(true);
        voucherCheck.setChecked(false);

        beanLayout
        .setBackgroundResource(ResourceUtil.getDrawableId(getContext(), "bdp_paycenter_coupon_bg2"));
        voucherLayout
        .setBackgroundResource(ResourceUtil.getDrawableId(getContext(), "bdp_paycenter_coupon_bg1"));
        mergePayLayout.setVisibility(VISIBLE);
        updateAddAmount();

        nonMergePayLayout.setVisibility(GONE);
    }

    private void showModeVoucher() {
        beanCheck.setChecked(false);
        voucherCheck.setChecked(true);

        beanLayout
        .setBackgroundResource(ResourceUtil.getDrawableId(getContext(), "bdp_paycenter_coupon_bg1"));
        voucherLayout
        .setBackgroundResource(ResourceUtil.getDrawableId(getContext(), "bdp_paycenter_coupon_bg2"));
        mergePayLayout.setVisibility(GONE);

        nonMergePayLayout.setVisibility(VISIBLE);
    }

    /**
     * Same as showModeVoucher except that the merge row and its text replace the non-merge row.
     */
    private void showModeMergeVoucher() {
        beanCheck.setChecked(false);
        voucherCheck.setChecked(true);

        beanLayout
        .setBackgroundResource(ResourceUtil.getDrawableId(getContext(), "bdp_paycenter_coupon_bg1"));
        voucherLayout
        .setBackgroundResource(ResourceUtil.getDrawableId(getContext(), "bdp_paycenter_coupon_bg2"));
        mergePayLayout.setVisibility(VISIBLE);
        updateAddAmount();

        nonMergePayLayout.setVisibility(GONE);
    }

    /**
     * Repeats setupInitial's text updates without setupVoucherChoice, so the voucher list and
     * default order are not reloaded here.
     */
    private void refreshLayout() {
        if (payFlowState.hasPayTypes()) {
            updateVoucher();
        }
        if (payFlowState.canUseBalance()) {
            updateBeanPayText();
        }
        updateAddAmount();
    }

    /**
     * The PayProgress order is marked as selected before the row and its name label are handed to
     * updateAnchor.
     */
    private void updateVoucher() {
        voucherSelector.setSelected(payFlowState.getOrder());
        voucherSelector.updateAnchor(voucherItem, voucherName);
    }

    /**
     * Checks canUseBalance again, so a call without a balance changes nothing.
     */
    private void updateBeanPayText() {
        if (payFlowState.canUseBalance()) {
            String text = String.format(
            ResourceUtil.getString(getContext(), "bdp_paycenter_pay_amount"),
            payFlowState.getPaidText());
            // Colours from index 2 to the end of the formatted text, leaving its first two
            // characters in the default colour.
            SpanTextHelper
            .setSpanColor(beanContent, text, ResourceUtil.getColor(getContext(), "bdp_color_ff3300"), 2,
            text.length());
        }
    }

    /**
     * Both states use one format string: state 2 fills it with the remaining amount, state 4 with
     * the discount text. Other states keep the last text.
     */
    private void updateAddAmount() {
        if (payFlowState.getState() == 2) {
            addAmountText.setText(getContext().getString(
            ResourceUtil.getStringId(getContext(), "bdp_paycenter_add_amount_pay"),
            payFlowState.getRemainingText()));
        } else if (payFlowState.getState() == 4) {
            addAmountText.setText(getContext().getString(
            ResourceUtil.getStringId(getContext(), "bdp_paycenter_add_amount_pay"),
            payFlowState.getDiscountText()));
        }
    }

    /**
     * Fills the order only when none is set, so an order chosen earlier survives a rebuilt view.
     */
    private void setupVoucherChoice() {
        voucherSelector.setVouchers(payFlowState.getPayTypes());
        if (payFlowState.getOrder() == null) {
            payFlowState.setOrder(voucherSelector.getSelectedVoucher());
        }
    }

    /**
     * Reloads texts, closes an open selector, then reapplies visibility, which ends in a full
     * refreshPayView and callback notice.
     */
    public void refresh() {
        refreshLayout();
        if (voucherSelector.isShowing()) {
            voucherSelector.dismiss();
        }
        refreshVisibility();
    }

    /**
     * The step is chosen before the first draw so that refreshVisibility renders it.
     */
    private void initViews() {
        initSelection();
        updatePayMode();
        refreshVisibility();
    }

    public void onPayResult(int state) {
        // Acts only for state value 9999, and only when pay types exist and the selector is open.
        if (state == 9999) {
            if (payFlowState.hasPayTypes() && voucherSelector.isShowing()) {
                voucherSelector.dismissDelayed(voucherItem);
            }
        }
    }

    public void setModeListener(PayModeListener modeListener) {
        this.modeListener = modeListener;
    }

    private void updatePayMode() {
        setPayModeIndex(payFlowState.getStep());
    }

    public void hidePaySelector() {
        if (voucherSelector.isShowing()) {
            voucherSelector.dismiss();
        }
    }

    public void setPayModeIndex(int payModeIndex) {
        this.payModeIndex = payModeIndex;
    }

    /**
     * Each row is hidden when its pay source is unavailable; the refreshPayView that follows sets
     * the checkboxes from the state either way.
     */
    public void refreshVisibility() {
        if (payFlowState.canUseBalance()) {
            beanLayout.setVisibility(VISIBLE);
        } else {
            beanLayout.setVisibility(GONE);
        }
        if (payFlowState.hasPayTypes()) {
            voucherLayout.setVisibility(VISIBLE);
        } else {
            voucherLayout.setVisibility(GONE);
        }
        refreshPayView();
    }

    /**
     * Writes the saved index back as the step without redrawing or notifying.
     */
    public void selectCurrentMode() {
        selectPayMode(getPayModeIndex());
    }

    /**
     * Reports the state from PayProgress, not the step.
     */
    public void notifyModeChanged() {
        if (callback != null) {
            callback.onPayModeChanged(payFlowState.getState());
        }
    }

    public int getPayModeIndex() {
        return payModeIndex;
    }
}
