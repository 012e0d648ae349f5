/*
 * Builds the payment page for a fixed set of amounts, where the user can only pick one of
 * payInfo's preset amounts. It reuses the shared body layout, hiding the othermoney block and
 * showing the out_money block, then fills the flow panel with one button per amount and selects
 * the first. bindFooter chooses the tip view for the orientation, and bindEvents writes the
 * maximum-amount tip into it. The selected index is stored in payInfo before an orientation change
 * and put back afterwards.
 */
package com.baidu.bdgame.sdk.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.platformsdk.controller.ViewControllerManager;
import com.baidu.platformsdk.pay.view.unproguard.BDPFlowLayout;

import unnamed.AmountItemClickListener;
import unnamed.OutMoneyPayClickListener;

/**
 * 固定额度的支付界面
 */
public class OutMoneyPayView extends PayCenterView {

    private Button payButton;
    private BDPFlowLayout amountPanel;
    private String[] amounts;// 固定支付金额列表
    private TextView tipView;
    private TextView paymodeNameView;
    // 固定金额信息类
    private OtherAmountPayPage payInfo;

    public OutMoneyPayView(ViewControllerManager controller,
            OtherAmountPayPage payInfo) {
        super(controller, payInfo);
        this.payInfo = payInfo;
    }

    @Override
    protected void findViews() {
        // amounts must be ready here, because bindPayContent builds one button per entry from it.
        amounts = payInfo.getAmountTexts();
    }

    @Override
    protected int getLandscapeLayoutId() {
        return ResourceUtil.getLayoutId(activity, "bdp_paycenter_pay_body_landscape");
    }

    @Override
    protected int getPortraitLayoutId() {
        return ResourceUtil.getLayoutId(activity, "bdp_paycenter_pay_body");
    }

    @Override
    protected void bindPayList(ViewGroup rootView) {
        paymodeNameView = (TextView) rootView.findViewById(ResourceUtil.getId(
                activity, "bdp_paycenter_tv_paymode_name"));
        // The heading is a fixed string resource and does not come from payInfo, unlike in
        // CustomAmountPayView.
        paymodeNameView.setText(ResourceUtil.getString(activity, "bdp_paycenter_mo9_card"));
    }

    @Override
    protected void bindPayContent(ViewGroup rootView) {
        payButton = (Button) rootView.findViewById(ResourceUtil.getId(
                activity, "bdp_paycenter_btn_pay"));

        amountPanel = (BDPFlowLayout) rootView.findViewById(ResourceUtil.getId(
                activity, "bdp_paycenter_layout_line_feed_panel"));
        // The portrait body layout has the same name CustomAmountPayView uses; here its othermoney
        // block is hidden and the out_money block shown.
        rootView.findViewById(ResourceUtil.getId(
                activity, "bdp_paycenter_layout_othermoney")).setVisibility(View.GONE);
        rootView.findViewById(ResourceUtil.getId(
                activity, "bdp_paycenter_layout_out_money")).setVisibility(View.VISIBLE);
        TextView exchangeRatioView = (TextView) rootView.findViewById(ResourceUtil.getId(
                activity, "bdp_paycenter_tv_tip_select_content"));
        exchangeRatioView.setText(payInfo.getRatioText());

        // Buttons are appended in the order of amounts, so a panel index is also an index into
        // amounts; each listener receives this view, not the button.
        for (int i = 0; i < amounts.length; i++) {
            TextView amountButton = (TextView) inflater.inflate(ResourceUtil.getLayoutId(activity, "bdp_paycenter_item_game_amount"),
                    null);
            amountButton.setText(String.format(ResourceUtil.getString(activity, "bdp_paycenter_pay_money_unit"),
                    amounts[i]));
            amountButton.setOnClickListener(new AmountItemClickListener(this));

            amountPanel.addView(amountButton);
        }

        //默认选中第一个
        amountPanel.setSelectedIndex(0);
    }

    @Override
    protected void bindFooter(ViewGroup rootView) {
        // Both branches set tipView, so bindEvents can write to it in either orientation; in
        // portrait the tip stays visible, unlike in CustomAmountPayView.
        if (isLandscape()) {
            tipView = (TextView) rootView.findViewById(ResourceUtil.getId(
                    activity, "bdp_paycenter_paymode_tv_out_money_tip"));
            // 横屏时隐藏另一个提示
            rootView.findViewById(ResourceUtil.getId(
                    activity, "bdp_paycenter_tv_out_money_tip")).setVisibility(
                    View.GONE);
        } else {
            tipView = (TextView) rootView.findViewById(ResourceUtil.getId(activity,
                    "bdp_paycenter_tv_out_money_tip"));
        }
    }

    @Override
    protected void bindEvents() {
        payButton.setOnClickListener(new OutMoneyPayClickListener(this));
        // Needs bindFooter to have run, because tipView is set only there.
        tipView.setText(String.format(
                ResourceUtil.getString(activity, "bdp_paycenter_pay_big_tips"), payInfo.getMaxAmountText()));
    }

    // 在切换屏幕之后恢复选中状态
    @Override
    protected void onEnterNewScreenOrientation() {
        super.onEnterNewScreenOrientation();
        // This reselects the index from payInfo.getSelectedIndex(). onExitOldScreenOrientation stored
        // the panel's index through setSelectedIndex.
        amountPanel.setSelectedIndex(payInfo.getSelectedIndex());
    }

    // 在切换屏幕之前页面状态记忆
    @Override
    protected void onExitOldScreenOrientation() {
        super.onExitOldScreenOrientation();
        // Only the selected index is saved, because this page has no text input to keep.
        payInfo.setSelectedIndex(amountPanel.getSelectedIndex());
    }

    /**
     * Static getters expose the panel and payInfo to code that holds only a reference to this
     * view.
     */
    public static BDPFlowLayout getAmountPanel(OutMoneyPayView view) {
        return view.amountPanel;
    }

    public static OtherAmountPayPage getPayInfo(OutMoneyPayView view) {
        return view.payInfo;
    }

}
