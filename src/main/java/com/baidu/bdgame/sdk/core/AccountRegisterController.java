/*
 * Shows the account registration form and reports what the passport service returns. onCreateView
 * looks up the widgets and onInitView wires the listener classes, which call back through the
 * static accessors, so the views must exist before onInitView runs. updateRegisterButton gates the
 * register button on the field contents. onRegisterResult turns each result code into a message,
 * and a success with a login token opens a game session. A verify-code image is fetched through
 * PassportManager with the token from the last result, and onVerifyCodeResult receives it.
 */
package com.baidu.bdgame.sdk.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.platformsdk.controller.ViewController;
import com.baidu.platformsdk.controller.ViewControllerManager;

import unnamed.RegisterAccountClearClickListener;
import unnamed.RegisterAccountFocusListener;
import unnamed.RegisterAccountTextWatcher;
import unnamed.RegisterBackClickListener;
import unnamed.RegisterButtonClickListener;
import unnamed.RegisterChangeVerifyCodeClickListener;
import unnamed.RegisterCloseClickListener;
import unnamed.RegisterLoginCallback;
import unnamed.RegisterPasswordClearClickListener;
import unnamed.RegisterPasswordEditorActionListener;
import unnamed.RegisterPasswordFocusListener;
import unnamed.RegisterPasswordShowClickListener;
import unnamed.RegisterPasswordTextWatcher;
import unnamed.RegisterVerifyCodeClearClickListener;
import unnamed.RegisterVerifyCodeFocusListener;
import unnamed.RegisterVerifyCodeTextWatcher;
import unnamed.RegisterVerifyImgListener;

public class AccountRegisterController extends ViewController {
    /**
     * Starts true; only the listener classes read or change it, through getCanRequestCode and
     * setCanRequestCode.
     */
    private boolean canRequestCode;
    private EditText accountEdit;
    private ImageView accountClear;
    private EditText passwordEdit;
    private ImageView passwordClear;
    private ImageView passwordShow;
    /**
     * Its visibility decides whether a verify code is required to enable the register button and
     * whether a new image is fetched after a result.
     */
    private LinearLayout verifyCodeLayout;
    private EditText verifyCodeEdit;
    private ImageView verifyCodeClear;
    private ImageView verifyCodeImage;
    private ImageView verifyCodeLoading;
    private ImageView changeVerifyCodeView;
    private Button registerButton;

    /**
     * Verify token from the latest register result; null until a result carries one, and passed as
     * is to getVerifyImg.
     */
    private String pendingToken;
    /**
     * True while an image request started by requestVerifyCode is still waiting for
     * onVerifyCodeResult.
     */
    private boolean verifyRequested;
    private TextView txtBackView;
    private ImageView closeButton;

    public AccountRegisterController(ViewControllerManager controllerManager) {
        super(controllerManager);
        this.canRequestCode = true;
    }

    // Accessors used by the listener classes.
    public static EditText getAccountEdit(AccountRegisterController controller) {
        return controller.accountEdit;
    }

    public static void deliverVerifyCodeResult(AccountRegisterController controller, int resultCode, Bitmap bitmap) {
        controller.onVerifyCodeResult(resultCode, bitmap);
    }

    public static void deliverRegisterResult(AccountRegisterController controller, String account, int resultCode,
            AuthResult accountBean) {
        controller.onRegisterResult(account, resultCode, accountBean);
    }

    public static boolean setCanRequestCode(AccountRegisterController controller, boolean canRequestCode) {
        controller.canRequestCode = canRequestCode;
        return canRequestCode;
    }

    public static ImageView getAccountClear(AccountRegisterController controller) {
        return controller.accountClear;
    }

    public static void refreshRegisterButton(AccountRegisterController controller) {
        controller.updateRegisterButton();
    }

    public static EditText getPasswordEdit(AccountRegisterController controller) {
        return controller.passwordEdit;
    }

    public static ImageView getPasswordClear(AccountRegisterController controller) {
        return controller.passwordClear;
    }

    public static boolean getCanRequestCode(AccountRegisterController controller) {
        return controller.canRequestCode;
    }

    public static ImageView getPasswordShow(AccountRegisterController controller) {
        return controller.passwordShow;
    }

    public static EditText getVerifyCodeEdit(AccountRegisterController controller) {
        return controller.verifyCodeEdit;
    }

    public static ImageView getVerifyCodeClear(AccountRegisterController controller) {
        return controller.verifyCodeClear;
    }

    public static void refreshVerifyCode(AccountRegisterController controller) {
        controller.requestVerifyCode();
    }

    public static String getPendingToken(AccountRegisterController controller) {
        return controller.pendingToken;
    }

    /**
     * Checks run in order, and the first failure disables the button. For example, account "abc"
     * with password "12345" is disabled because the password is under 6 characters. With "123456"
     * it is enabled if the verify row is hidden, but disabled while the row is visible and the
     * code is empty.
     */
    private void updateRegisterButton() {
        String account = this.accountEdit.getEditableText().toString();
        String password = this.passwordEdit.getEditableText().toString();
        String verifyCode = this.verifyCodeEdit.getEditableText().toString();
        if (TextUtils.isEmpty(account)) {
            this.registerButton.setEnabled(false);
        } else if (TextUtils.isEmpty(password) || password.length() < 6) {
            this.registerButton.setEnabled(false);
        } else if (this.verifyCodeLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(verifyCode)) {
            this.registerButton.setEnabled(false);
        } else {
            this.registerButton.setEnabled(true);
        }
    }

    /**
     * The loading state is cleared before the code is checked, so the spinner also stops on
     * failure. Only code 0 replaces the image; otherwise the previous image is shown again.
     */
    private void onVerifyCodeResult(int resultCode, Bitmap bitmap) {
        Log.d("BaiduPlatformSDK", "ACT: pass register get verifycode, resultCode:" + resultCode);
        this.verifyRequested = false;
        setVerifyLoading(false);
        switch (resultCode) {
            case 0:
                this.verifyCodeImage.setImageBitmap(bitmap);
                break;
            default:
                break;
        }
    }

    /**
     * Each failure code shows its own message resource, and some also move focus to the field to
     * correct. Code 0 without a login token counts as a failed registration. Code 257 reveals the
     * verify row and calls updateRegisterButton, so the button stays off until a code is typed.
     * The verify row is already visible when the check below runs, so a verify token in that same
     * result fetches the first image in this call.
     */
    private void onRegisterResult(String account, int resultCode, AuthResult accountBean) {
        Log.d("BaiduPlatformSDK", "ACT: pass register, resultCode:" + resultCode);
        // Result codes of the passport register request.
        switch (resultCode) {
            case -200:
            case -105:
                ToastUtil.show(getContext(), ResourceUtil.getStringId(getContext(), "bdp_error_fail_network"));
                break;
            case 0:
                if (accountBean == null || TextUtils.isEmpty(accountBean.getLoginToken())) {
                    ToastUtil.show(getContext(), ResourceUtil.getStringId(getContext(), "bdp_error_fail_register"));
                } else {
                    ToastUtil.show(getContext(), ResourceUtil.getStringId(getContext(), "bdp_passport_register"));
                    loadStatusShow(ResourceUtil.getStringId(getContext(), "bdp_dialog_loading_login"));
                    // The typed account name and the returned login token open the game session;
                    // RegisterLoginCallback receives the outcome.
                    BdPlatform.openGameSession(getContext(), account, accountBean.getLoginToken(),
                            new RegisterLoginCallback(this));
                    // The loading indicator stays until RegisterLoginCallback hides it.
                    return;
                }
                break;
            case 110002:
                ToastUtil.show(getContext(), ResourceUtil.getStringId(getContext(), "bdp_error_format_username"));
                this.accountEdit.requestFocus();
                break;
            case 110003:
                ToastUtil.show(getContext(), ResourceUtil.getStringId(getContext(), "bdp_error_exist_username"));
                this.accountEdit.requestFocus();
                break;
            case 130007:
                ToastUtil.show(getContext(), ResourceUtil.getStringId(getContext(), "bdp_error_can_not_use_username"));
                this.accountEdit.requestFocus();
                break;
            case 110013:
                ToastUtil.show(getContext(), ResourceUtil.getStringId(getContext(), "bdp_error_format_password"));
                this.passwordEdit.requestFocus();
                break;
            case 110012:
                ToastUtil.show(getContext(), ResourceUtil.getStringId(getContext(), "bdp_error_weak_password"));
                this.passwordEdit.requestFocus();
                break;
            case 130005:
                ToastUtil.show(getContext(), ResourceUtil.getStringId(getContext(), "bdp_error_empty_username"));
                break;
            case 130010:
                ToastUtil.show(getContext(), ResourceUtil.getStringId(getContext(), "bdp_error_empty_password"));
                break;
            case 257:
                ToastUtil.show(getContext(), ResourceUtil.getStringId(getContext(), "bdp_error_empty_verifycode"));
                setVerifyCodeVisible(true);
                this.verifyCodeEdit.requestFocus();
                updateRegisterButton();
                break;
            case 110031:
                ToastUtil.show(getContext(), ResourceUtil.getStringId(getContext(), "bdp_error_wrong_verifycode"));
                this.verifyCodeEdit.requestFocus();
                break;
            case 130001:
                ToastUtil.show(getContext(), ResourceUtil.getStringId(getContext(), "bdp_error_frequently_request"));
                break;
            default:
                ToastUtil.show(getContext(), ResourceUtil.getStringId(getContext(), "bdp_error_fail_register"));
                break;
        }
        // Refreshes the image after any result while the row is visible and the result has a
        // verify token, because the new token replaces pendingToken.
        if (this.verifyCodeLayout.getVisibility() == View.VISIBLE && accountBean != null
                && !TextUtils.isEmpty(accountBean.getVerifyToken())) {
            this.pendingToken = accountBean.getVerifyToken();
            requestVerifyCode();
        }
        // Runs after every result code, except a success that opens the game session.
        loadStatusHide();
    }

    /**
     * A request still waiting is cancelled through PassportManager before a new one starts. If
     * getVerifyImg returns false, nothing changes: the flag stays, no spinner shows and the typed
     * code is kept. On success the code field is cleared because it belonged to the old image.
     */
    private void requestVerifyCode() {
        if (this.verifyRequested) {
            PassportManager.getInstance().cancelRequest();
        }
        VerifyImgCallback verifyCallback = new VerifyImgCallback(new RegisterVerifyImgListener(this));
        boolean retOk = PassportManager.getInstance().getVerifyImg(verifyCallback, this.pendingToken);
        if (retOk) {
            this.verifyRequested = true;
            setVerifyLoading(true);
            this.verifyCodeEdit.setText("");
        }
    }

    /**
     * GONE removes the row from the layout, and updateRegisterButton then stops requiring a code.
     */
    private void setVerifyCodeVisible(boolean visible) {
        if (visible) {
            this.verifyCodeLayout.setVisibility(View.VISIBLE);
        } else {
            this.verifyCodeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The loading view's background must be an AnimationDrawable, or the cast fails. The image is
     * made INVISIBLE, not GONE, so it keeps its space while the spinner replaces it.
     */
    private void setVerifyLoading(boolean loading) {
        if (loading) {
            this.verifyCodeImage.setVisibility(View.INVISIBLE);
            this.verifyCodeLoading.setVisibility(View.VISIBLE);
            ((AnimationDrawable) this.verifyCodeLoading.getBackground()).start();
        } else {
            this.verifyCodeImage.setVisibility(View.VISIBLE);
            this.verifyCodeLoading.setVisibility(View.INVISIBLE);
            ((AnimationDrawable) this.verifyCodeLoading.getBackground()).stop();
        }
    }

    @Override
    protected View onCreateView(Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The ids looked up below must exist in this layout; each one becomes a field that
        // onInitView uses without a null check.
        View view = inflater.inflate(ResourceUtil.getLayoutId(activity, "bdp_view_controller_account_register_baidu"), null);
        this.txtBackView = (TextView) view.findViewById(ResourceUtil.getId(activity, "txt_back"));
        this.closeButton = (ImageView) view.findViewById(ResourceUtil.getId(activity, "img_close"));
        this.accountEdit = (EditText) view.findViewById(ResourceUtil.getId(activity, "edt_account"));
        this.accountClear = (ImageView) view.findViewById(ResourceUtil.getId(activity, "img_account_del"));
        this.passwordEdit = (EditText) view.findViewById(ResourceUtil.getId(activity, "edt_pass"));
        this.passwordClear = (ImageView) view.findViewById(ResourceUtil.getId(activity, "img_pass_del"));
        this.passwordShow = (ImageView) view.findViewById(ResourceUtil.getId(getContext(), "img_password_show"));
        this.verifyCodeLayout = (LinearLayout) view.findViewById(ResourceUtil.getId(activity, "lin_verifycode"));
        this.verifyCodeEdit = (EditText) view.findViewById(ResourceUtil.getId(activity, "edt_verifycode"));
        this.verifyCodeClear = (ImageView) view.findViewById(ResourceUtil.getId(activity, "img_verifycode_del"));
        this.verifyCodeImage = (ImageView) view.findViewById(ResourceUtil.getId(activity, "img_verifycode"));
        this.verifyCodeLoading = (ImageView) view.findViewById(ResourceUtil.getId(activity, "img_verifycode_loading"));
        this.changeVerifyCodeView = (ImageView) view.findViewById(ResourceUtil.getId(activity, "img_change_verifycode"));
        this.registerButton = (Button) view.findViewById(ResourceUtil.getId(activity, "btn_register"));
        return view;
    }


    @Override
    protected void onInitView(Activity activity, View view) {
        txtBackView.setOnClickListener(new RegisterBackClickListener(this));
        this.closeButton.setOnClickListener(new RegisterCloseClickListener(this));
        this.accountEdit.addTextChangedListener(new RegisterAccountTextWatcher(this));
        this.accountEdit.setOnFocusChangeListener(new RegisterAccountFocusListener(this));
        this.accountClear.setOnClickListener(new RegisterAccountClearClickListener(this));
        this.passwordEdit.addTextChangedListener(new RegisterPasswordTextWatcher(this));
        this.passwordEdit.setOnFocusChangeListener(new RegisterPasswordFocusListener(this));
        this.passwordEdit.setOnEditorActionListener(new RegisterPasswordEditorActionListener(this));
        this.passwordClear.setOnClickListener(new RegisterPasswordClearClickListener(this));
        this.passwordShow.setOnClickListener(new RegisterPasswordShowClickListener(this));
        this.verifyCodeEdit.addTextChangedListener(new RegisterVerifyCodeTextWatcher(this));
        this.verifyCodeEdit.setOnFocusChangeListener(new RegisterVerifyCodeFocusListener(this));
        this.verifyCodeClear.setOnClickListener(new RegisterVerifyCodeClearClickListener(this));
        this.changeVerifyCodeView.setOnClickListener(new RegisterChangeVerifyCodeClickListener(this));
        this.registerButton.setOnClickListener(new RegisterButtonClickListener(this));
        // Sets the button's first state; with the account field still empty it starts disabled.
        updateRegisterButton();
    }
}
