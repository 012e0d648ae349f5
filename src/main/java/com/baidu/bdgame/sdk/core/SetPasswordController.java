/*
 * Lets the user set a pay password. The list area shows the current account, and the content area
 * holds a password input, a show-password checkbox, and next and skip buttons. bindPayContent
 * finds the views and attaches PasswordTextWatcher, and bindEvents fills in the texts and attaches
 * ShowPasswordListener and one PasswordSubmitListener. These listener classes get this controller
 * and reach its fields through the static access methods. On an orientation change, the typed text
 * and checkbox state are saved to PayPasswordController when leaving and written back when
 * entering.
 */
package com.baidu.bdgame.sdk.core;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.platformsdk.controller.ViewControllerManager;

import unnamed.PasswordSubmitListener;
import unnamed.PasswordTextWatcher;
import unnamed.ShowPasswordListener;

/**
 * 设置密码页面
 * @see PayPasswordController
 */
public class SetPasswordController extends PayCenterView {
	/** 数据控制器 */
	private PayPasswordController data;
	/** 提示文本 */
	private TextView tipText;
	/** 分隔条 */
	private View dividerView;
	/** 账号提示文本 */
	private TextView accountTipText;
	/** 密码输入框 */
	private EditText passwordInput;
	/** 显示密码选择框 */
	private CheckBox showPasswordCheckBox;
	/** 下一步按钮 */
	private Button nextButton;
	/** 跳过验证提示文本 */
	private TextView skipTipText;
	/** 跳过按钮 */
	private Button skipButton;
	
	/**
	 * 构造函数
	 * @param viewControllerManager 控制器管理器
	 * @param data 数据控制器
	 */
	public SetPasswordController(ViewControllerManager viewControllerManager, PayPasswordController data) {
		super(viewControllerManager, data);
		this.data = data;
		// The list area shows the account tip layout, and the content area shows the set-password
		// layout.
		setListLayoutId(ResourceUtil.getLayoutId(context, "bdp_paycenter_layout_paymode_paypwd_tips"));
    	setContentLayoutId(ResourceUtil.getLayoutId(context, "bdp_paycenter_paycontent_set_verify_baidubean_pwd"));
	}

	// 以下静态方法供外部监听器访问内部成员
	public static EditText accessPasswordInput(SetPasswordController controller) {
		return controller.passwordInput;
	}

	public static boolean accessIsPasswordValid(SetPasswordController controller, String password) {
		// Lets listeners run the same checks as isPasswordValid, including its toasts.
		return controller.isPasswordValid(password);
	}

	public static Button accessNextButton(SetPasswordController controller) {
		return controller.nextButton;
	}

	public static PayPasswordController accessData(SetPasswordController controller) {
		return controller.data;
	}

	public static Button accessSkipButton(SetPasswordController controller) {
		return controller.skipButton;
	}

    @Override
    protected void bindPayList(ViewGroup layout) {
        tipText = (TextView) layout.findViewById(ResourceUtil.getId(context, "bdp_paycenter_tv_skip_verify_pwd_tips"));
        // bindFooter hides dividerView later, so this lookup must come first.
        dividerView = layout.findViewById(ResourceUtil.getId(context, "bdp_divider"));

        // The account name is coloured from index 5 to the end of the formatted string.
        String account = String.format(ResourceUtil.getString(context, "bdp_paycenter_current_account"), data.getAccountName());
        SpanTextHelper.setColorSpan(tipText, account, ResourceUtil.getColor(context, "bdp_color_account_name"), 5, account.length());
    }

    @Override
    protected void bindPayContent(ViewGroup layout) {
        accountTipText = (TextView) layout.findViewById(ResourceUtil.getId(context, "bdp_paycenter_tv_account_tips"));
        passwordInput = (EditText) layout.findViewById(ResourceUtil.getId(context, "bdp_paycenter_et_pwd_input"));
        showPasswordCheckBox = (CheckBox) layout.findViewById(ResourceUtil.getId(context, "bdp_paycenter_cb_show_pwd"));
        nextButton = (Button) layout.findViewById(ResourceUtil.getId(context, "bdp_paycenter_btn_next"));
        skipButton = (Button) layout.findViewById(ResourceUtil.getId(context, "bdp_paycenter_btn_skp"));
        skipTipText = (TextView) layout.findViewById(ResourceUtil.getId(context, "bdp_paycenter_tv_po_skip_verify_pwd_tips"));
        // Colours the first five characters of the skip tip, the range 0 to 5.
        SpanTextHelper.setColorSpan(skipTipText,
				ResourceUtil.getString(context, "bdp_paycenter_tips_skip_verify_pwd"),
				ResourceUtil.getColor(context, "bdp_color_ff3300"),
				0, 5);
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
    }

    @Override
    protected void bindFooter(ViewGroup layout) {
        // INVISIBLE keeps the divider's space in the layout.
        if (!isDividerVisible()) {
            dividerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void bindEvents() {
        setTitle(ResourceUtil.getString(context, "bdp_paycenter_tips_title_set_pwd"));
        String account = String.format(ResourceUtil.getString(context, "bdp_paycenter_tips_set_pwd_account_info"), data.getBalanceText());
        int pos = account.indexOf(data.getBalanceText());
        // Colours the balance plus the three characters after it. A balance of 3 characters at
        // index 4 gives the range 4 to 10.
        int end = data.getBalanceText().length() + 3 + pos;
        SpanTextHelper.setColorSpan(accountTipText, account, ResourceUtil.getColor(context, "bdp_color_ff3300"), pos, end);
        passwordInput.setHint(ResourceUtil.getString(context, "bdp_paycenter_tips_set_pwd"));
        passwordInput.setHintTextColor(ResourceUtil.getColor(context, "bdp_color_text_hint"));
        showPasswordCheckBox.setOnCheckedChangeListener(new ShowPasswordListener(this));
        // One listener instance handles both the next button and the skip button.
        PasswordSubmitListener submitListener = new PasswordSubmitListener(this, null);
        nextButton.setOnClickListener(submitListener);
        skipButton.setOnClickListener(submitListener);
        // Checked after the listener is attached, so ShowPasswordListener is notified if this call
        // changes the state.
        showPasswordCheckBox.setChecked(true);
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
    protected boolean shouldInterceptBack() {
        // Back presses are intercepted on this page; what follows is left to PayCenterView.
        return true;
    }

    @Override
    protected void findViews() {

    }

    /**
     * 密码是否有效
     * @param password 密码
     * @return 是否有效
     */
    private boolean isPasswordValid(String password) {
        // An empty or null password gives the empty-input toast. Otherwise a password rejected by
        // isValidPassword gives the length toast, and only a password that passes both checks
        // returns true.
        if (TextUtils.isEmpty(password)) {
            SpanTextHelper.showToast(context, "bdp_paycenter_tips_input_pwd_null_error");
            return false;
        }
        if (!data.isValidPassword(password)) {
        	SpanTextHelper.showToast(context, "bdp_paycenter_tips_input_pwd_len_error");
            return false;
        }
        return true;
    }
    @Override
    protected void onEnterNewScreenOrientation() {
        super.onEnterNewScreenOrientation();
        // The views exist only after bindPayContent; the text and checkbox are restored from what
        // the exit handler saved.
        if (passwordInput != null) {
            passwordInput.setText(data.getInputText());
            showPasswordCheckBox.setChecked(data.isInputEnabled());
        }
    }

    @Override
    protected void onExitOldScreenOrientation() {
        super.onExitOldScreenOrientation();
        if (passwordInput != null) {
            // Saves the typed text and checkbox state so that the newly bound views can be
            // restored in onEnterNewScreenOrientation.
            data.setInput(passwordInput.getText().toString(), showPasswordCheckBox.isChecked());
        }
    }
}
