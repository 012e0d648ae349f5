/*
 * Drives the screen that checks the account's bound mail before a phone binding is changed. It
 * inflates the layout, wires the listeners, and opens BindPhoneController once the mail code is
 * verified. onCreateView must run before onInitView, because onInitView attaches listeners to the
 * views that onCreateView looks up. Each listener object is given this controller, and the public
 * static methods let code outside the class read and change its private state. A verification
 * result arrives through handleVerifyResult, which opens the next screen carrying the stored email
 * code.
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

import unnamed.CheckMailCloseClickListener;
import unnamed.CheckMailGetCodeClickListener;
import unnamed.CheckMailLoginMailClickListener;
import unnamed.CheckMailNextClickListener;
import unnamed.CheckMailVerifyCodeCallback;
import unnamed.CheckMailVerifyCodeDeleteClickListener;
import unnamed.CheckMailVerifyCodeFocusListener;
import unnamed.CheckMailVerifyCodeWatcher;

public class BindPhoneCheckMailController extends ViewController {
    /**
     * Bound mail address, stored through the static setBindedMail.
     */
    private String bindedMail;
    private LinearLayout bindedMailLayout;
    private TextView bindedMailText;
    private ImageView closeButton;
    private TextView descriptionText;
    /**
     * Code stored by setEmailCode and forwarded under bundle_key_email_code when the next screen
     * opens; it is null if never set.
     */
    private String emailCode;
    private Button getCodeButton;
    private TextView loginMailText;
    private Button nextButton;
    private TextView sentTipText;
    private EditText verifyCodeInput;
    private ImageView verifyCodeDelete;

    public BindPhoneCheckMailController(ViewControllerManager viewControllerManager) {
        super(viewControllerManager);
    }

    /**
     * Static accessors like this one let code outside the class, which holds only a controller
     * reference, reach private fields and methods.
     */
    public static String getBindedMail(BindPhoneCheckMailController bindPhoneCheckMailController) {
        return bindPhoneCheckMailController.bindedMail;
    }

    /**
     * Returns the value it stores, so a caller can assign and use it in one expression.
     */
    public static String setEmailCode(BindPhoneCheckMailController bindPhoneCheckMailController, String str) {
        bindPhoneCheckMailController.emailCode = str;
        return str;
    }

    // Shortens a long mail name to its first six characters, keeping the domain
    private String maskMail(String str) {
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(str)) {
            String[] split = str.split("@", 2);
            if (split[0].length() <= 6 || split.length != 2) {
                stringBuffer.append(str);
            } else {
                // Taking the first six characters of the whole string gives the same result as
                // taking them from the name part, because that part is longer than six.
                stringBuffer.append(str.subSequence(0, 6)).append("...").append("@").append(split[1]);
            }
        }
        return stringBuffer.toString();
    }

    private void requestVerifyCode() {
        // requestMailCode reports whether the request started. Only then is the button disabled
        // and given the in-progress label; otherwise the token error string is shown as a toast.
        // The CheckMailVerifyCodeCallback receives this controller.
        if (BdPlatform.requestMailCode(getContext(), new CheckMailVerifyCodeCallback(this))) {
            this.getCodeButton.setEnabled(false);
            this.getCodeButton.setText(ResourceUtil.getString(getContext(), "bdp_account_bind_phone_check_mail_verifycode_getting"));
            return;
        }
        ToastUtil.show(getContext(), ResourceUtil.getString(getContext(), "bdp_error_token_invalid"));
    }

    private void applyVerifyResult(int i, String str) {
        // The loading indicator is hidden for both outcomes; a non-zero code only shows str as a
        // toast and stays on this screen.
        loadStatusHide();
        if (i != 0) {
            ToastUtil.show(getContext(), str);
            return;
        }
        Bundle bundle = getBundle();
        // Reuses the bundle this controller was given, so its existing entries travel on to the
        // next screen.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Marks the next screen as changing an existing binding and hands over the verified email
        // code.
        bundle.putInt(BindPhoneController.BUNDLE_KEY_BINDING_TYPE, BindPhoneController.BINDING_TYPE_CHANGE);
        bundle.putString("bundle_key_email_code", this.emailCode);
        showNextFromController(new BindPhoneController(getViewControllerManager()), bundle);
    }

    public static void handleVerifyResult(BindPhoneCheckMailController bindPhoneCheckMailController, int i, String str) {
        bindPhoneCheckMailController.applyVerifyResult(i, str);
    }

    public static String setBindedMail(BindPhoneCheckMailController bindPhoneCheckMailController, String str) {
        bindPhoneCheckMailController.bindedMail = str;
        return str;
    }

    private void refreshNextButton() {
        // Next is enabled only while the code field holds text; onInitView calls this so the
        // button starts in step with the field.
        if (TextUtils.isEmpty(this.verifyCodeInput.getText().toString())) {
            this.nextButton.setEnabled(false);
        } else {
            this.nextButton.setEnabled(true);
        }
    }

    public static void startRequestVerifyCode(BindPhoneCheckMailController bindPhoneCheckMailController) {
        bindPhoneCheckMailController.requestVerifyCode();
    }

    public static EditText getVerifyCodeInput(BindPhoneCheckMailController bindPhoneCheckMailController) {
        return bindPhoneCheckMailController.verifyCodeInput;
    }

    public static String maskMail(BindPhoneCheckMailController bindPhoneCheckMailController, String str) {
        return bindPhoneCheckMailController.maskMail(str);
    }

    public static ImageView getVerifyCodeDelete(BindPhoneCheckMailController bindPhoneCheckMailController) {
        return bindPhoneCheckMailController.verifyCodeDelete;
    }

    public static void updateNextButton(BindPhoneCheckMailController bindPhoneCheckMailController) {
        bindPhoneCheckMailController.refreshNextButton();
    }

    public static String getEmailCode(BindPhoneCheckMailController bindPhoneCheckMailController) {
        return bindPhoneCheckMailController.emailCode;
    }

    public static TextView getSentTipText(BindPhoneCheckMailController bindPhoneCheckMailController) {
        return bindPhoneCheckMailController.sentTipText;
    }

    public static TextView getBindedMailText(BindPhoneCheckMailController bindPhoneCheckMailController) {
        return bindPhoneCheckMailController.bindedMailText;
    }

    public static LinearLayout getBindedMailLayout(BindPhoneCheckMailController bindPhoneCheckMailController) {
        return bindPhoneCheckMailController.bindedMailLayout;
    }

    public static TextView getDescriptionText(BindPhoneCheckMailController bindPhoneCheckMailController) {
        return bindPhoneCheckMailController.descriptionText;
    }

    public static Button getGetCodeButton(BindPhoneCheckMailController bindPhoneCheckMailController) {
        return bindPhoneCheckMailController.getCodeButton;
    }

    @Override
    protected View onCreateView(Activity activity) {
        // Inflates with a null parent and finds each view by resource name through ResourceUtil; a
        // name missing from the layout leaves its field null.
        View inflate = LayoutInflater.from(activity).inflate(ResourceUtil.getLayout(getContext(), "bdp_view_controller_account_bind_phone_check_mail"), null);
        this.closeButton = (ImageView) inflate.findViewById(ResourceUtil.getId(getContext(), "img_close"));
        this.descriptionText = (TextView) inflate.findViewById(ResourceUtil.getId(getContext(), "txt_des"));
        this.bindedMailLayout = (LinearLayout) inflate.findViewById(ResourceUtil.getId(getContext(), "lin_binded_mail"));
        this.bindedMailText = (TextView) inflate.findViewById(ResourceUtil.getId(getContext(), "txt_binded_mail"));
        this.loginMailText = (TextView) inflate.findViewById(ResourceUtil.getId(getContext(), "txt_login_mail"));
        this.getCodeButton = (Button) inflate.findViewById(ResourceUtil.getId(getContext(), "btn_get_verifycode"));
        this.sentTipText = (TextView) inflate.findViewById(ResourceUtil.getId(getContext(), "txt_sent_tip"));
        this.verifyCodeInput = (EditText) inflate.findViewById(ResourceUtil.getId(getContext(), "edt_verifycode"));
        this.verifyCodeDelete = (ImageView) inflate.findViewById(ResourceUtil.getId(getContext(), "img_verifycode_del"));
        this.nextButton = (Button) inflate.findViewById(ResourceUtil.getId(getContext(), "btn_next"));
        return inflate;
    }

    @Override
    protected void onInitView(Activity activity, View view) {
        // Each listener is constructed with this controller, through which it can reach the views
        // and state above.
        this.closeButton.setOnClickListener(new CheckMailCloseClickListener(this));
        this.loginMailText.setOnClickListener(new CheckMailLoginMailClickListener(this));
        this.getCodeButton.setOnClickListener(new CheckMailGetCodeClickListener(this));
        this.verifyCodeInput.addTextChangedListener(new CheckMailVerifyCodeWatcher(this));
        this.verifyCodeInput.setOnFocusChangeListener(new CheckMailVerifyCodeFocusListener(this));
        this.verifyCodeDelete.setOnClickListener(new CheckMailVerifyCodeDeleteClickListener(this));
        this.nextButton.setOnClickListener(new CheckMailNextClickListener(this));
        // Sets Next to match the field's content before the base initialisation runs.
        refreshNextButton();
        super.onInitView(activity, view);
    }
}
