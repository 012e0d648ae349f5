/*
 * Runs the step that checks the currently bound phone before a new one can be bound. onCreateView
 * looks up the views, and onInitView then attaches listener objects from the unnamed package.
 * Those listeners reach this controller's private fields and methods only through the public
 * static accessors below. The user requests a code with sendVerifyCode and types it in, and the
 * Next button is enabled only while the input holds text. When onCodeChecked reports success,
 * BindPhoneController is opened with binding type new plus the old phone number and code.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.platformsdk.controller.ViewController;
import com.baidu.platformsdk.controller.ViewControllerManager;

import unnamed.BindPhoneVerifyCloseListener;
import unnamed.BindPhoneVerifyCodeCallback;
import unnamed.BindPhoneVerifyCodeClearListener;
import unnamed.BindPhoneVerifyCodeFocusListener;
import unnamed.BindPhoneVerifyCodeWatcher;
import unnamed.BindPhoneVerifyGetCodeListener;
import unnamed.BindPhoneVerifyNextListener;

public class BindPhoneVerifyController extends ViewController {
    private ImageView closeView;
    private TextView desText;
    private LinearLayout bindedPhoneLayout;
    private TextView bindedPhoneText;
    private Button getCodeButton;
    private TextView sentTipText;
    private EditText codeInput;
    private ImageView clearCodeView;
    private Button nextButton;
    /**
     * phoneNo and phoneCode are written only by the listeners through setPhoneNo and setPhoneCode.
     * On a successful check they are passed on as the old phone's number and code.
     */
    private String phoneNo;
    private String phoneCode;

    public BindPhoneVerifyController(ViewControllerManager viewControllerManager) {
        super(viewControllerManager);
    }

    // Accessors used by the listener classes in the unnamed package
    public static String setPhoneCode(BindPhoneVerifyController controller, String phoneCode) {
        controller.phoneCode = phoneCode;
        return phoneCode;
    }

    /**
     * The static methods that take a controller forward to private methods, letting the listener
     * classes trigger them from outside the class.
     */
    public static void sendVerifyCode(BindPhoneVerifyController controller) {
        controller.sendVerifyCode();
    }

    public static void onCodeChecked(BindPhoneVerifyController controller, int errCode, String info) {
        controller.onCodeChecked(errCode, info);
    }

    /**
     * The view getters return null until onCreateView has run, because that method is where the
     * fields are assigned.
     */
    public static EditText getCodeInput(BindPhoneVerifyController controller) {
        return controller.codeInput;
    }

    public static String setPhoneNo(BindPhoneVerifyController controller, String phoneNo) {
        controller.phoneNo = phoneNo;
        return phoneNo;
    }

    public static ImageView getClearCodeView(BindPhoneVerifyController controller) {
        return controller.clearCodeView;
    }

    public static void updateNextButton(BindPhoneVerifyController controller) {
        controller.updateNextButton();
    }

    public static String getPhoneCode(BindPhoneVerifyController controller) {
        return controller.phoneCode;
    }

    public static TextView getSentTipText(BindPhoneVerifyController controller) {
        return controller.sentTipText;
    }

    public static String getPhoneNo(BindPhoneVerifyController controller) {
        return controller.phoneNo;
    }

    public static TextView getBindedPhoneText(BindPhoneVerifyController controller) {
        return controller.bindedPhoneText;
    }

    public static LinearLayout getBindedPhoneLayout(BindPhoneVerifyController controller) {
        return controller.bindedPhoneLayout;
    }

    public static TextView getDesText(BindPhoneVerifyController controller) {
        return controller.desText;
    }

    public static Button getVerifyCodeButton(BindPhoneVerifyController controller) {
        return controller.getCodeButton;
    }

    /**
     * The button is disabled while a request is pending so it can't be sent twice. If
     * requestOldPhoneCode returns false, only a token-invalid toast is shown and the button stays
     * enabled.
     */
    private void sendVerifyCode() {
        // The callback is given this controller, so the request's outcome can be routed back to
        // it.
        if (BdPlatform.requestOldPhoneCode(getContext(), new BindPhoneVerifyCodeCallback(this))) {
            getCodeButton.setEnabled(false);
            getCodeButton
                    .setText(ResourceUtil.getString(getContext(), "bdp_account_bind_phone_check_phone_verifycode_getting"));
        } else {
            ToastUtil.show(getContext(), ResourceUtil.getString(getContext(), "bdp_error_token_invalid"));
        }
    }

    private void onCodeChecked(int errCode, String info) {
        // The loading state is hidden before branching, so it clears on both success and error.
        loadStatusHide();
        if (errCode == 0) {
            // The incoming bundle is reused when present, so entries already given to this
            // controller are carried forward to the next one.
            Bundle bundle = getBundle();
            if (bundle == null) {
                bundle = new Bundle();
            }
            // An errCode of 0 is the only success value. Any other code just shows info as a toast
            // and keeps the user on this screen.
            bundle.putInt(BindPhoneController.BUNDLE_KEY_BINDING_TYPE, BindPhoneController.BINDING_TYPE_NEW);
            bundle.putString("bundle_key_old_phone_no", phoneNo);
            bundle.putString("bundle_key_old_phone_code", phoneCode);
            showNextFromController(new BindPhoneController(getViewControllerManager()), bundle);
        } else {
            ToastUtil.show(getContext(), info);
        }
    }

    private void updateNextButton() {
        // Next is enabled only while the code input is non-empty. An input holding only spaces
        // counts as non-empty and still enables it.
        if (TextUtils.isEmpty(codeInput.getText().toString())) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }
    }

    @Override
    protected View onCreateView(Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The layout and each view id are resolved by resource name at runtime, and the layout is
        // inflated without a parent.
        View contentView = inflater.inflate(ResourceUtil.getLayoutId(getContext(),
                "bdp_view_controller_account_bind_phone_check_phone"), null);
        closeView = (ImageView) contentView.findViewById(ResourceUtil.getId(getContext(), "img_close"));
        desText = (TextView) contentView.findViewById(ResourceUtil.getId(getContext(), "txt_des"));
        bindedPhoneLayout = (LinearLayout) contentView.findViewById(ResourceUtil.getId(getContext(), "lin_binded_phone"));
        bindedPhoneText = (TextView) contentView.findViewById(ResourceUtil.getId(getContext(), "txt_binded_phone"));
        getCodeButton = (Button) contentView.findViewById(ResourceUtil.getId(getContext(), "btn_get_verifycode"));
        sentTipText = (TextView) contentView.findViewById(ResourceUtil.getId(getContext(), "txt_sent_tip"));
        codeInput = (EditText) contentView.findViewById(ResourceUtil.getId(getContext(), "edt_verifycode"));
        clearCodeView = (ImageView) contentView.findViewById(ResourceUtil.getId(getContext(), "img_verifycode_del"));
        nextButton = (Button) contentView.findViewById(ResourceUtil.getId(getContext(), "btn_next"));
        return contentView;
    }

    @Override
    protected void onInitView(Activity activity, View contentView) {
        closeView.setOnClickListener(new BindPhoneVerifyCloseListener(this));
        getCodeButton.setOnClickListener(new BindPhoneVerifyGetCodeListener(this));
        codeInput.addTextChangedListener(new BindPhoneVerifyCodeWatcher(this));
        codeInput.setOnFocusChangeListener(new BindPhoneVerifyCodeFocusListener(this));
        clearCodeView.setOnClickListener(new BindPhoneVerifyCodeClearListener(this));
        nextButton.setOnClickListener(new BindPhoneVerifyNextListener(this));
        // Runs once after the listeners are attached, so Next starts disabled when the input
        // begins empty. Later changes are handled through the text watcher.
        updateNextButton();
        super.onInitView(activity, contentView);
    }

}
