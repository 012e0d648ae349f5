/*
 * Shows a dialog with a title and a balance tip that closes when its close icon or close button is
 * clicked. createContentView inflates the layout, binds the four views and applies any title and
 * tip stored so far. setContent stores both strings and writes them to the views only once those
 * views exist, so it works whether it is called before or after the view is built.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 酷币余额Dialog
 */
public class BalanceDialog extends BaseDialog {
	/** 标题 */
	private String title;
	/** 提示信息 */
	private String balanceTip;
	/** 关闭图标 */
	private ImageView closeIcon;
	/** 关闭按钮 */
	private Button closeButton;
	/** 标题提示文本 */
	private TextView titleText;
	/** 提示文本 */
	private TextView balanceTipText;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 */
	public BalanceDialog(Context context) {
		super(context);
	}

	/**
	 * 初始化内容
	 */
	private void initContentView() {
		closeButton.setOnClickListener(this);
		closeIcon.setOnClickListener(this);
		// A null string leaves the text the layout was inflated with.
		if (balanceTip != null) {
			balanceTipText.setText(balanceTip);
		}
		if (title != null) {
			titleText.setText(title);
		}
	}

	/**
	 * 绑定视图
	 * 
	 * @param rootView
	 *            根视图
	 */
	private void bindViews(View rootView) {
		closeIcon = (ImageView) rootView.findViewById(ResourceUtil.getId(context, "bdp_paycenter_dialog_iv_close"));
		closeButton = (Button) rootView.findViewById(ResourceUtil.getId(context, "bdp_paycenter_btn_dialog_close"));
		balanceTipText = (TextView) rootView.findViewById(ResourceUtil.getId(context, "bdp_paycenter_layout_balance_tips"));
		titleText = (TextView) rootView.findViewById(ResourceUtil.getId(context, "bdp_paycenter_tv_dialog_tip_title"));
		initContentView();
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		View rootView = inflater.inflate(ResourceUtil.getLayoutId(context, "bdp_paycenter_layout_dialog_balance_can_pay"),
				null);
		bindViews(rootView);
		return rootView;
	}

	/**
	 * 设置内容
	 * 
	 * @param title
	 *            标题
	 * @param tip
	 *            提示信息
	 */
	public void setContent(String title, String tip) {
		this.balanceTip = tip;
		this.title = title;
		// The views are null until createContentView runs, and initContentView applies the stored
		// strings at that point.
		if (titleText != null) {
			titleText.setText(this.title);
		}
		if (balanceTipText != null) {
			balanceTipText.setText(this.balanceTip);
		}
	}

	@Override
	public void onClick(View v) {
		// The icon and the button both use this listener, so either one dismisses the dialog.
		dismiss();
	}
}
