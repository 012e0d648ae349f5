/*
 * Runs the page that binds a phone number to the account. It inflates the layout and wires each
 * input and button to a listener object that receives this controller. On resume it reads the
 * binding mode and earlier verification values from the bundle passed in. The listeners reach
 * private state through the static accessors, call refreshSubmitState while the user types, and
 * call dispatchBindResult when the bind request finishes. A successful result opens the account
 * success page with the number shown; a failure shows the returned message as a toast.
 */
package com.baidu.bdgame.sdk.core;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.platformsdk.controller.ViewController;
import com.baidu.platformsdk.controller.ViewControllerManager;

import unnamed.BackClickListener;
import unnamed.BindPhoneCallback;
import unnamed.CloseClickListener;
import unnamed.CodeClearListener;
import unnamed.CodeFocusListener;
import unnamed.CodeTextWatcher;
import unnamed.PhoneClearListener;
import unnamed.PhoneEditorActionListener;
import unnamed.PhoneFocusListener;
import unnamed.PhoneTextWatcher;
import unnamed.SendCodeListener;
import unnamed.SubmitListener;

public class BindPhoneController extends ViewController {

    /**
     * Bundle keys read only in onResume. A missing binding type falls back to BINDING_TYPE_BIND,
     * and a missing string leaves the matching field null.
     */
    public static final String BUNDLE_KEY_BINDING_TYPE = "bundle_key_binding_type";

    public static final String BUNDLE_KEY_EMAIL_CODE = "bundle_key_email_code";

    public static final String BUNDLE_KEY_OLD_PHONE_NO = "bundle_key_old_phone_no";

    public static final String BUNDLE_KEY_OLD_PHONE_CODE = "bundle_key_old_phone_code";

    /**
     * Binding modes. BINDING_TYPE_NEW shows the new-phone title and tip, while BIND and CHANGE
     * share the normal title. On success all three lead to the same success page.
     */
    public static final int BINDING_TYPE_BIND = 0;

    public static final int BINDING_TYPE_CHANGE = 1;

    public static final int BINDING_TYPE_NEW = 2;

    /**
     * Created along with the controller and handed out by getCallback, so each page instance has
     * one callback, and that callback points back to this page.
     */
    private BindPhoneCallback callback = new BindPhoneCallback(this);
    /**
     * Stays 0 (BINDING_TYPE_BIND), and the three strings below stay null, until a resume with a
     * bundle sets them.
     */
    private int bindingType;
    private String emailCode;
    private String oldPhoneNo;
    private String oldPhoneCode;

    private TextView titleView;
    private TextView backView;
    private ImageView closeView;
    private TextView tipView;
    private EditText phoneInput;
    private ImageView phoneClearView;
    private Button sendCodeButton;
    private TextView sentTipView;
    private EditText codeInput;
    private ImageView codeClearView;
    private Button submitButton;
    private TextView newTipView;

    public BindPhoneController(ViewControllerManager manager) {
        super(manager);
    }

    // Accessors used by the listener classes in the unnamed package
    public static BindPhoneCallback getCallback(BindPhoneController controller) {
        return controller.callback;
    }

    public static int getBindingType(BindPhoneController controller) {
        return controller.bindingType;
    }

    public static String getEmailCode(BindPhoneController controller) {
        return controller.emailCode;
    }

    public static String getOldPhoneNo(BindPhoneController controller) {
        return controller.oldPhoneNo;
    }

    public static String getOldPhoneCode(BindPhoneController controller) {
        return controller.oldPhoneCode;
    }

    public static EditText getPhoneInput(BindPhoneController controller) {
        return controller.phoneInput;
    }

    public static ImageView getPhoneClearView(BindPhoneController controller) {
        return controller.phoneClearView;
    }

    public static TextView getSentTipView(BindPhoneController controller) {
        return controller.sentTipView;
    }

    public static EditText getCodeInput(BindPhoneController controller) {
        return controller.codeInput;
    }

    public static ImageView getCodeClearView(BindPhoneController controller) {
        return controller.codeClearView;
    }

    /**
     * Entry point for the text watchers: recomputes the submit button's state after each edit in
     * either field.
     */
    public static void refreshSubmitState(BindPhoneController controller) {
        controller.updateSubmitState();
    }

    /**
     * Entry point for the bind callback. resultCode 0 means success, and any other code is handled
     * as an error.
     */
    public static void dispatchBindResult(BindPhoneController controller, int resultCode, String resultMessage,
                                          String phoneNo) {
        controller.handleBindResult(resultCode, resultMessage, phoneNo);
    }

    @Override
    protected View onCreateView(Activity activity) {
        // Layout and view ids are looked up by name at run time through ResourceUtil, so renaming a
        // resource means changing these strings too. The layout is inflated with no parent.
        View content = LayoutInflater.from(activity).inflate(
                ResourceUtil.getLayoutId(getContext(), "bdp_view_controller_account_bind_phone"), null);
        titleView = (TextView) content.findViewById(ResourceUtil.getId(getContext(), "txt_title"));
        backView = (TextView) content.findViewById(ResourceUtil.getId(getContext(), "txt_back"));
        closeView = (ImageView) content.findViewById(ResourceUtil.getId(getContext(), "img_close"));
        tipView = (TextView) content.findViewById(ResourceUtil.getId(getContext(), "txt_tip"));
        phoneInput = (EditText) content.findViewById(ResourceUtil.getId(getContext(), "edt_phone_no"));
        phoneClearView = (ImageView) content.findViewById(ResourceUtil.getId(getContext(), "img_phone_no_del"));
        sendCodeButton = (Button) content.findViewById(ResourceUtil.getId(getContext(), "btn_get_verifycode"));
        sentTipView = (TextView) content.findViewById(ResourceUtil.getId(getContext(), "txt_sent_tip"));
        codeInput = (EditText) content.findViewById(ResourceUtil.getId(getContext(), "edt_verifycode"));
        codeClearView = (ImageView) content.findViewById(ResourceUtil.getId(getContext(), "img_verifycode_del"));
        submitButton = (Button) content.findViewById(ResourceUtil.getId(getContext(), "btn_submit"));
        newTipView = (TextView) content.findViewById(ResourceUtil.getId(getContext(), "txt_new_tip"));
        return content;
    }

    @Override
    protected void onInitView(Activity activity, View content) {
        // The back link is shown only when there is a page to return to. INVISIBLE keeps its space
        // in the title bar instead of removing it.
        if (canGoBack()) {
            backView.setVisibility(View.VISIBLE);
            backView.setOnClickListener(new BackClickListener(this));
        } else {
            backView.setVisibility(View.INVISIBLE);
        }

        closeView.setOnClickListener(new CloseClickListener(this));
        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
        phoneInput.setOnFocusChangeListener(new PhoneFocusListener(this));
        phoneInput.setOnEditorActionListener(new PhoneEditorActionListener(this));
        phoneClearView.setOnClickListener(new PhoneClearListener(this));
        sendCodeButton.setOnClickListener(new SendCodeListener(this));
        codeInput.addTextChangedListener(new CodeTextWatcher(this));
        codeInput.setOnFocusChangeListener(new CodeFocusListener(this));
        codeClearView.setOnClickListener(new CodeClearListener(this));
        submitButton.setOnClickListener(new SubmitListener(this));

        // Sets the initial enabled state before any text is typed, so with empty fields the button
        // starts disabled.
        updateSubmitState();

        super.onInitView(activity, content);
    }

    @Override
    protected void onResume(boolean fromController, Bundle bundle) {
        // Values are refreshed only when another controller opened this page with a bundle. A
        // resume without one keeps the previous mode and strings.
        if (fromController && bundle != null) {
            bindingType = bundle.getInt(BUNDLE_KEY_BINDING_TYPE, BINDING_TYPE_BIND);
            emailCode = bundle.getString(BUNDLE_KEY_EMAIL_CODE);
            oldPhoneNo = bundle.getString(BUNDLE_KEY_OLD_PHONE_NO);
            oldPhoneCode = bundle.getString(BUNDLE_KEY_OLD_PHONE_CODE);

            // A value outside the three constants matches no case, so the title and tips keep
            // whatever the layout set.
            switch (bindingType) {
                case BINDING_TYPE_NEW:
                    titleView.setText(ResourceUtil.getStringId(getContext(), "bdp_account_bind_phone_new_title"));
                    tipView.setVisibility(View.GONE);
                    newTipView.setVisibility(View.VISIBLE);
                    break;

                case BINDING_TYPE_BIND:
                case BINDING_TYPE_CHANGE:
                    titleView.setText(ResourceUtil.getStringId(getContext(), "bdp_account_bind_phone_title"));
                    tipView.setVisibility(View.VISIBLE);
                    newTipView.setVisibility(View.INVISIBLE);
            }
        }

        super.onResume(fromController, bundle);
    }

    private void updateSubmitState() {
        String phone = phoneInput.getText().toString();
        String code = codeInput.getText().toString();

        // Submit is enabled only when both fields are non-empty. For example, phone "138" with an
        // empty code leaves it disabled. No format check is made here.
        if(TextUtils.isEmpty(phone)){
            submitButton.setEnabled(false);
        }else if(TextUtils.isEmpty(code)){
            submitButton.setEnabled(false);
        }else submitButton.setEnabled(true);

    }

    private void handleBindResult(int resultCode, String resultMessage, String phoneNo) {
        // Hides the loading state first, so it ends on both success and failure.
        loadStatusHide();

        if (resultCode == 0) {
            // BINDING_TYPE_BIND shares its branch with default, so CHANGE, NEW and any other mode
            // all show the same success page.
            switch (bindingType) {
                case BINDING_TYPE_BIND:
                default:

                    // 展示结果
                    Bundle bundle = getBundle();
                    // Reuses the bundle this page was opened with when there is one, so its
                    // entries are passed on with the result fields added.
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    bundle.putString("bundle_key_title", getContext().getString(ResourceUtil.getStringId(
                            getContext(), "bdp_account_bind_phone_title")));
                    // A valid mobile number is shown with its middle digits masked; anything else
                    // is shown as given.
                    bundle.putString("bundle_key_account", PhoneUtils.isValidMobile(phoneNo) ? PhoneUtils
                            .maskMiddleDigits(phoneNo) : phoneNo);
                    bundle.putString("bundle_key_tip", getContext().getString(ResourceUtil.getStringId(
                            getContext(), "bdp_account_bind_phone_success_tip")));
                    bundle.putString("bundle_key_remark", getContext().getString(ResourceUtil.getStringId(
                            getContext(), "bdp_account_bind_phone_success_remark")));
                    showNextWithoutStackFromController(new AccountSuccessTipController(getViewControllerManager()),
                            bundle);
            }
        } else {
            // 绑定错误
            ToastUtil.show(getContext(), resultMessage);
        }
    }
}
