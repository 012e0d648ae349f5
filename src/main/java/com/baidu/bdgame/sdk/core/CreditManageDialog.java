/*
 * Lists bound bank cards, each with a remove button, or shows an empty-state panel when there are
 * none. Cards passed to setCards are read when the content is built at first show; reloadCards
 * clears the rows and rebuilds them from a new list. Each remove button's listener receives the
 * dialog and its card, and the public static accessors let such outside classes reach the buttons,
 * the selected card and the highlight. Confirming calls the CardSelectListener with the selected
 * card only when both exist.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardItemHolder;
import unnamed.CardRemoveListener;
import unnamed.DelayedClickRunnable;

/**
 * 信用卡管理对话框
 */
public class CreditManageDialog extends BaseDialog {

    /**
     * 关闭按钮
     */
    private Button unbindCloseButton;

    /**
     * 绑定的Parent
     */
    private LinearLayout bindCardParent;

    /**
     * 解绑的Parent
     */
    private LinearLayout unbindParent;

    /**
     * 绑定后的布局父控件
     */
    private LinearLayout cardParent;

    /**
     * 确认操作的父控件
     */
    private LinearLayout ensureParent;

    /**
     * 确定解绑的提示文本
     */
    private TextView removeTipsText;

    /**
     * 取消按钮
     */
    private Button cancelButton;

    /**
     * 确定按钮
     */
    private Button ensureButton;

    /**
     * 关闭按钮
     */
    private Button closeButton;

    /**
     * Receives the confirmed card in onClick. Without it, the ensure button has no effect beyond
     * the clickable change and the posted runnable.
     */
    private CardSelectListener listener;

    /**
     * Set only through setSelectedCard, reset to null by clearSelection, and read when the ensure
     * button is clicked.
     */
    private BankCard selectedCard;

    /**
     * A raw list whose elements are cast to BankCard in populateCards. Null and empty both select
     * the no-card panel.
     */
    private List cards;

    /**
     * Holds one CardItemHolder per card row, in card order. refreshSelection and clearSelection
     * walk it to restyle the remove buttons.
     */
    private List itemViews;

    private ImageView closeIcon;

    public CreditManageDialog(Context context) {
        super(context);
    }

    // 供卡片条目的监听器访问对话框内部状态
    public static Button getCloseButton(CreditManageDialog dialog) {
        return dialog.closeButton;
    }

    /**
     * Returns its argument unchanged after storing it.
     */
    public static BankCard setSelectedCard(CreditManageDialog dialog, BankCard card) {
        dialog.selectedCard = card;
        return card;
    }

    public static void selectItem(CreditManageDialog dialog, View clickItem) {
        dialog.refreshSelection(clickItem);
    }

    public static LinearLayout getEnsureParent(CreditManageDialog dialog) {
        return dialog.ensureParent;
    }

    public static TextView getRemoveTipsText(CreditManageDialog dialog) {
        return dialog.removeTipsText;
    }

    private void initContentView() {
        // Reads the bound layout fields, so it must run after bindViews has found them.
        // reloadCards therefore relies on the content already being created.
        if (cards == null || cards.size() == 0) {
            bindCardParent.setVisibility(View.GONE);
            unbindParent.setVisibility(View.VISIBLE);
            bindUnbindActions();
        } else {
            bindCardParent.setVisibility(View.VISIBLE);
            unbindParent.setVisibility(View.GONE);
            // Only the card branch wires close, cancel and ensure; the empty branch wires
            // unbindCloseButton alone.
            bindCardButtons();
        }
    }

    /**
     * 绑定控件的事件
     */
    private void bindViews(View contentView) {
        closeIcon = (ImageView) contentView.findViewById(ResourceUtil.getId(context, "bdp_paycenter_dialog_iv_close"));
        bindCardParent = (LinearLayout) contentView.findViewById(ResourceUtil.getId(context, "bdp_paycenter_layout_bind_card_parent"));
        cardParent = (LinearLayout) contentView.findViewById(ResourceUtil.getId(context, "bdp_paycenter_layout_card_parent"));
        closeButton = (Button) contentView.findViewById(ResourceUtil.getId(context, "bdp_paycenter_btn_dialog_close"));
        ensureParent = (LinearLayout) contentView.findViewById(ResourceUtil.getId(context, "bdp_paycenter_layout_ensure_parent"));
        removeTipsText = (TextView) contentView.findViewById(ResourceUtil.getId(context, "bdp_paycenter_tv_dialog_remove_tips"));
        cancelButton = (Button) contentView.findViewById(ResourceUtil.getId(context, "bdp_paycenter_btn_dialog_cancel"));
        ensureButton = (Button) contentView.findViewById(ResourceUtil.getId(context, "bdp_paycenter_btn_dialog_ensure"));
        unbindParent = (LinearLayout) contentView.findViewById(ResourceUtil.getId(context, "bdp_paycenter_layout_unbind_parent"));
        unbindCloseButton = (Button) contentView.findViewById(ResourceUtil.getId(context, "bdp_paycenter_btn_dialog_close1"));
        // Visibility and rows are set before closeIcon gets its handler. The icon is wired in both
        // the card state and the empty state.
        initContentView();
        closeIcon.setOnClickListener(this);
    }

    /**
     * 添加默认确定解绑的操作
     */
    private void bindCardButtons() {
        closeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        ensureButton.setOnClickListener(this);
        closeButton.setVisibility(View.VISIBLE);
        // Start state: the close button is shown and the confirm/cancel row stays hidden until
        // something reveals it.
        ensureParent.setVisibility(View.GONE);
        populateCards();
    }

    /**
     * 如果此次选择和点选的不是当前点击则还原之前的点击
     */
    private void refreshSelection(View clickItem) {
        if (itemViews != null) {
            for (int i = 0; i < itemViews.size(); i++) {
                CardItemHolder holder = (CardItemHolder) itemViews.get(i);
                Button button = holder.button;
                // Compares by reference, so only the exact clicked button is greyed and disabled.
                // At most one remove button is inactive at a time, and all others return to the
                // enabled colour.
                if (button == clickItem) {
                    button.setTextColor(ResourceUtil.getColor(context, "bdp_dark_gray"));
                    button.setEnabled(false);
                } else {
                    button.setTextColor(ResourceUtil.getColor(context, "bdp_color_orangeyellow"));
                    button.setEnabled(true);
                }
            }
        }
    }

    /**
     * 绑定解绑弹框的一些操作
     */
    private void bindUnbindActions() {
        unbindCloseButton.setOnClickListener(this);
    }

    /**
     * 绑定已经绑定的信用卡信息
     */
    private void populateCards() {
        // A fresh list replaces any old one, so the holders always match the rows just added to
        // cardParent.
        itemViews = new ArrayList();
        ViewGroup.MarginLayoutParams itemParams =
                new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Rows get a 4 dp bottom margin in addition to the 4 dp spacer views added between them.
        itemParams.setMargins(0, 0, 0, DeviceHelper.dipToPx(context, 4.0F));
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < cards.size(); i++) {
            BankCard card = (BankCard) cards.get(i);
            View item = inflater.inflate(
                    ResourceUtil.getLayoutId(context, "bdp_paycenter_view_credit_manage_item"), null);
            // The view id is the zero-based card index, so ids are unique within one list but
            // repeat across separate lists.
            item.setId(i);
            TextView bankName = (TextView) item
                    .findViewById(ResourceUtil.getId(context, "bdp_paycenter_tv_bank_name"));
            TextView cardNum = (TextView) item
                    .findViewById(ResourceUtil.getId(context, "bdp_paycenter_tv_card_num"));
            Button removeBind = (Button) item
                    .findViewById(ResourceUtil.getId(context, "bdp_paycenter_credit_remove_bind"));
            bankName.setText(card.getBankName());
            cardNum.setText(String.format(
                    ResourceUtil.getString(context, "bdp_paycenter_credit_cardno"), card.getCardNo()));
            removeBind.setOnClickListener(new CardRemoveListener(
                    this, card
            ));
            CardItemHolder holder = new CardItemHolder(this, null);
            holder.itemView = item;
            holder.button = removeBind;
            itemViews.add(holder);
            cardParent.addView(item, itemParams);
            // Spacers go only between rows: three cards produce item, spacer, item, spacer, item,
            // which is five children.
            if (i != cards.size() - 1) {
                TextView emptyView = new TextView(context);
                cardParent.addView(emptyView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceHelper.dipToPx(context, 4.0F)));
            }
        }
    }

    /**
     * 清除之前被选中但没有确定的解绑信用卡
     */
    private void clearSelection() {
        // Dropping the card first means a later ensure click does nothing until a new card is
        // selected.
        selectedCard = null;
        if (itemViews != null) {
            for (int i = 0; i < itemViews.size(); i++) {
                CardItemHolder holder = (CardItemHolder) itemViews.get(i);
                Button button = holder.button;
                button.setTextColor(ResourceUtil.getColor(context, "bdp_color_orangeyellow"));
                button.setEnabled(true);
            }
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View contentView = inflater.inflate(
                ResourceUtil.getLayoutId(context, "bdp_paycenter_layout_dialog_credit_manage"), null);
        bindViews(contentView);
        return contentView;
    }

    public void setListener(CardSelectListener listener) {
        this.listener = listener;
    }

    public void setCards(List cards) {
        this.cards = cards;
    }

    /**
     * 移除原有卡片并且更新
     */
    public void reloadCards(List cards) {
        setCards(cards);
        if (cardParent != null) {
            // Old rows and spacers are removed before initContentView runs, since it would
            // otherwise append the new rows after them.
            cardParent.removeAllViews();
        }
        if (itemViews != null) {
            itemViews.clear();
        }
        initContentView();
    }

    @Override
    public void onClick(View v) {
        // Each click turns the view unclickable and posts a DelayedClickRunnable for it 1000 ms
        // later on the main-thread handler.
        v.setClickable(false);
        handler.postDelayed(new DelayedClickRunnable(this, v), 1000);
        // Any of the three close controls dismisses directly without notifying the listener.
        if (v == closeButton || v == unbindCloseButton || v == closeIcon) {
            dismiss();
        } else if (v == cancelButton) {
            // Returns to the start state set by bindCardButtons and forgets the pending choice.
            closeButton.setVisibility(View.VISIBLE);
            ensureParent.setVisibility(View.GONE);
            clearSelection();
        } else if (v == ensureButton) {
            if (listener != null && selectedCard != null) {
                // Dismisses before calling back, so the listener runs with the dialog already
                // closed. With no listener or no selected card, the click has no effect beyond the
                // clickable change and the posted runnable.
                dismiss();
                listener.onCardSelected(selectedCard);
            }
        }
    }
}
