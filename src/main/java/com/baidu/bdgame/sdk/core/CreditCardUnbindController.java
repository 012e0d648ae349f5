/*
 * Backs the remove-bank-card screen of the pay center, holding the bound cards, the selected
 * index, the amount and the fee. Landscape and portrait view controllers are built with only a
 * list layout and each is given this controller. Unbind outcomes go out through
 * UnbindResultListener, after which this screen is closed with onBackPressed. When the card list
 * is empty, the UnbindCallback decides what happens next. Whenever cards remain, returning to this
 * screen or pressing back hands control to onPartOperation with UNBIND_LIST_CODE.
 */
package com.baidu.bdgame.sdk.core;

import android.os.Bundle;

import com.baidu.platformsdk.controller.OrientationViewController;
import com.baidu.platformsdk.controller.ViewControllerManager;

import java.util.List;

/**
 * 解除银行卡绑定
 * 
 */
public class CreditCardUnbindController extends PayCenterBaseController {

    /**
     * Operation code passed to onPartOperation whenever the card list still has entries.
     */
    public static final int UNBIND_LIST_CODE = 888;
    public static final int UNBIND_DONE_CODE = 889;
    /**
     * Index of the chosen card. It starts at 0 and is changed only through setCardIndex.
     */
    private int cardIndex = 0;
    private List cards;
    private long amount;
    private CardSelectListener cardListListener;
    private UnbindResultListener listener;
    private UnbindCallback callback;
    private long fee;
    private LoadingDialog loadingDialog;
    private CreditManageDialog unbindDialog;

    public CreditCardUnbindController(ViewControllerManager viewControllerManager) {
        super(viewControllerManager);
    }

    @Override
    protected void loadData() {
        start(null);
    }

    public void setCardIndex(int cardIndex) {
        this.cardIndex = cardIndex;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    /**
     * Both the notification and the back navigation happen only when a listener is set. With no
     * listener, the screen stays open.
     */
    public void notifyUnbindResult(BankCard card) {
        if (listener != null) {
            listener.onUnbindResult(card);
            onBackPressed();
        }
    }

    public void setCardListListener(CardSelectListener cardListListener) {
        this.cardListListener = cardListListener;
    }

    public void setListener(UnbindResultListener listener) {
        this.listener = listener;
    }

    public void setCallback(UnbindCallback callback) {
        this.callback = callback;
    }

    public void setCards(List cards) {
        this.cards = cards;
    }

    public int getCardIndex() {
        return cardIndex;
    }

    public void showProgress(int orientation) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    public void setFee(long fee) {
        this.fee = AmountUtils.capAmount(fee);
    }

    public void handleBack() {
        // A null list and an empty list are treated alike. If a callback is set, onConfirm is
        // reported and this method does nothing else.
        if (cards == null || cards.size() == 0) {
            if (callback != null) {
                callback.onConfirm();
            }
        } else {
            // The dialog is dropped so that a later showUnbindDialog builds it again from the
            // current card list.
            unbindDialog = null;
            onPartOperation(UNBIND_LIST_CODE);
        }
    }

    public void showRemoveBindFail() {
        SpanTextHelper.showTip(getContext(), "bdp_paycenter_tips_credit_removebind_fail");
        if (unbindDialog != null) {
            unbindDialog.show();
        } else {
            showUnbindDialog();
        }
    }

    public List getCards() {
        return cards;
    }

    public String getAmountText() {
        return AmountUtils.formatAmount(amount);
    }

    public long getFee() {
        return fee;
    }

    /**
     * The confirmation and the closing of this screen both depend on a listener being set, just as
     * in notifyUnbindResult.
     */
    public void confirmUnbind() {
        if (listener != null) {
            listener.onUnbindConfirmed();
            onBackPressed();
        }
    }

    public CardSelectListener getCardListListener() {
        return cardListListener;
    }

    public void showUnbindDialog() {
        if (unbindDialog == null) {
            unbindDialog = new CreditManageDialog(getActivity());
            unbindDialog.setCards(getCards());
            unbindDialog.setListener(getCardListListener());
        }
        unbindDialog.show();
    }

    @Override
    protected OrientationViewController onCreateLandscapeViewController(ViewControllerManager viewControllerManager) {
        // Unlike the bind screen, no content layout is set, only the list layout for each
        // orientation.
        CreditCardUnbindViewController controller = new CreditCardUnbindViewController(viewControllerManager, this);
        controller.setOrientationType(1);
        controller.setLandscape(true);
        controller.setListLayoutId(ResourceUtil.getLayoutId(context, "bdp_paycenter_layout_paymode_credit_land"));
        return controller;
    }

    @Override
    protected OrientationViewController onCreatePortraitViewController(ViewControllerManager viewControllerManager) {
        CreditCardUnbindViewController controller = new CreditCardUnbindViewController(viewControllerManager, this);
        controller.setOrientationType(0);
        controller.setLandscape(false);
        controller.setListLayoutId(ResourceUtil.getLayoutId(context, "bdp_paycenter_layout_paymode_credit"));
        return controller;
    }

    @Override
    protected void onResume(boolean firstTime, Bundle params) {
        super.onResume(firstTime, params);
        if (firstTime) {
            loadData();
        } else {
            // On a later resume, an emptied card list reports onCancel. Otherwise an open dialog
            // gets the fresh card list before onPartOperation runs.
            if (cards == null || cards.size() == 0) {
                if (callback != null) {
                    callback.onCancel();
                }
            } else {
                if (unbindDialog != null) {
                    unbindDialog.reloadCards(getCards());
                }
                onPartOperation(UNBIND_LIST_CODE);
            }
        }
    }

    @Override
    protected void onScreenOrientationChanged() {
        super.onScreenOrientationChanged();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.adjustDialogWidth();
        }
        if (unbindDialog != null && unbindDialog.isShowing()) {
            unbindDialog.applyDialogWidth();
        }
    }

}
