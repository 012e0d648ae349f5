/*
 * Builds the pay center home page from a shared PayCenterController: account and balance lines, a
 * balance-pay container, an optional recommended channel list, the full channel list and a
 * scrolling notice area. bindPayList, bindPayContent and bindFooter look up and create the views.
 * bindEvents then fills in account, goods and pay-mode content, so it needs the fields those
 * methods set. Listener classes such as NoticeAdapter, ChargeStateListener and BalancePayCallback
 * receive this controller and reach its private state through the static access methods. Pay
 * operations reported to onPartOperation refresh the notices or a channel item and are passed on
 * to the balance container.
 */
package com.baidu.bdgame.sdk.core;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.platformsdk.controller.ViewControllerManager;
import com.baidu.platformsdk.pay.view.MarqueeTextView;
import com.baidu.platformsdk.pay.view.PayChannelItem;
import com.baidu.platformsdk.pay.view.PayChannelListLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BalancePayCallback;
import unnamed.ChargeStateListener;
import unnamed.NoticeAdapter;
import unnamed.NoticeChangeListener;

/**
 * 支付列表控制器
 */
public class PayHomeController extends PayCenterView {
	/** 数据控制器 */
    private PayCenterController data;

    /**
     * Holds balancePayView; showPayModeSelection makes it visible only while the presenter is
     * waiting for payment.
     */
    private LinearLayout balanceLayout;

    // 账号信息显示
    private TextView accountText;
    // 酷币余额显示
    private TextView kubiBalanceText;
    // 商品名称
    private TextView goodsText;
    // 支付金额
    private TextView moneyText;

    /**
     * Created in bindPayContent, and told about orientation changes and about every pay operation
     * result.
     */
    private PayContainerView balancePayView;

    /** 推荐支付区域布局 */
    private LinearLayout recommendLayout;
    /** 推荐支付布局 */
    private LinearLayout recommendContentLayout;
    /** 推荐支付列表 */
    private PayChannelListLayout channelListLayout;
    /** 其他支付列表 */
    private PayChannelListLayout otherChannelListLayout;
    /**
     * switchMode shows or hides it opposite otherModeLayout, and its text depends on whether
     * voucher pay is needed.
     */
    private TextView paymentModeText;
    /** 更多支付布局 */
    private LinearLayout otherModeLayout;
    /** 渠道支付布局 */
    private View channelPayView;
    
    /** 活动区域 */
    private LinearLayout activityAreaLayout;
    /** 滚动文字区域 */
    private LinearLayout noticeLayout;
    /** 滚动文字控件 */
    private MarqueeTextView marqueeView;
    /** 滚动文字内容 */
    private List activities;
    /**
     * Passed to both createChannelItems calls in bindPayContent, so setPayMode only takes effect
     * if it is called before that method runs.
     */
    private int payMode = 2;

    public PayHomeController(ViewControllerManager viewControllerManager, PayCenterController data) {
        super(viewControllerManager, data);
        this.data = data;
    }

    // 以下静态方法供外部监听器访问内部成员
    public static List accessActivities(PayHomeController controller) {
        return controller.activities;
    }

    public static void accessSwitchMode(PayHomeController controller, boolean option) {
        controller.switchMode(option);
    }

    public static PayCenterController accessData(PayHomeController controller) {
        return controller.data;
    }

    public static PayContainerView accessBalancePayView(PayHomeController controller) {
        return controller.balancePayView;
    }

    public static View accessChannelPayView(PayHomeController controller) {
        return controller.channelPayView;
    }

    public static TextView accessPaymentModeText(PayHomeController controller) {
        return controller.paymentModeText;
    }

    public static PayChannelListLayout accessOtherChannelListLayout(PayHomeController controller) {
        return controller.otherChannelListLayout;
    }

    /**
     * Gives listeners the result of requestRecharge, which is false while loading or when not in
     * add-amount mode.
     */
    public static boolean accessRequestRecharge(PayHomeController controller) {
        return controller.requestRecharge();
    }

    @Override
    protected void bindPayList(ViewGroup layout) {
        // These views are not filled here; showAccountInfo and showGoodsInfo fill them from
        // bindEvents.
        accountText = (TextView) layout.findViewById(ResourceUtil.getId(context, "bdp_paycenter_tv_current_account"));
        kubiBalanceText = (TextView) layout.findViewById(ResourceUtil.getId(context, "bdp_paycenter_tv_kubi_balance"));
        goodsText = (TextView) layout.findViewById(ResourceUtil.getId(context, "bdp_paycenter_tv_goods_namenumber"));
        moneyText = (TextView) layout.findViewById(ResourceUtil.getId(context, "bdp_paycenter_tv_pay_money"));
    }

    private View findChildView(View view, String name) {
        return view.findViewById(ResourceUtil.getId(context, name));
    }

    public void setPayMode(int type) {
        payMode = type;
    }

    @Override
    protected void bindPayContent(ViewGroup layout) {
        balanceLayout = (LinearLayout) findChildView(layout, "bdp_paycenter_layout_balance_pay");
        // The container is created and added to balanceLayout each time this method runs.
        balancePayView = new PayContainerView(context, data.getPresenter()) ;
        balanceLayout.addView(balancePayView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recommendLayout = (LinearLayout) findChildView(layout, "bdp_paycenter_layout_recommend_payment");
        recommendContentLayout = (LinearLayout) findChildView(layout, "bdp_paycenter_layout_recommend_content");
        paymentModeText = (TextView) findChildView(layout, "bdp_paycenter_tv_payment_mode_select");
        otherModeLayout = (LinearLayout) findChildView(layout, "bdp_paycenter_layout_other_mode_select");
        channelPayView = findChildView(layout, "bdp_paycenter_layout_channel_pay");
        LinearLayout channelContentLayout = (LinearLayout) findChildView(layout, "bdp_center_paymode_content");

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // With voucher pay, the recommended list is built from a one-element list holding only the
        // selected pay type, and the other-mode layout starts hidden.
        if (data.needsVoucherPay()) {
			channelListLayout = new PayChannelListLayout(context);
			List payTypes = new ArrayList<>();
			payTypes.add(data.getSelectedPayType());
			channelListLayout.setChannelItems(data.getChannelManager().createChannelItems(context, payTypes, payMode, data));
			recommendContentLayout.addView(channelListLayout, params);
			recommendLayout.setVisibility(View.VISIBLE);
			paymentModeText.setText(ResourceUtil.getString(context, "bdp_paycenter_recommend_pay_other_mode_select"));
			switchMode(false);
		} else {
        	paymentModeText.setText(ResourceUtil.getString(context, "bdp_paycenter_pay_mode_select"));
        	recommendLayout.setVisibility(View.GONE);
        }
        	// This list is built in both branches from the full pay type list, and refreshChannel
        	// searches it after the recommended list.
        	otherChannelListLayout = new PayChannelListLayout(context);
    		otherChannelListLayout.setChannelItems(data.getChannelManager().createChannelItems(context, data.getPayTypes(), payMode, data));
            channelContentLayout.addView(otherChannelListLayout, params);
    }

    @Override
    public void bindFooter(ViewGroup layout) {
    	
        // Both layouts must be found before updateNotices, which writes to them.
        activityAreaLayout = (LinearLayout) layout.findViewById(ResourceUtil.getId(context, "bdp_paycenter_layout_content_activity_area"));
        noticeLayout = (LinearLayout) layout.findViewById(ResourceUtil.getId(context, "bdp_paycenter_layout_notice_content"));
        updateNotices();
    }

    /**
     * 更新滚动文字
     */
    private void updateNotices() {
        // Kept in a field because NoticeAdapter reads it through accessActivities, so it must be
        // assigned before the adapter is set.
        activities = data.getChannelManager().getChannels();
        if (activities != null && activities.size() != 0) {
        	// updateNotices runs again on a card pay operation, so a running marquee is stopped
        	// before a new one replaces it.
        	if (marqueeView != null) {
				marqueeView.stopMarquee();
				marqueeView = null;
			}
			marqueeView = new MarqueeTextView(context);
			marqueeView.setOnMarqueeChangeListener(new NoticeChangeListener(this));
			marqueeView.setAdapter(new NoticeAdapter(this));
			// Clears the previous marquee view so that only the new one sits in the notice layout.
			noticeLayout.removeAllViews();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			noticeLayout.addView(marqueeView, params);
        	activityAreaLayout.setVisibility(View.VISIBLE);
            marqueeView.startMarquee();
        } else {
        	// A null or empty list hides the whole activity area.
        	activityAreaLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindEvents() {
        showAccountInfo();
        
        showGoodsInfo();
        
        showPayModeSelection();
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected int getPortraitLayoutId() {
        return ResourceUtil.getLayoutId(context, "bdp_paycenter_pay_body_home");
    }

    @Override
    protected int getLandscapeLayoutId() {
        return ResourceUtil.getLayoutId(context, "bdp_paycenter_pay_body_home_land");
    }

    /**
     * 是否绑定视图
     * @return 是否绑定
     */
    protected boolean bindViews() {
        // Reports whether balance pay is enabled, the same flag that decides showGoodsInfo and the
        // account view in showPayModeSelection.
        return data.isBalanceEnabled();
    }

    @Override
    public boolean onBackPressed() {
        // shouldInterceptBack always returns true here, so showConfirmDialog always runs and back is
        // always consumed.
        boolean processed = shouldInterceptBack();
        if (processed) {
            data.showConfirmDialog();
        }
        return processed;
    }

    @Override
    protected boolean shouldInterceptBack() {
        return true;
    }

    /**
     * false shows the mode text and hides the other-mode layout, and true does the reverse, so
     * exactly one of the two is visible.
     */
    private void switchMode(boolean option) {
        if (!option) {
        	paymentModeText.setVisibility(View.VISIBLE);
            otherModeLayout.setVisibility(View.GONE);
        } else {
        	paymentModeText.setVisibility(View.GONE);
        	otherModeLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showAccountInfo() {
        String currentAccount = String.format(ResourceUtil.getString(context, "bdp_paycenter_current_account"), data.getAccountName());
        // Colours from index 5 to the end of the string; for a 12-character string the coloured
        // range is 5 to 12.
        SpanTextHelper.setColorSpan(accountText, currentAccount, ResourceUtil.getColor(context, "bdp_color_account_name"), 5, currentAccount.length());

    	String balance = data.getBalanceText();
        String baidubeanBalance = String.format(ResourceUtil.getString(context, "bdp_paycenter_baidubean_balance"), balance);
        // Same scheme with a start of 3: a 10-character balance line is coloured over the range 3
        // to 10.
        SpanTextHelper.setColorSpan(kubiBalanceText, baidubeanBalance, ResourceUtil.getColor(context, "bdp_color_account_balance"), 3, baidubeanBalance.length());
    }

    private void showGoodsInfo() {
        // When balance pay is disabled, the goods and money views keep their layout text.
        if (data.isBalanceEnabled()) {
            goodsText.setText(String.format(ResourceUtil.getString(context, "bdp_paycenter_pay_goods_name"), data.getProductName()));
            String goodsMoney = String.format(ResourceUtil.getString(context, "bdp_paycenter_pay_money_number"), data.formatPrice());
            SpanTextHelper.setColorSpan(moneyText, goodsMoney, ResourceUtil.getColor(context, "bdp_color_ff3300"), 5, goodsMoney.length());
        }
    }

    /**
     * 请求充值
     * @return 是否充值
     */
    private boolean requestRecharge() {
    	// Returns false while data reports loading, so no bean dialog opens at that time.
    	if (data.isLoading()) {
    		return false;
    	}
    	if (data.isAddAmountMode()) {
    		// The listener is set before the dialog is shown, and the method returns true only on
    		// this path.
    		data.setStateListener(new ChargeStateListener(this));
            data.showBeanDialog();
            return true;
        }
        return false;
    }

    /**
     * 显示支付选择方式
     */
    private void showPayModeSelection() {
    	// When the presenter is not waiting for payment, the balance layout is hidden. When it is
    	// waiting: an enabled balance shows the account view; otherwise an existing balance shows
    	// custom pay with the balance in cents and the exchange rate text; otherwise the layout is
    	// visible with the container left as it is.
    	if (!data.getPresenter().isWaitingPayment()) {
    		balanceLayout.setVisibility(View.GONE);
        } else {
        	balanceLayout.setVisibility(View.VISIBLE);
            if (data.isBalanceEnabled()) {
	            balancePayView.showAccountView(new BalancePayCallback(this));
            } else if (data.hasBalance()) {
            	paymentModeText.setText(ResourceUtil.getString(context, "bdp_paycenter_recommend_pay_other_mode_select"));
                balancePayView.showCustomPay(data.getBalanceCents(), data.getExchangeRateText());
            }
        }
    }

    @Override
    protected void onDestory() {
        super.onDestory();
        // Stops the marquee when the page is destroyed; the field is null if no notices were ever
        // shown.
        if (marqueeView != null) {
        	marqueeView.stopMarquee();
        }
    }
    @Override
    protected void onEnterNewScreenOrientation() {
        super.onEnterNewScreenOrientation();
        // The container gets onSubmit when the old orientation is left and onShow when the new one
        // is entered, and the null check covers a container not yet built.
        if (balancePayView != null) {
        	balancePayView.onShow();
        }
    }

    @Override
    protected void onExitOldScreenOrientation() {
        super.onExitOldScreenOrientation();
        if (balancePayView != null) {
            balancePayView.onSubmit();
        }
    }

    @Override
    protected void onResume(boolean isFirstLoad, Bundle saveInstanceState) {
        super.onResume(isFirstLoad, saveInstanceState);
    }

    /**
     * A null channel is ignored. The recommended list is searched first, then the other list, and
     * only the first item found is updated.
     */
    public void refreshChannel(PayChannel channel) {
        if (channel == null) {
            return;
        }
        PayChannelItem channelItem = null;
        if (channelListLayout != null) {
            channelItem = channelListLayout.findChannelItem(channel);
        }
        if (channelItem == null && otherChannelListLayout != null) {
            channelItem = otherChannelListLayout.findChannelItem(channel);
        }
        if (channelItem != null) {
            channelItem.setChannel(channel);
        }
    }

    @Override
    protected void onPartOperation(int operation) {
    	super.onPartOperation(operation);
    	// A card operation reloads the notices and a recharge operation refreshes the channel
    	// returned by findBaiduPay. Every operation, including the others, is then forwarded to
    	// balancePayView.
    	if (operation == PayChannelManager.PAY_CODE_CARD) {
            updateNotices();
        }
        if (operation == PayChannelManager.PAY_CODE_RECHARGE) {
            refreshChannel(data.getChannelManager().findBaiduPay());
        }
        balancePayView.onPayResult(operation);
    }
    @Override
    protected void onPartOperationUnCurrShowViewCtrl(int operation) {
        super.onPartOperationUnCurrShowViewCtrl(operation);
        // Operations that arrive while this page is not shown get the same handling as when it is
        // shown.
        onPartOperation(operation);
    }
}
