/*
 * Shows a payment summary with the total, the price, bean savings or failure text, optional
 * exchange tips and two buttons. Each setter formats its text from a string resource and stores
 * it; if the views already exist, it colours part of the text with SpanTextHelper. bindViews
 * repeats the same colouring for stored values when the content is created at first show. Each
 * coloured range is a fixed start offset plus the inserted value's length.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付信息提示框
 */
public class PayInfoDialog extends BaseDialog {

    /**
     * 取消按钮
     */
    private Button cancelButton;

    /**
     * 确定按钮
     */
    private Button ensureButton;

    /**
     * 支付总金额
     */
    private TextView allAmountText;

    /**
     * 商品价格
     */
    private TextView goodPriceText;

    /**
     * 百度豆的节省（可能不显示）
     */
    private TextView beanSaveText;

    /**
     * 兑换提示信息
     */
    private LinearLayout exchangeTipsLayout;

    /**
     * 兑换提示文本
     */
    private TextView exchangeTipsText;

    /**
     * 支付信息
     */
    private String allAmountMessage = null;

    /**
     * 卡片类型
     */
    private String cardTypeName = null;

    /**
     * 商品价格提示
     */
    private String goodPriceMessage;

    /**
     * 百度豆节省的提示信息
     */
    private String beanSaveMessage;

    /**
     * 商品价格
     */
    private String goodPrice;

    /**
     * 百度豆节省金额
     */
    private String beanSave;

    /**
     * 失败提示
     */
    private String failBeanMessage;

    /**
     * 失败百度豆
     */
    private String failBean;

    /**
     * 兑换提示文本
     */
    private String exchangeTipsMessage;

    /**
     * 确定监听器
     */
    private View.OnClickListener ensureListener;

    /**
     * 取消监听器
     */
    private View.OnClickListener cancelListener;

    /**
     * 卡号
     */
    private String cardNumber;

    /**
     * 支付类型
     */
    public static enum CardType {

        /**
         * 游戏卡
         */
        GameCard,

        /**
         * 手机卡
         */
        MobileCard
    }

    public PayInfoDialog(Context context) {
        super(context);
    }

    /**
     * 需要绑定的控件
     */
    private void bindViews(View contentView) {
        // Runs inside createContentView during onCreate, after any setters called before show.
        // Each stored value is applied only if it is non-null.
        allAmountText = (TextView) contentView.findViewById(ResourceUtil.getId(context, "bdp_paycenter_tv_dialog_all_amount"));
        goodPriceText = (TextView) contentView.findViewById(ResourceUtil.getId(context, "bdp_paycenter_tv_dialog_good_price"));
        beanSaveText = (TextView) contentView.findViewById(ResourceUtil.getId(context, "bdp_paycenter_tv_dialog_baidubean_save"));
        ensureButton = (Button) contentView.findViewById(ResourceUtil.getId(context, "bdp_paycenter_btn_dialog_ensure"));
        cancelButton = (Button) contentView.findViewById(ResourceUtil.getId(context, "bdp_paycenter_btn_dialog_cancel"));
        exchangeTipsLayout = (LinearLayout) contentView.findViewById(ResourceUtil.getId(context, "bdp_paycenter_layout_dialog_exchange_tips"));
        exchangeTipsText = (TextView) contentView.findViewById(ResourceUtil.getId(context, "bdp_paycenter_tv_dialog_exchange_tips"));

        // Hidden by default, so the tips area appears only when setExchangeTips has stored a
        // message.
        exchangeTipsLayout.setVisibility(View.GONE);

        if (allAmountMessage != null) {
            // Set only by setCardInfo, which also stores cardTypeName, so the offsets have their
            // inputs. Example: a 4-character type name and a 16-digit number colour characters 7
            // to 23.
            SpanTextHelper.setColorSpan(allAmountText, allAmountMessage, ResourceUtil.getColor(context, "bdp_color_ff3300"),
                    cardTypeName.length() + 3, cardNumber.length() + cardTypeName.length() + 3);
        }
        if (goodPriceMessage != null) {
            // Example: goodPrice "12.50" colours characters 5 to 10 of the formatted message.
            SpanTextHelper.setColorSpan(goodPriceText, goodPriceMessage, ResourceUtil.getColor(context, "bdp_color_ff3300"), 5, 5 + goodPrice.length());
        }
        if (beanSaveMessage != null) {
            SpanTextHelper.setColorSpan(beanSaveText, beanSaveMessage, ResourceUtil.getColor(context, "bdp_color_ff3300"), 5, 5 + beanSave.length());
        }
        if (failBeanMessage != null) {
            // Writes to beanSaveText like the line above and runs after it, so when both messages
            // are stored the failure text is what shows.
            SpanTextHelper.setColorSpan(beanSaveText, failBeanMessage, ResourceUtil.getColor(context, "bdp_color_ff3300"), 13, 13 + failBean.length());
        }

        if (exchangeTipsMessage != null) {
            exchangeTipsLayout.setVisibility(View.VISIBLE);
            exchangeTipsText.setText(exchangeTipsMessage);
        }

        if (ensureListener != null) {
            ensureButton.setOnClickListener(ensureListener);
        }
        if (cancelListener != null) {
            cancelButton.setOnClickListener(cancelListener);
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View contentView = inflater.inflate(ResourceUtil.getLayoutId(context, "bdp_paycenter_layout_dialog_extend"), null);
        bindViews(contentView);
        return contentView;
    }

    /**
     * Before creation only the field is stored and bindViews installs it. A null listener is
     * skipped there but clears the handler once the views exist.
     */
    public void setEnsureListener(View.OnClickListener listener) {
        this.ensureListener = listener;
        if (ensureButton != null) {
            ensureButton.setOnClickListener(this.ensureListener);
        }
    }

    /**
     * 设置卡的信息
     */
    public void setCardInfo(CardType type, String cardNumber) {
        this.cardNumber = cardNumber;
        // Picks which string resource names the card. Both enum values assign cardTypeName, so a
        // null can only come from ResourceUtil.getString.
        switch (type) {
            case GameCard:
                this.cardTypeName = ResourceUtil.getString(context, "bdp_paycenter_game_card");
                break;
            case MobileCard:
                this.cardTypeName = ResourceUtil.getString(context, "bdp_paycenter_phone_card");
                break;
        }
        // Without a type name the total message is not rebuilt, and any earlier message stays in
        // place.
        if (this.cardTypeName != null) {
            this.allAmountMessage = String.format(ResourceUtil.getString(context, "bdp_paycenter_tip_pay_dialog_all_amount"),
                    cardTypeName, this.cardNumber);
            if (allAmountText != null) {
                // Uses the same range as bindViews: the start is the type-name length plus 3, and
                // the end adds the card number length.
                SpanTextHelper.setColorSpan(allAmountText, allAmountMessage, ResourceUtil.getColor(context, "bdp_color_ff3300"),
                        cardTypeName.length() + 3, cardNumber.length() + cardTypeName.length() + 3);
            }
        }
    }

    /**
     * 设置商品价格
     */
    public void setGoodPrice(String goodPrice) {
        this.goodPrice = goodPrice;
        // The message is built even before the view exists, so bindViews can colour it later at
        // the same 5-character offset.
        this.goodPriceMessage = String
                .format(ResourceUtil.getString(context, "bdp_paycenter_tip_pay_dialog_good_price"), goodPrice);
        if (goodPriceText != null) {
            SpanTextHelper.setColorSpan(goodPriceText, goodPriceMessage, ResourceUtil.getColor(context, "bdp_color_ff3300"), 5,
                    5 + this.goodPrice.length());
        }
    }

    public void setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this.cancelListener);
        }
    }

    public void setBeanSave(String beanSave) {
        // The message is formatted before the raw value is stored; both are needed for the range
        // that starts at 5.
        this.beanSaveMessage = String.format(ResourceUtil.getString(context, "bdp_paycenter_tip_pay_dialog_baiduben_save"),
                beanSave);
        this.beanSave = beanSave;
        if (beanSaveText != null) {
            SpanTextHelper.setColorSpan(beanSaveText, beanSaveMessage, ResourceUtil.getColor(context, "bdp_color_ff3300"), 5,
                    5 + this.beanSave.length());
        }
    }

    public void setFailBean(String failBean) {
        this.failBeanMessage = String.format(
                ResourceUtil.getString(context, "bdp_paycenter_tip_pay_dialog_failpay_baidubean"), failBean);
        this.failBean = failBean;
        // Shares beanSaveText with setBeanSave, so whichever of the two setters runs last after
        // creation decides the text. Its range starts at 13.
        if (beanSaveText != null) {
            SpanTextHelper.setColorSpan(beanSaveText, failBeanMessage, ResourceUtil.getColor(context, "bdp_color_ff3300"), 13,
                    13 + this.failBean.length());
        }
    }

    public void setExchangeTips(String tips) {
        this.exchangeTipsMessage = String.format(
                ResourceUtil.getString(context, "bdp_paycenter_tip_pay_dialog_exchange_tips"), tips);
        // Shows the layout and sets the text directly. Before creation, bindViews does the same
        // from the stored message.
        if (exchangeTipsLayout != null) {
            exchangeTipsLayout.setVisibility(View.VISIBLE);
            exchangeTipsText.setText(exchangeTipsMessage);
        }
    }

    /**
     * 构造对话框
     */
    public static class Builder {

        /**
         * Created eagerly, and build returns the same instance. The Builder forwards only the
         * listener, card, price and bean-saving setters, so failure and exchange text must be set
         * on the dialog itself.
         */
        private PayInfoDialog dialog;

        public Builder(Context context) {
            dialog = new PayInfoDialog(context);
        }

        public Builder setEnsureListener(View.OnClickListener listener) {
            dialog.setEnsureListener(listener);
            return this;
        }

        public Builder setCardInfo(CardType type, String cardNumber) {
            dialog.setCardInfo(type, cardNumber);
            return this;
        }

        public Builder setGoodPrice(String goodPrice) {
            dialog.setGoodPrice(goodPrice);
            return this;
        }

        public Builder setCancelListener(View.OnClickListener listener) {
            dialog.setCancelListener(listener);
            return this;
        }

        public Builder setBeanSave(String beanSave) {
            dialog.setBeanSave(beanSave);
            return this;
        }

        public PayInfoDialog build() {
            return dialog;
        }
    }

}
