/*
 * Pay screen for choosing a saved credit card. The bind methods look up the amount text, a card
 * choice layout, and the pay, other-card and support-bank buttons, and fill the choice layout from
 * the controller's card list. Across a rotation the picked card is stored as its index in that
 * list and checked again in the new layout. Operation code UNBIND_LIST_CODE refreshes the list
 * from the controller.
 */
package com.baidu.bdgame.sdk.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.platformsdk.controller.ViewControllerManager;
import com.baidu.platformsdk.pay.view.unproguard.CreditCardChooseLayout;

import unnamed.CardManageClickListener;
import unnamed.OtherCardClickListener;
import unnamed.SavedCardPayClickListener;
import unnamed.SupportBankClickListener;

/**
 * 选择信用卡充值界面
 */
public class CreditCardUnbindViewController extends PayCenterView {

    /**
     * Pay screen for choosing one of the cards the controller returns from getCards().
     */
    private int selectedIndex;
    private CreditCardChooseLayout chooseLayout;
    private Button payButton;
    private TextView bigTipText;
    private Button landCardManageButton;
    private Button cardManageButton;
    private TextView payMoneyText;
    private Button supportBankButton;
    private RelativeLayout otherCardLayout;
    /**
     * Typed copy of the controller also passed to the superclass, used for the cards, the amounts
     * and the unbind dialog.
     */
    private CreditCardUnbindController controller;

    public CreditCardUnbindViewController(ViewControllerManager manager, CreditCardUnbindController controller) {
        super(manager, controller);
        this.controller = controller;
        // The content layout is set in the constructor, before any layout is bound.
        setContentLayoutId(ResourceUtil.getLayoutId(activity, "bdp_paycenter_paycontent_credit_choose"));
    }

    /**
     * Static accessors for the click listeners, which are built with this view.
     */
    public static int getSelectedIndex(CreditCardUnbindViewController payView) {
        // Returns 0 until setSelectedIndex runs; nothing else in this class reads the field.
        return payView.selectedIndex;
    }

    public static CreditCardUnbindController getController(CreditCardUnbindViewController payView) {
        return payView.controller;
    }

    public static CreditCardChooseLayout getChooseLayout(CreditCardUnbindViewController payView) {
        // Null until bindPayContent has looked it up.
        return payView.chooseLayout;
    }

    @Override
    protected void bindPayList(ViewGroup viewGroup) {
        // Bound with the pay list so bindEvents can set its listener; a null here would fail
        // there.
        supportBankButton = (Button) viewGroup
                .findViewById(ResourceUtil.getId(activity, "btn_support_bank"));
    }

    public void setSelectedIndex(int index) {
        // Stores the index only; the checked item in chooseLayout is not changed.
        this.selectedIndex = index;
    }

    @Override
    protected void bindPayContent(ViewGroup viewGroup) {
        payMoneyText = (TextView) viewGroup
                .findViewById(ResourceUtil.getId(activity, "txt_pay_money"));
        // Cast to CreditCardChooseLayout; the content layout set in the constructor must contain
        // cccl_choose.
        chooseLayout = (CreditCardChooseLayout) viewGroup
                .findViewById(ResourceUtil.getId(activity, "cccl_choose"));
        payButton = (Button) viewGroup
                .findViewById(ResourceUtil.getId(activity, "btn_pay"));
        otherCardLayout = (RelativeLayout) viewGroup.findViewById(ResourceUtil
                .getId(activity, "txt_other_card"));
        // Shows the amount text, while the landscape tip formats the fee.
        payMoneyText.setText(activity.getString(ResourceUtil.getStringId(activity, "bdp_paycenter_credit_pay_money"),
                controller.getAmountText()));

        // The list is refilled from the controller each time content is bound, so a new layout
        // after rotation starts with the current cards.
        chooseLayout.refresh(controller.getCards());
    }

    @Override
    protected void bindFooter(ViewGroup viewGroup) {
        // In landscape the portrait card-manage button is looked up only to be made INVISIBLE,
        // which keeps its space. The landscape button takes the click.
        if (isLandscape()) {
            bigTipText = (TextView) viewGroup
                    .findViewById(ResourceUtil.getId(activity, "txt_layout_land_out_money_tip"));
            landCardManageButton = (Button) viewGroup
                    .findViewById(ResourceUtil.getId(activity, "btn_layout_land_card_manage"));
            cardManageButton = (Button) viewGroup
                    .findViewById(ResourceUtil.getId(activity, "btn_content_card_manage"));

            bigTipText.setText(activity.getString(ResourceUtil.getStringId(activity, "bdp_paycenter_pay_big_tips"),
                    getFormattedAmountText()));
            // The tip text is set but the tip is GONE, taking no space until something shows it.
            bigTipText.setVisibility(View.GONE);
            cardManageButton.setVisibility(View.INVISIBLE);
            landCardManageButton.setOnClickListener(new CardManageClickListener(this));
        } else {
            cardManageButton = (Button) viewGroup.findViewById(ResourceUtil.getId(activity, "btn_content_card_manage"));
            cardManageButton.setOnClickListener(new CardManageClickListener(this));
        }
    }

    @Override
    protected void bindEvents() {
        supportBankButton.setOnClickListener(new SupportBankClickListener(this));
        payButton.setOnClickListener(new SavedCardPayClickListener(this));
        // All three targets come from bindPayList and bindPayContent, so those must run first.
        otherCardLayout.setOnClickListener(new OtherCardClickListener(this));
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected int getLandscapeLayoutId() {
        return ResourceUtil.getLayoutId(activity, "bdp_paycenter_pay_body_landscape");
    }

    @Override
    protected int getPortraitLayoutId() {
        return ResourceUtil.getLayoutId(activity, "bdp_paycenter_pay_body");
    }

    protected String getFormattedAmountText() {
        // Formats controller.getFee(), not the amount text shown above the choice list.
        return AmountUtils.formatAmount(controller.getFee());
    }

    public void showCardManageDialog() {
        // Same action as the new-card screen's card-manage button: it opens the controller's
        // unbind dialog.
        controller.showUnbindDialog();
    }

    @Override
    protected void onEnterNewScreenOrientation() {
        super.onEnterNewScreenOrientation();
        // The list for the new layout is filled from the controller. onExitOldScreenOrientation
        // stored the selection before the old layout went away.
        chooseLayout.refresh(controller.getCards());
        // A stored -1, from indexOf finding no selection, is skipped; index 2 checks the child at
        // position 2 by its view id.
        if (controller.getCardIndex() > 0) {
            chooseLayout.check(chooseLayout.getChildAt(controller.getCardIndex()).getId());
        }
    }

    @Override
    protected void onExitOldScreenOrientation() {
        // super runs first. The index is then taken by indexOf, which gives -1 when the selection
        // is not in the current card list.
        super.onExitOldScreenOrientation();
        // Keeps the picked card in the controller so it outlives the old layout.
        controller.setCardIndex(controller.getCards().indexOf(chooseLayout.getSelection()));
    }

    @Override
    protected void onPartOperation(int operation) {
        // The superclass handles every code first; only the refresh below is specific to this
        // screen.
        super.onPartOperation(operation);
        // 刷新信用卡列表
        if (operation == CreditCardUnbindController.UNBIND_LIST_CODE) {
            // Only operation 888 refreshes the list. Every other code is just passed to the
            // superclass.
            chooseLayout.refresh(controller.getCards());
        }
    }

    @Override
    protected void onPartOperationUnCurrShowViewCtrl(int operation) {
        // Only forwards the code; unlike onPartOperation, it does not refresh the card list.
        super.onPartOperationUnCurrShowViewCtrl(operation);
    }
}
