/*
 * Password dialog for a payment. On pay it trims the input, rejects an empty value with a tip and
 * passes the password to a PayPwdListener. The find-password link calls onFindPassword instead.
 * hintArg and findPwdVisible may be set before the views exist; they are applied when
 * createContentView binds the views, and setHintArg and showFindPwd also update views that already
 * exist. dismiss saves the typed text and clears the field, and restoreInput can put the saved
 * text back.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class VerifyPayPwdDialog extends BaseDialog {

    private EditText pwdInput;
    private Button cancelButton;
    private Button payButton;
    private ImageView closeView;
    private TextView findPwdView;

    private PayPwdListener listener;
    private String hintArg;
    private String savedInput;
    private boolean findPwdVisible = false;

    public VerifyPayPwdDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(LayoutInflater factory) {
        View view = factory.inflate(ResourceUtil.getLayout(context,
                "bdp_paycenter_layout_dialog_verify_paypwd"), null);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        closeView = (ImageView) view.findViewById(ResourceUtil.getId(context, "bdp_paycenter_dialog_iv_close"));
        cancelButton = (Button) view.findViewById(ResourceUtil.getId(context, "bdp_paycenter_btn_dialog_cancel"));
        payButton = (Button) view.findViewById(ResourceUtil.getId(context, "bdp_paycenter_btn_dialog_pay"));

        findPwdView = (TextView) view.findViewById(ResourceUtil.getId(context,
                "bdp_paycenter_find_pwd"));
        findPwdView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // INVISIBLE rather than GONE, so the hidden link keeps its space in the layout.
        findPwdView.setVisibility(findPwdVisible ? View.VISIBLE : View.INVISIBLE);

        pwdInput = (EditText) view.findViewById(ResourceUtil.getId(context,
                "bdp_paycenter_input"));
        pwdInput.setHint(String.format(ResourceUtil.getString(context,
                "bdp_paycenter_hint_input_pay_pwd"), hintArg));
        pwdInput.setHintTextColor(ResourceUtil.getColor(getContext(),
                "bdp_color_text_hint"));

        setListeners();
    }

    private boolean checkInput(String input) {

        // Only the exact empty string is rejected. The pay branch trims first, so input made only
        // of spaces also counts as empty.
        if ("".equals(input)) {
            SpanTextHelper.showTip(context,
                    "bdp_paycenter_tips_input_verify_pwd_null");
            return false;
        }
        return true;
    }

    private void setListeners() {
        closeView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        findPwdView.setOnClickListener(this);
        closeView.setVisibility(View.VISIBLE);
    }

    private void clearInput() {
        if (pwdInput != null) {
            pwdInput.setText("");
        }
    }

    public void setListener(PayPwdListener listener) {
        this.listener = listener;
    }

    public void setPayButtonText(String text) {
        // payButton is null until createContentView has run, so this must be called after that.
        payButton.setText(text);
    }

    // Puts back the input that was saved when the dialog was dismissed.
    public void restoreInput() {
        // Does nothing when no text was saved or the views are not yet bound.
        if (!TextUtils.isEmpty(savedInput) && pwdInput != null) {
            pwdInput.setText(savedInput);
        }
    }

    public void setHintArg(String arg) {
        this.hintArg = arg;
        if (pwdInput != null) {
            pwdInput.setHint(String.format(ResourceUtil.getString(context,
                    "bdp_paycenter_hint_input_pay_pwd"), hintArg));
            pwdInput.setHintTextColor(ResourceUtil.getColor(context,
                    "bdp_color_text_hint"));
        }
    }

    public void showFindPwd() {
        findPwdVisible = true;
        if (findPwdView != null) {
            findPwdView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismiss() {
        // The text is saved before the field is cleared, and pwdInput must already exist. On close
        // or cancel, clearInput then finds the field already empty, while savedInput keeps the
        // typed text for restoreInput.
        super.dismiss();
        savedInput = pwdInput.getText().toString();
        pwdInput.setText("");
    }

    @Override
    public void onClick(View v) {
        // Drops the click entirely when ClickGuard.canClick returns false.
        if (!ClickGuard.canClick()) {
            return;
        }

        if (v == closeView || v == cancelButton) {
            dismiss();
            clearInput();
        } else if (v == payButton) {
            String pwd = pwdInput.getText().toString().trim();
            // The pay button does not dismiss the dialog; what happens next is left to the
            // listener.
            if (checkInput(pwd)) {
                if (listener != null) {
                    listener.onPasswordEntered(pwd);
                }
            }
        } else if (v == findPwdView) {
            if (listener != null) {
                listener.onFindPassword();
            }
        }
    }
}
