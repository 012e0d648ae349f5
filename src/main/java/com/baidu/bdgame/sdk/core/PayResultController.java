/*
 * Shows the outcome of a payment from a PayResultPage: the account line in the list area and, in
 * the content area, one of the success, failure or submitted layouts, chosen by the page's status.
 * The constructor sets both part layouts. bindPayContent looks up every content view and then
 * switches on the status, and bindEvents wires the return button found there. Back presses finish
 * the activity, and the inherited back and close buttons are hidden.
 */
package com.baidu.bdgame.sdk.core;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.platformsdk.controller.ViewControllerManager;

import unnamed.PayResultReturnListener;

/**
 * 支付结果通知页面
 * @see PayResultPage
 */
public class PayResultController extends PayCenterView {
	/** 数据控制器 */
	private PayResultPage data;
	/** 返回按钮 */
	private Button returnButton;
    /** 支付结果标题 */
    private TextView typeText;
    /** 支付成功布局 */
    private LinearLayout successLayout;
    /** 购买项目名称 */
    private TextView buyItemText;
    /** 支付成功描述 */
    private TextView successDesText;
    /** 支付失败布局 */
    private LinearLayout failLayout;
    /** 订单处理中布局 */
    private LinearLayout submitLayout;
    /** 取消提示 */
    private TextView cancelTipText;
    /** 失败原因布局 */
    private LinearLayout failReasonLayout;
    /** 失败原因文本 */
    private TextView failReasonText;
    /** 交易序列号布局 */
    private LinearLayout serialLayout;
    /** 交易序列号文本 */
    private TextView serialText;
    /** 账号名称文本 */
    private TextView accountText;
    /**
     * 构造函数
     * @param viewControllerManager 控制器管理器
     * @param data 数据控制器
     */
    public PayResultController(ViewControllerManager viewControllerManager, PayResultPage data) {
        // Keeps the page typed as PayResultPage for its status, order and text getters.
        super(viewControllerManager, data);
        this.data = data;
        // These layout ids fill the list and content areas; the body layouts come from
        // getPortraitLayoutId and getLandscapeLayoutId.
        setListLayoutId(ResourceUtil.getLayoutId(context, "bdp_paycenter_pay_result_notify_account"));
    	setContentLayoutId(ResourceUtil.getLayoutId(context, "bdp_paycenter_pay_result_notify_tip"));
    }
    
    /**
     * 显示支付失败内容
     */
    private void bindViews() {
        // Failure state with the fail icon to the left of the title and only failLayout visible.
        typeText.setText(ResourceUtil.getStringId(context, "bdp_paycenter_pay_result_notify_fail"));
        typeText.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawableId(context, "bdp_icon_pay_result_fail"), 0, 0, 0);
        successLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.VISIBLE);
        submitLayout.setVisibility(View.GONE);
        // TextUtils treats null and an empty string alike, so either one hides this reason row,
        // and the same holds for the serial row below.
        if (TextUtils.isEmpty(data.getResultDesc())) {
            failReasonLayout.setVisibility(View.GONE);
        } else {
            failReasonText.setText(data.getResultDesc());
        }
        if (TextUtils.isEmpty(data.getSerialNumber())) {
            serialLayout.setVisibility(View.GONE);
        } else {
            serialText.setText(data.getSerialNumber());
        }
    }

    /**
     * Submitted state: the submit title with the success icon, and only submitLayout visible.
     */
    private void updateTitle() {
        typeText.setText(ResourceUtil.getStringId(context, "bdp_paycenter_pay_result_notify_submit"));
        typeText.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawableId(context, "bdp_icon_pay_result_success"), 0, 0, 0);
        successLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        submitLayout.setVisibility(View.VISIBLE);
    }
    /**
     * Same failure content as bindViews, except that the fail icon sits above the title and the
     * cancel tip is shown.
     */
    private void inflateContent() {
        typeText.setText(ResourceUtil.getStringId(context, "bdp_paycenter_pay_result_notify_fail"));
        typeText.setCompoundDrawablesWithIntrinsicBounds(0, ResourceUtil.getDrawableId(context, "bdp_icon_pay_result_fail"), 0, 0);
        successLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.VISIBLE);
        submitLayout.setVisibility(View.GONE);
        if (TextUtils.isEmpty(data.getResultDesc())) {
            failReasonLayout.setVisibility(View.GONE);
        } else {
            failReasonText.setText(data.getResultDesc());
        }
        if (TextUtils.isEmpty(data.getSerialNumber())) {
            serialLayout.setVisibility(View.GONE);
        } else {
        	serialText.setText(data.getSerialNumber());
        }
        cancelTipText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindPayList(ViewGroup layout) {
        accountText = (TextView) layout.findViewById(ResourceUtil.getId(context, "txt_account"));
        // The name is located in the formatted text and coloured; a 3-character name found at
        // index 4 gets the range 4 to 7.
        if (! TextUtils.isEmpty(data.getAccountName())) {
            String account = context.getString(ResourceUtil.getStringId(context, "bdp_paycenter_pay_result_notify_account"), data.getAccountName());
            int index = account.indexOf(data.getAccountName());
            SpannableString ss = new SpannableString(account);
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(ResourceUtil.getColorId(context, "bdp_blue"))), index, index + data.getAccountName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            accountText.setText(ss);
        } else {
            // INVISIBLE rather than GONE keeps the row's space when there is no account name.
            accountText.setVisibility(View.INVISIBLE);
        }
        // Hides the inherited back and close buttons on this page.
        backButton.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void bindPayContent(ViewGroup layout) {
        // showSuccess, bindViews and updateTitle read these fields, and the switch below calls
        // those methods, so every lookup has to come first.
        typeText = (TextView) layout.findViewById(ResourceUtil.getId(context, "txt_type"));
        successLayout = (LinearLayout) layout.findViewById(ResourceUtil.getId(context, "lin_success"));
        buyItemText = (TextView) layout.findViewById(ResourceUtil.getId(context, "txt_buy_item"));
        successDesText = (TextView) layout.findViewById(ResourceUtil.getId(context, "txt_success_des"));

        failLayout = (LinearLayout) layout.findViewById(ResourceUtil.getId(context, "lin_fail"));
        serialLayout = (LinearLayout) layout.findViewById(ResourceUtil.getId(context, "lin_serial"));
        serialText = (TextView) layout.findViewById(ResourceUtil.getId(context, "txt_serial"));
        cancelTipText = (TextView) layout.findViewById(ResourceUtil.getId(context, "txt_cancel_tip"));
        submitLayout = (LinearLayout) layout.findViewById(ResourceUtil.getId(context, "lin_submit"));

        failReasonLayout = (LinearLayout) layout.findViewById(ResourceUtil.getId(context, "lin_fail_reason"));
        failReasonText = (TextView) layout.findViewById(ResourceUtil.getId(context, "txt_fail_reason"));

        returnButton = (Button) layout.findViewById(ResourceUtil.getId(context, "btn_return"));

        // Any status other than success, fail or submit leaves the content as inflated.
        PayResultStatus status = data.getStatus();
        PayOrder order = data.getOrder();
        switch (status) {
			case success:
				showSuccess(order);
				break;
			case fail:
				// The fail case uses bindViews, which puts the icon on the left and shows no
				// cancel tip.
				bindViews();
				break;
			case submit:
				updateTitle();
				break;
			default:
				break;
		}
    }

    @Override
    public void bindFooter(ViewGroup layout) {
    }

    @Override
    protected void bindEvents() {
    	// returnButton is looked up in bindPayContent, which has to run before this.
    	returnButton.setOnClickListener(new PayResultReturnListener(this));
    }
    @Override
    protected int getPortraitLayoutId() {
        return ResourceUtil.getLayoutId(context, "bdp_paycenter_pay_body");
    }
    @Override
    protected int getLandscapeLayoutId() {
        return ResourceUtil.getLayoutId(context, "bdp_paycenter_pay_body_landscape");
    }
	@Override
	protected void findViews() {

	}
	@Override
	public boolean onBackPressed() {
		// Back always finishes the activity and is always reported as handled.
		finishActivityFromController();
		return true;
	}

    /**
     * 显示支付成功内容
     * @param order 订单
     */
    private void showSuccess(PayOrder order) {
        // A null order leaves the content as inflated, and an empty description hides the success
        // text.
        if(order != null) {
            typeText.setText(ResourceUtil.getStringId(context, "bdp_paycenter_pay_result_notify_success"));
            typeText.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawableId(context, "bdp_icon_pay_result_success"), 0, 0, 0);
            successLayout.setVisibility(View.VISIBLE);
            failLayout.setVisibility(View.GONE);
            submitLayout.setVisibility(View.GONE);
            // The product name comes from the order, not from the page.
            buyItemText.setText(order.getProductName());
            if (TextUtils.isEmpty(data.getResultDesc())) {
                successDesText.setVisibility(View.GONE);
            } else {
                successDesText.setText(data.getResultDesc());
            }
        }
    }
}
