/*
 * Builds the payment page for an amount picked from preset buttons or typed into a separate input
 * field. findViews caches payInfo's amount texts, bindPayContent turns each one into a button in
 * the flow panel and selects the first, and bindFooter picks the tip view that fits the
 * orientation. validateAmount checks a value against a global limit and then payInfo's maximum and
 * minimum. Static helpers expose the input, panel, payInfo and that check to code holding only a
 * reference to this view. On an orientation change the selected index and input text are stored in
 * payInfo and put back afterwards.
 */
package com.baidu.bdgame.sdk.core;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.platformsdk.controller.ViewControllerManager;
import com.baidu.platformsdk.pay.view.unproguard.BDPFlowLayout;

import unnamed.CustomAmountWatcher;
import unnamed.CustomAmountItemClickListener;
import unnamed.CustomAmountPayClickListener;

/**
 * 其他额度的支付界面
 */

public class CustomAmountPayView extends PayCenterView {

	private Button payButton;
	private EditText customAmountInput; // 其他额度输入框
	private BDPFlowLayout amountPanel;
	private String[] amounts; // 单独支付金额列表
	private TextView paymodeNameView;
	private OtherCardPayPage payInfo; // 其他额度支付信息
	private TextView extraTipView; // 横屏时的提示控件
    private TextView outMoneyTipView; // 竖屏时的提示控件

    public CustomAmountPayView(ViewControllerManager controller, OtherCardPayPage payInfo) {
	    super(controller, payInfo);
	    this.payInfo = payInfo;
    }

	@Override
	protected void findViews() {
		// amounts must be set here, because bindPayContent loops over it to create the buttons.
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
		// The heading text comes from payInfo.getHintText(), unlike OutMoneyPayView, which uses a
		// fixed string resource.
		paymodeNameView.setText(payInfo.getHintText());
	}

	@Override
	protected void bindPayContent(ViewGroup rootView) {
		customAmountInput = (EditText) rootView.findViewById(ResourceUtil.getId(
				activity, "bdp_paycenter_et_othermoney"));

		amountPanel = (BDPFlowLayout) rootView.findViewById(ResourceUtil.getId(
				activity, "bdp_paycenter_layout_line_feed_panel"));

		payButton = (Button) rootView.findViewById(ResourceUtil.getId(activity,
				"bdp_paycenter_btn_pay"));

		// The ratio view is kept only as a local; it is filled once here and not touched later.
		TextView exchangeRatioView = (TextView) rootView.findViewById(ResourceUtil.getId(
				activity, "bdp_paycenter_tv_tip_select_content"));
		exchangeRatioView.setText(payInfo.getRatioText());
		// 监听输入框的文本变化
		customAmountInput.addTextChangedListener(new CustomAmountWatcher(this));

		// Buttons are appended in the order of amounts and get no ids, so a position in
		// amountPanel equals the index into amounts, which fillSelectedAmount relies on when it
		// reads amounts[amountPanel.getSelectedIndex()].
		for (int i = 0; i < amounts.length; i++) {
			TextView amountButton = (TextView) inflater.inflate(ResourceUtil.getLayoutId(activity, "bdp_paycenter_item_game_amount"),null);
			amountButton
					.setText(String.format(ResourceUtil.getString(activity, "bdp_paycenter_pay_money_unit"),amounts[i]));
			amountButton.setOnClickListener(new CustomAmountItemClickListener(this));

			amountPanel.addView(amountButton);
		}

		//默认选中第一个
		amountPanel.setSelectedIndex(0);
	}

	/**
	 * 统一修改通知内容
	 */
	protected void showOutMoneyTip(String tip) {
		// The tip goes to whichever view bindFooter set for the current orientation; the other
		// field stays null, so both methods must test isLandscape() the same way.
		if (isLandscape()) {
			extraTipView.setText(tip);
			extraTipView.setVisibility(View.GONE);
		} else {
			outMoneyTipView.setText(tip);
		}
	}

	@Override
	protected void bindFooter(ViewGroup rootView) {
		// Landscape uses the paymode tip view and hides the portrait one; portrait keeps only its
		// own tip view and starts it hidden.
		if (isLandscape()) {
			extraTipView = (TextView) rootView.findViewById(ResourceUtil.getId(
					activity, "bdp_paycenter_paymode_tv_out_money_tip"));
			// 横屏时隐藏另一个提示
			rootView.findViewById(ResourceUtil.getId(
					activity, "bdp_paycenter_tv_out_money_tip")).setVisibility(
					View.GONE);
		} else {
			outMoneyTipView = (TextView) rootView.findViewById(ResourceUtil.getId(
					activity, "bdp_paycenter_tv_out_money_tip"));
			outMoneyTipView.setVisibility(View.GONE);
		}
	}
	@Override
	protected void bindEvents() {
		payButton.setOnClickListener(new CustomAmountPayClickListener(this));
		// Needs bindFooter to have set the tip view for the current orientation, because
		// showOutMoneyTip writes into it.
		showOutMoneyTip(String.format(ResourceUtil.getString(activity,"bdp_paycenter_pay_big_tips"), payInfo.getMaxAmountText()));
	}

	/**
	 * The flag is true when a check fails. The checks run in order: the AmountUtils limit, then
	 * payInfo's maximum, then its minimum. The first failure shows its tip and skips the rest, and
	 * the method returns true only when none fails. Example: a value over payInfo's maximum but
	 * within the AmountUtils limit shows the upper-limit tip with getMaxAmountText() and returns
	 * false.
	 */
	private boolean validateAmount(float payNumber) {
		boolean validated = AmountUtils.isOverLimit(payNumber);
		if (validated) {
			SpanTextHelper.showTipByName(activity,
					"bdp_paycenter_pay_upper_limit_tips2");
		} else {
			validated = payInfo.exceedsMaxAmount(payNumber);
			if (validated) {
				String maxAmountText = payInfo.getMaxAmountText();
				SpanTextHelper.showTipText(activity,String.format(ResourceUtil.getString(activity,
								"bdp_paycenter_pay_upper_limit_tips1") , maxAmountText));
			} else {
				validated = payInfo.belowMinAmount(payNumber); 
				if (validated) {
					String minAmountText = payInfo.getMinAmountText();
					SpanTextHelper.showTipText(activity,String.format(ResourceUtil.getString(activity,
									"bdp_paycenter_pay_lower_limit_tips1") , minAmountText));
					
				}
			}
		}
		return !validated;
	}

	/**
	 * Static wrapper around validateAmount; true means the amount passed all three checks.
	 */
	public static boolean checkAmount(CustomAmountPayView view,
			float check) {
		return view.validateAmount(check);
	}

	/**
	 * Static accessors for the private input, payInfo and panel, so code outside the class can
	 * reach them through a view reference.
	 */
	public static EditText getCustomAmountInput(CustomAmountPayView view) {
		return view.customAmountInput;
	}

	public static OtherCardPayPage getPayInfo(CustomAmountPayView view) {
		return view.payInfo;
	}

    /**
     *  输入框的显示，由选中的情况决定
     * @param view
     */
	public static void applySelectedAmount(CustomAmountPayView view) {
		view.fillSelectedAmount();
	}

	private void fillSelectedAmount() {
        if (!TextUtils.isEmpty(customAmountInput.getText().toString())) {
            customAmountInput.setText(amounts[amountPanel.getSelectedIndex()] + "");
        }
    }

	public static BDPFlowLayout getAmountPanel(CustomAmountPayView view) {
		return view.amountPanel;
	}

	// 在切换屏幕之后恢复输入和选中状态
	@Override
	protected void onEnterNewScreenOrientation() {
		super.onEnterNewScreenOrientation();
		customAmountInput.setText(payInfo.getInputText());
		amountPanel.setSelectedIndex(payInfo.getSelectedIndex());
	}

	// 在切换屏幕之前页面状态记忆
	@Override
	protected void onExitOldScreenOrientation() {
		super.onExitOldScreenOrientation();
		// The index and the text are saved together in one call; onEnterNewScreenOrientation reads
		// them back through getInputText and getSelectedIndex.
		int index = amountPanel.getSelectedIndex();
		payInfo.setInputState(index, customAmountInput.getText()
				.toString());
	}
}
