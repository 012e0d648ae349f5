/*
 * Backs the add-bank-card screen of the pay center, holding the typed card details, the amount,
 * the fee and the length rules for the inputs. It builds separate landscape and portrait view
 * controllers, which differ only in orientation type and layout ids, and hands each one this
 * controller. Entered data leaves through submit to the CreditCardBindListener, while the card
 * list and CardSelectListener feed a card-management dialog. The loading and card dialogs are each
 * created lazily, reused afterwards and resized when the screen rotates.
 */
package com.baidu.bdgame.sdk.core;

import android.os.Bundle;

import com.baidu.platformsdk.controller.OrientationViewController;
import com.baidu.platformsdk.controller.ViewControllerManager;

import java.util.List;

/**
 * 新增一张银行卡 ，手机 充值
 * 
 */
public class CreditCardBindController extends PayCenterBaseController {

    /**
     * Length rules for the three card inputs: getChannels checks the card number, getBeanChannels
     * the CVV2 and getGameChannels the phone.
     */
    private PayChannelGroups inputRules;
    /**
     * Card list handed to the management dialog when that dialog is first created.
     */
    private List cards;
    private String cardNo;
    private String phone;
    private String validThru;
    private String cvv2;
    /**
     * Stored as a raw long and turned into display text only in getAmountText.
     */
    private long amount;
    private CardSelectListener cardListListener;
    private CreditCardBindListener callback;
    /**
     * Holds the fee after it passes through AmountUtils.capAmount in setFee.
     */
    private long fee;
    private LoadingDialog loadingDialog;
    /**
     * Built once and then reused, so the cards and listener it got at creation stay in effect
     * until resetUnbindDialog clears it.
     */
    private CreditManageDialog unbindDialog;

    public CreditCardBindController(ViewControllerManager viewControllerManager) {
        super(viewControllerManager);
    }

    @Override
    protected void loadData() {
        // loadData always starts with a null argument.
        start(null);
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    /**
     * The dialog is built once and the orientation argument is not used. Rotation is handled in
     * onScreenOrientationChanged instead.
     */
    public void showProgress(int orientation) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    public void setCallback(CreditCardBindListener callback) {
        this.callback = callback;
    }

    public void setCardListListener(CardSelectListener cardListListener) {
        this.cardListListener = cardListListener;
    }

    public void setInputRules(PayChannelGroups inputRules) {
        this.inputRules = inputRules;
    }

    /**
     * Only forwards to the callback, so nothing happens if none is set.
     */
    public void submit(String cardNo, String validThru, String cvv2, String phone) {
        if (callback != null) {
            callback.onSubmit(cardNo, validThru, cvv2, phone);
        }
    }

    public void setCards(List cards) {
        this.cards = cards;
    }

    /**
     * Checks lengths only, in the order card, CVV2, phone, and stops at the first failure.
     * setInputRules must come first and all three strings must be non-null, or this throws
     * NullPointerException.
     */
    public boolean validateInputs(String cardNo, String cvv2, String phone) {
        if (!LengthValidator.isLengthValid(cardNo.length(), inputRules.getChannels())) {
            return false;
        }
        if (!LengthValidator.isLengthValid(cvv2.length(), inputRules.getBeanChannels())) {
            return false;
        }
        if (!LengthValidator.isLengthValid(phone.length(), inputRules.getGameChannels())) {
            return false;
        }
        return true;
    }

    public void showRemoveBindFail() {
        // The failure tip is shown first, then the existing dialog is reopened, or a new one is
        // built if none exists yet.
        SpanTextHelper.showTip(getContext(), "bdp_paycenter_tips_credit_removebind_fail");
        if (unbindDialog != null) {
            unbindDialog.show();
        } else {
            showUnbindDialog();
        }
    }

    public void setFee(long fee) {
        // The fee is passed through capAmount before storing, so getFee returns the adjusted value
        // rather than the raw input.
        this.fee = AmountUtils.capAmount(fee);
    }

    public void setCardInfo(String cardNo, String phone, String validThru, String cvv2) {
        this.cardNo = cardNo;
        this.phone = phone;
        this.validThru = validThru;
        this.cvv2 = cvv2;
    }

    /**
     * Clearing the field makes the next showUnbindDialog build a new dialog from the current
     * getCards and getCardListListener. Without this, later setCards calls would not reach an
     * existing dialog.
     */
    public void resetUnbindDialog() {
        unbindDialog = null;
    }

    public List getCards() {
        return cards;
    }

    public String getAmountText() {
        // Formatting happens on each call, so a later setAmount is reflected right away.
        return AmountUtils.formatAmount(amount);
    }

    public long getFee() {
        return fee;
    }

    public CardSelectListener getCardListListener() {
        return cardListListener;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getPhone() {
        return phone;
    }

    public String getValidThru() {
        return validThru;
    }

    public String getCvv2() {
        return cvv2;
    }

    public void showUnbindDialog() {
        if (unbindDialog == null) {
            // The cards and listener are set only in this branch, so showing an existing dialog
            // does not refresh them.
            unbindDialog = new CreditManageDialog(getActivity());
            unbindDialog.setCards(getCards());
            unbindDialog.setListener(getCardListListener());
        }
        unbindDialog.show();
    }

    @Override
    protected OrientationViewController onCreateLandscapeViewController(ViewControllerManager viewControllerManager) {
        CreditCardBindViewController controller = new CreditCardBindViewController(viewControllerManager, this);
        // Orientation type 1 pairs with landscape and 0 with portrait, and each orientation uses
        // its own list and content layouts.
        controller.setOrientationType(1);
        controller.setLandscape(true);
        controller.setListLayoutId(ResourceUtil.getLayoutId(context, "bdp_paycenter_layout_paymode_credit_land"));
        controller.setContentLayoutId(ResourceUtil.getLayoutId(context, "bdp_paycenter_paycontent_card_credit_bind_land"));
        return controller;
    }

    @Override
    protected OrientationViewController onCreatePortraitViewController(ViewControllerManager viewControllerManager) {
        CreditCardBindViewController controller = new CreditCardBindViewController(viewControllerManager, this);
        controller.setOrientationType(0);
        controller.setLandscape(false);
        controller.setListLayoutId(ResourceUtil.getLayoutId(context, "bdp_paycenter_layout_paymode_credit"));
        controller.setContentLayoutId(ResourceUtil.getLayoutId(context, "bdp_paycenter_paycontent_card_credit_bind"));
        return controller;
    }

    @Override
    protected void onResume(boolean firstTime, Bundle params) {
        super.onResume(firstTime, params);
        // Data loads only on the first resume. Later resumes, such as returning from another
        // screen, do not start again.
        if (firstTime) {
            loadData();
        }
    }

    @Override
    protected void onScreenOrientationChanged() {
        super.onScreenOrientationChanged();
        // Only dialogs that exist and are currently showing are resized after a rotation.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.adjustDialogWidth();
        }
        if (unbindDialog != null && unbindDialog.isShowing()) {
            unbindDialog.applyDialogWidth();
        }
    }
}
