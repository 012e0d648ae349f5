/*
 * Builds the game-card payment page, where the user picks a card issuer and an amount and enters a
 * card number and password. cardIndex and amountIndex hold the current choice.
 * refreshCardSelection redraws everything that depends on cardIndex: it rebuilds the amount
 * buttons, titles and input hints and clears both inputs. Issuer items and amount buttons carry
 * their position as view id, which is how a clicked view maps back to an index. submitPay checks
 * the number and password lengths against payInfo's allowed lengths for the issuer before calling
 * payInfo.pay. Orientation changes save and restore the inputs and indexes through a GameCardState
 * kept in payInfo.
 */
package com.baidu.bdgame.sdk.core;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.platformsdk.controller.ViewControllerManager;
import com.baidu.platformsdk.pay.view.unproguard.BDPFlowLayout;

import java.util.List;

import unnamed.GameCardPayClickListener;
import unnamed.GameCardItemClickListener;
import unnamed.GameCardAmountClickListener;

/**
 * 游戏卡支付界面
 */
public class GameCardPayView extends PayCenterView {
	private ViewGroup cardListLayout; // 卡商名称的列表控件
	private EditText cardNumberInput, cardPasswordInput;
	private String[] amounts; // 支付金额列表
	// 卡商选中的下标、支付金额的下标。
	private int cardIndex = 0, amountIndex = 0;
	private TextView selectTitleView;// 标题
	private TextView tipSelectContentView; // title
	// 充值信息布局
	private LinearLayout surplusInfoLayout;
	private TextView surplusInfoView;// 充值信息
	private TextView sweetInfoView;// 小贴士
	private Button payButton;
	// 支付金额按钮列表
	private BDPFlowLayout amountPanel;
	private MobileCardPayPage payInfo;

	public GameCardPayView(ViewControllerManager controller,
			MobileCardPayPage payInfo) {
		super(controller, payInfo);
		this.payInfo = payInfo;
	}

	// 保存切换屏幕前的信息
	@Override
	protected void onExitOldScreenOrientation() {
		super.onExitOldScreenOrientation();
		// This snapshot is handed to payInfo and read back through getSavedState after the
		// orientation change.
		GameCardState state = new GameCardState();
		state.cardNumber = cardNumberInput.getText().toString();
		state.password = cardPasswordInput.getText().toString();
		state.cardIndex = cardIndex;
		state.amountIndex = amountIndex;
		payInfo.setSavedState(state);
	}

	// 恢复切换屏幕前的信息
	@Override
	protected void onEnterNewScreenOrientation() {
		super.onEnterNewScreenOrientation();
		// State is restored only when the page is initialized and a snapshot was saved; otherwise
		// the page keeps its current state.
		if (isInitialized() && payInfo.getSavedState() != null) {
			GameCardState state = payInfo.getSavedState();
			cardIndex = state.cardIndex;
			amountIndex = state.amountIndex;
			// refreshCardSelection runs first because its resetInputs clears both inputs. Setting the text
			// before it would wipe the restored number and password.
			refreshCardSelection();
			cardNumberInput.setText(state.cardNumber);
			cardPasswordInput.setText(state.password);
		}
	}

	@Override
	protected void findViews() {
		// Uses the current cardIndex, which is 0 on a new instance, so the starting amount is the
		// nearest one for the first issuer.
		amountIndex = payInfo.getNearestAmountIndex(cardIndex);
	}

	@Override
	protected int getLandscapeLayoutId() {
		return ResourceUtil.getLayoutId(activity, "bdp_paycenter_pay_body_game_card_landscape");
	}

	@Override
	protected int getPortraitLayoutId() {
		return ResourceUtil.getLayoutId(activity, "bdp_paycenter_pay_body");
	}

	@Override
	protected void bindPayList(ViewGroup rootView) {
		cardListLayout = (ViewGroup) rootView.findViewById(ResourceUtil.getId(
				activity, "bdp_paycenter_layout_game_card_list"));
		// The issuer list must exist before refreshCardSelection walks its children.
		addCardItems(cardListLayout);
	}

	@Override
	protected void bindPayContent(ViewGroup rootView) {
		// 支付金额按钮面板
		amountPanel = (BDPFlowLayout) rootView.findViewById(ResourceUtil.getId(
				activity, "bdp_paycenter_layout_line_feed_panel"));
		// 父标题
		selectTitleView = (TextView) rootView.findViewById(ResourceUtil.getId(
				activity, "bdp_paycenter_tv_tip_select_title"));
		tipSelectContentView = (TextView) rootView.findViewById(ResourceUtil.getId(
				activity, "bdp_paycenter_tv_tip_select_content"));
		surplusInfoLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getId(
				activity, "bdp_paycenter_layout_tip_pay_surplus_info"));
		surplusInfoView = (TextView) rootView.findViewById(ResourceUtil.getId(
				activity, "bdp_paycenter_tv_tip_pay_surplus_info"));
		sweetInfoView = (TextView) rootView.findViewById(ResourceUtil.getId(
				activity, "bdp_paycenter_tv_tip_sweet_info"));
		cardNumberInput = (EditText) rootView.findViewById(ResourceUtil.getId(
				activity, "bdp_paycenter_et_card_number"));
		cardPasswordInput = (EditText) rootView.findViewById(ResourceUtil.getId(
				activity, "bdp_paycenter_et_card_password"));
		payButton = (Button) rootView.findViewById(ResourceUtil.getId(activity,
				"bdp_paycenter_btn_game_card_pay"));
	}

	@Override
	protected void bindFooter(ViewGroup rootView) {
	}

	// 创建卡商列表
	protected void addCardItems(ViewGroup listLayout) {
		// One item is made for each of payInfo.getItemCount() entries and titled by
		// getCardTitle(i), so list position i stands for issuer i in every payInfo call.
		for (int i = 0; i < payInfo.getItemCount(); i++) {
			TextView itemView = (TextView) inflater.inflate(ResourceUtil.getLayoutId(activity, "bdp_paycenter_item_game_card"), null);
			// Each child's id equals its position. refreshCardSelection compares that id with cardIndex to
			// mark the selected issuer.
			itemView.setId(i);
			itemView.setText(payInfo.getCardTitle(i));
			itemView.setOnClickListener(new GameCardItemClickListener(this));
			listLayout.addView(itemView);
		}
	}

	// 设置选中的卡商下标
	public static int setCardIndex(GameCardPayView view, int index) {
		view.cardIndex = index;
		return index;
	}

	public static int getCardIndex(GameCardPayView view) {
		return view.cardIndex;
	}

	/**
	 * Changes only the field, not which button the panel shows as selected; selectAmount does
	 * both.
	 */
	public static int setAmountIndex(GameCardPayView view, int index) {
		view.amountIndex = index;
		return index;
	}

	public static MobileCardPayPage getPayInfo(GameCardPayView view) {
		return view.payInfo;
	}

	@Override
	protected void bindEvents() {
		// The order matters. updateSurplusInfoVisibility runs first, and refreshCardSelection then fills
		// every part that depends on cardIndex.
		updateSurplusInfoVisibility();
		payButton.setOnClickListener(new GameCardPayClickListener(this));
		refreshCardSelection();
	}

	public void refreshCardSelection() {
		for (int i = 0; i < cardListLayout.getChildCount(); i++) {
			TextView itemView = (TextView) cardListLayout.getChildAt(i);
			// Padding is read before the background changes and written back afterwards, because
			// setting a background can replace a view's padding.
			int bottom = itemView.getPaddingBottom();
			int top = itemView.getPaddingTop();
			int right = itemView.getPaddingRight();
			int left = itemView.getPaddingLeft();
			// Items are matched by the id addCardItems gave them, which is their position, so at
			// most one item gets white text and the selector background; every other item gets
			// black text on a transparent background.
			if (itemView.getId() == cardIndex) {
				itemView.setTextColor(Color.WHITE);
				itemView.setBackgroundResource(ResourceUtil.getDrawableId(activity, "bdp_paycenter_selector_info"));
				itemView.setGravity(Gravity.CENTER);
				itemView.setPadding(left, top, right, bottom);
			} else {
				itemView.setTextColor(Color.BLACK);
				itemView.setBackgroundColor(Color.TRANSPARENT);
				itemView.setGravity(Gravity.CENTER);
				itemView.setPadding(left, top, right, bottom);
			}
		}

		// These steps run in this order each time the method runs, and resetInputs clears both
		// inputs, so any typed number and password are dropped.
		rebuildAmountButtons();// 同时绘制特定的卡商列表
		showCardInfoTitle(cardIndex);
		resetInputs();
		updateTexts();
		applyInputMode();
	}

	/**
	 * 每当卡商变更时，都需要进行额度按钮的动态处理
	 */
	private void rebuildAmountButtons() {
		// The old buttons are removed first, so the panel holds only the amounts of the current
		// issuer, with ids 0 to amounts.length - 1.
		amounts = payInfo.getAmountLabels(cardIndex);
		amountPanel.removeAllViews();
		for (int i = 0; i < amounts.length; i++) {
			TextView amountButton = (TextView) inflater.inflate(ResourceUtil.getLayoutId(activity, "bdp_paycenter_item_game_amount"),null);
			amountButton.setId(i);
			amountButton.setText(String.format(ResourceUtil.getString(activity, "bdp_paycenter_pay_money_unit"),amounts[i]));
			amountButton.setOnClickListener(new GameCardAmountClickListener(this));
			amountPanel.addView(amountButton);

			// Only the button whose position equals amountIndex is selected; when amountIndex is
			// not below amounts.length, for example 4 with three amounts, none is selected.
			if (i == amountIndex) {
				// 选中当前额度
				selectAmount(amountButton);
			}
		}
	}

	/**
	 * 按配置设置卡号和密码输入框
	 */
	private void applyInputMode() {
		// Only input mode 1 from ConfigUtil changes the two fields through InputHelper; any other
		// value leaves them as the layout set them.
		if (ConfigUtil.getInputMode(activity) == 1) {
			InputHelper.setupInput(cardNumberInput, activity);
			InputHelper.setupInput(cardPasswordInput, activity);
		}
	}

	/**
	 * 显示页面默认信息
	 */
	private void updateTexts() {
		selectTitleView.setText(payInfo.getTipText(cardIndex));
		tipSelectContentView.setText(payInfo.getAmountUnitText(cardIndex));
	}

	/** 
	 * 根据支付信息显示或隐藏充值信息。
	 */
	private void updateSurplusInfoVisibility() {
		// The surplus-info block is visible only in trade mode; selectAmount still writes into
		// surplusInfoView while the block is hidden.
		if (!payInfo.isTradeMode()) {
			surplusInfoLayout.setVisibility(View.GONE);
		} else {
			surplusInfoLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 支付按钮点击时，检查卡号和密码并发起支付。
	 */
	public static void onPayClicked(GameCardPayView view) {
		view.submitPay();
	}

	/**
	 * 游戏卡支付需要输入两个字符串
	 */
	private void submitPay() {
		String cardNumber = cardNumberInput.getText().toString().trim();
		String cardPassword = cardPasswordInput.getText().toString().trim();

		// The && stops after a failed card-number check, so the user sees only that toast and the
		// password is not checked.
		if (validateCardNumber(cardNumber) && validateCardPassword(cardPassword)) {
			payInfo.pay(cardIndex, amountIndex, cardNumber, cardPassword);
		}
	}

	/**
	 * 支付金额点击时的响应，进行参数变更，并且进行显示调整。
	 */
	public static void onAmountClicked(GameCardPayView view, View amountButton) {
		view.selectAmount(amountButton);
	}

	private void selectAmount(View amountButton) {
		// The button id is its position from rebuildAmountButtons, so it serves both as
		// amountIndex and as the amount index passed to isAmountSufficient.
		amountIndex = amountButton.getId();
		amountPanel.setSelectedView(amountButton);
		String info;

		if (payInfo.isAmountSufficient(cardIndex, amountButton.getId())) {
			info = ResourceUtil.getString(activity,"bdp_paycenter_tip_pay_info_inaccount");
		} else {
			info = ResourceUtil.getString(activity,
					"bdp_paycenter_tip_unpay_info_inaccount");
		}
		// 除首尾字符外着色
		SpanTextHelper.setHighlightSpan(surplusInfoView, info, ResourceUtil.getColor(activity, "bdp_color_666666"), 1, info.length() - 1);
	}

	/**
	 * 判断游戏卡类型提示信息
	 */
	private void showCardInfoTitle(int paycode) {
		String tipInfo = ResourceUtil.getString(activity,"bdp_paycenter_tip_card_info_title");
		String info = tipInfo + payInfo.getSubtitle(paycode);
		// Only the title prefix, from 0 to its length, is colored; the subtitle from
		// payInfo.getSubtitle is appended without color.
		SpanTextHelper.setColorSpan(sweetInfoView, info, ResourceUtil.getColor(activity, "bdp_color_ff3300"), 0,tipInfo.length());
	}

	private boolean isSingleItem(List amountList) {
		// True only for a non-null list with exactly one entry; a null list or one with several
		// entries leaves the hint without a length.
		return amountList != null && amountList.size() == 1;
	}

	/**
	 * 重置卡号输入框及其提示。
	 */
	private void resetCardNumberInput() {
		cardNumberInput.setText("");
		List amountList = payInfo.getCardNumberLengths(cardIndex);
		StringBuffer buffer = new StringBuffer(ResourceUtil.getString(activity,"bdp_paycenter_pay_card_number_limit"));
		// With a single allowed length, for example a list holding 16, that length is formatted
		// into the hint in parentheses; with several lengths only the base hint appears. The
		// entries must be Integer values for the cast to work.
		if (isSingleItem(amountList)) {
			buffer.append("("
					+ String.format(ResourceUtil.getString(activity,"bdp_paycenter_tip_card_number"),
							(Integer) amountList.get(0)) + ")");
		}
		cardNumberInput.setHint(buffer);
		cardNumberInput.setHintTextColor(ResourceUtil.getColor(activity,
				"bdp_color_text_hint"));
	}

	/**
	 * 重置卡密输入框及其提示。
	 */
	private void resetCardPasswordInput() {
		cardPasswordInput.setText("");
		List amountList = payInfo.getPasswordLengths(cardIndex);
		StringBuffer buffer = new StringBuffer(ResourceUtil.getString(activity,"bdp_paycenter_pay_card_pwd_limit"));
		if (isSingleItem(amountList)) {
			buffer.append("("
					+ String.format(ResourceUtil.getString(activity,"bdp_paycenter_tip_card_pass"),
							(Integer) amountList.get(0)) + ")");
		}
		cardPasswordInput.setHint(buffer);
		cardPasswordInput.setHintTextColor(ResourceUtil.getColor(activity,
				"bdp_color_text_hint"));
	}

	private void resetInputs() {
		resetCardNumberInput();
		resetCardPasswordInput();
	}

	private boolean validateCardNumber(String cardNumber) {
		boolean found = true;
		// The card number length is checked against getCardNumberLengths for the current issuer. An empty
		// number is rejected before that check.
		List amountList = payInfo.getCardNumberLengths(cardIndex);
		// An empty number and a number whose length fails LengthValidator show the same toast, and
		// both make the method return false.
		if (TextUtils.isEmpty(cardNumber)) {
			found = false;
			Toast.makeText(
					activity,
					ResourceUtil.getStringId(activity,
							"bdp_paycenter_pay_card_number_error"),
					Toast.LENGTH_SHORT).show();
		} else if (!LengthValidator.isValid(cardNumber.length(),amountList)) {
			found = false;
			Toast.makeText(
					activity,
					ResourceUtil.getStringId(activity,
							"bdp_paycenter_pay_card_number_error"),
					Toast.LENGTH_SHORT).show();
		}
		return found;
	}

	private boolean validateCardPassword(String cardPassword) {
		boolean found = true;
		// The password length is checked against getPasswordLengths, the same list used for the
		// password hint.
		List amountList = payInfo.getPasswordLengths(cardIndex);
		if (TextUtils.isEmpty(cardPassword)) {
			found = false;
			Toast.makeText(
					activity,
					ResourceUtil.getStringId(activity,
							"bdp_paycenter_pay_card_pwd_error"),
					Toast.LENGTH_SHORT).show();
		} else {
			if (!LengthValidator.isValid(cardPassword.length(),
					amountList)) {
				found = false;
				Toast.makeText(
						activity,
						ResourceUtil.getStringId(activity,
								"bdp_paycenter_pay_card_pwd_error"),
						Toast.LENGTH_SHORT).show();
			}
		}
		return found;
	}

}
