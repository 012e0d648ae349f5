/*
 * Pay screen for entering a new credit card. Its bind methods, overridden from PayCenterView, look
 * up the buttons, texts and four edit fields in a portrait or landscape body layout, fill in the
 * amount text, and set click listeners kept in another package. Card input is parked in the
 * controller while the orientation changes and put back afterwards. Listeners read the fields and
 * run checkInputs through the static accessors, and the card-manage button opens the controller's
 * unbind dialog.
 */
package com.baidu.bdgame.sdk.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.platformsdk.controller.ViewControllerManager;

import unnamed.CardManageClickListener;
import unnamed.SubmitPayClickListener;
import unnamed.SupportBankClickListener;

/**
 * 信用卡充值
 */
public class CreditCardBindViewController extends PayCenterView {

    /**
     * The four edit fields are copied to the controller when the old orientation is left and
     * copied back when the new one is entered, so typed input survives rotation.
     */
    private int selectedIndex;
    /**
     * Card number, phone, expiry and code inputs, each looked up in bindPayContent.
     */
    private EditText cardNumberEdit;
    private EditText phoneEdit;
    private EditText validEdit;
    private EditText codeEdit;
    /**
     * Its listener is set in bindEvents, not when it is looked up.
     */
    private Button payButton;
    private TextView bigTipText;
    private Button landCardManageButton;
    private Button cardManageButton;
    private TextView payMoneyText;
    private Button supportBankButton;
    /**
     * The same controller is also passed to the superclass; this typed copy gives access to the
     * card methods.
     */
    private CreditCardBindController controller;

    public CreditCardBindViewController(ViewControllerManager manager, CreditCardBindController controller) {
        super(manager, controller);
        this.controller = controller;
    }

    /**
     * These static accessors let the click listeners, which are built with this view and kept in
     * another package, reach its private fields and checks.
     */
    public static int getSelectedIndex(CreditCardBindViewController payView) {
        // Returns 0 until setSelectedIndex is first called.
        return payView.selectedIndex;
    }

    /**
     * Returns true only when every check in checkInputs passes. On failure a toast has already
     * been shown.
     */
    public static boolean isInputValid(CreditCardBindViewController payView, String cardNo, String expires, String cvv2,
            String phone) {
        return payView.checkInputs(cardNo, expires, cvv2, phone);
    }

    public static CreditCardBindController getController(CreditCardBindViewController payView) {
        return payView.controller;
    }

    public static EditText getCardNumberEdit(CreditCardBindViewController payView) {
        // These edit fields are null until bindPayContent has run.
        return payView.cardNumberEdit;
    }

    public static EditText getPhoneEdit(CreditCardBindViewController payView) {
        return payView.phoneEdit;
    }

    public static EditText getValidEdit(CreditCardBindViewController payView) {
        return payView.validEdit;
    }

    public static EditText getCodeEdit(CreditCardBindViewController payView) {
        return payView.codeEdit;
    }

    @Override
    protected void bindPayList(ViewGroup viewGroup) {
        // Bound here rather than in bindPayContent; bindEvents needs it non-null.
        supportBankButton = (Button) viewGroup
                .findViewById(ResourceUtil.getId(activity, "btn_support_bank"));
    }

    public void setSelectedIndex(int index) {
        // Only stores the index; no view is updated when it changes.
        this.selectedIndex = index;
    }

    @Override
    protected void bindPayContent(ViewGroup viewGroup) {
        payMoneyText = (TextView) viewGroup
                .findViewById(ResourceUtil.getId(activity, "txt_pay_money"));
        cardNumberEdit = (EditText) viewGroup
                .findViewById(ResourceUtil.getId(activity, "edt_credit_number"));
        phoneEdit = (EditText) viewGroup
                .findViewById(ResourceUtil.getId(activity, "edt_credit_phone"));
        validEdit = (EditText) viewGroup
                .findViewById(ResourceUtil.getId(activity, "edt_credit_valid"));
        codeEdit = (EditText) viewGroup
                .findViewById(ResourceUtil.getId(activity, "edt_credit_code"));
        payButton = (Button) viewGroup
                .findViewById(ResourceUtil.getId(activity, "btn_pay"));

        // payMoneyText shows controller.getAmountText(), while the footer tip formats
        // controller.getFee() instead.
        payMoneyText.setText(activity.getString(ResourceUtil.getStringId(activity,
                "bdp_paycenter_credit_pay_money"), controller.getAmountText()));
    }

    @Override
    protected void bindFooter(ViewGroup viewGroup) {
        // Landscape and portrait layouts carry different footer buttons, so only the button of the
        // current layout is looked up and given a listener. The other button field stays null.
        if (isLandscape()) {
            bigTipText = (TextView) viewGroup
                    .findViewById(ResourceUtil.getId(activity, "txt_layout_land_out_money_tip"));
            landCardManageButton = (Button) viewGroup
                    .findViewById(ResourceUtil.getId(activity,
                            "btn_layout_land_card_manage"));

            // The tip gets the formatted fee but starts hidden.
            bigTipText.setText(activity.getString(ResourceUtil.getStringId(activity,
                    "bdp_paycenter_pay_big_tips"), getPayAmountText()));
            // GONE rather than INVISIBLE, so the hidden tip takes no space.
            bigTipText.setVisibility(View.GONE);
            // Both orientations give their button the same CardManageClickListener, so the click
            // does the same thing in either layout.
            landCardManageButton.setOnClickListener(new CardManageClickListener(this));
        } else {
            cardManageButton = (Button) viewGroup
                    .findViewById(ResourceUtil.getId(activity, "btn_content_card_manage"));
            cardManageButton.setOnClickListener(new CardManageClickListener(this));
        }
    }

    @Override
    protected void bindEvents() {
        // Both buttons are used without null checks, so bindPayList and bindPayContent must run
        // before this.
        supportBankButton.setOnClickListener(new SupportBankClickListener(this));
        payButton.setOnClickListener(new SubmitPayClickListener(this));
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected int getLandscapeLayoutId() {
        // Same body layouts as the saved-card screen; only that screen sets its own content
        // layout.
        return ResourceUtil.getLayoutId(activity, "bdp_paycenter_pay_body_landscape");
    }

    @Override
    protected int getPortraitLayoutId() {
        return ResourceUtil.getLayoutId(activity, "bdp_paycenter_pay_body");
    }

    public void showCardManageDialog() {
        // Delegates straight to the controller's unbind dialog.
        controller.showUnbindDialog();
    }

    protected String getPayAmountText() {
        // Formats the fee, not the amount shown in payMoneyText, for the landscape tip.
        return AmountUtils.formatAmount(controller.getFee());
    }

    /**
     * 切换屏幕方向
     */
    @Override
    protected void onEnterNewScreenOrientation() {
        // The superclass's own switch runs before the fields are refilled.
        super.onEnterNewScreenOrientation();
        // Restoring is skipped until the view is initialized, since the edit fields may not be
        // bound yet.
        if (!isInitialized()) {
            return;
        }
        // Fields are read back by position, in the same order onExitOldScreenOrientation passes
        // them to setCardInfo. When a field is added or moved, keep both orders in step.
        cardNumberEdit.setText(controller.getCardNo());
        phoneEdit.setText(controller.getPhone());
        validEdit.setText(controller.getValidThru());
        codeEdit.setText(controller.getCvv2());
    }

    /**
     * 切换屏幕方向
     */
    @Override
    protected void onExitOldScreenOrientation() {
        super.onExitOldScreenOrientation();
        // Nothing to save when the content was never bound.
        if (cardNumberEdit == null) {
            return;
        }
        String no = cardNumberEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String validThru = validEdit.getText().toString();
        String cvv2 = codeEdit.getText().toString();

        // setCardInfo takes phone second and the code last, an order unlike onSubmit's card,
        // expiry, code, phone.
        controller.setCardInfo(no, phone, validThru, cvv2);
    }

    /**
     * expires is not trimmed, so an expiry of a single space passes the length check.
     */
    private boolean checkInputs(String cardNo, String expires, String cvv2, String phone) {
        // An empty expiry is reported on its own, before the controller checks the other three
        // values. Each call shows at most one toast.
        if (expires.length() == 0) {
            // A string resource id is passed, so the toast text is resolved from resources.
            Toast.makeText(activity, ResourceUtil.getStringId(activity, "bdp_paycenter_tip_credit_card_notnull_error"),
                    Toast.LENGTH_SHORT).show();
        } else if (!controller.validateInputs(cardNo, cvv2, phone)) {
            Toast.makeText(
                    activity,
                    ResourceUtil.getStringId(activity, "bdp_paycenter_tip_credit_card_codeordate_error"),
                    Toast.LENGTH_SHORT).show();
        } else {
            return true;
        }
        return false;
    }
}
