/*
 * Drives a username-and-password login form. It inflates the layout, looks up every widget and
 * attaches one listener object per event. It also starts the service-phone and record loads and
 * keeps the login button's enabled state in step with the fields. Login results enter through
 * handleLoginResult: code 0 opens a game session with the returned auth token and leaves the
 * loading indicator up. Any other code shows an error toast, focuses the matching field and may
 * fetch a fresh verify-code image. The visibility of the verify-code row is shared state that both
 * the login-button check and the result handler read. Listener and callback classes elsewhere work
 * through the static accessors and forwarders, which reach the private fields and handlers.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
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

import java.util.Date;

import unnamed.AccountTextWatcher;
import unnamed.AccountClearListener;
import unnamed.FocusHolderListener;
import unnamed.FindPasswordListener;
import unnamed.ArrowClickListener;
import unnamed.PasswordTextWatcher;
import unnamed.PasswordFocusListener;
import unnamed.PasswordEditorActionListener;
import unnamed.PasswordDeleteListener;
import unnamed.VerifyCodeTextWatcher;
import unnamed.VerifyCodeFocusListener;
import unnamed.OtherLogin91Listener;
import unnamed.VerifyCodeDeleteListener;
import unnamed.ChangeVerifyCodeListener;
import unnamed.LoginClickListener;
import unnamed.OneKeyRegisterListener;
import unnamed.UsernameRegisterListener;
import unnamed.OtherLoginDkListener;
import unnamed.AccountFocusListener;
import unnamed.ConfigLoadCallback;
import unnamed.CheckCallback;
import unnamed.UsernameRegisterAltListener;
import unnamed.LoginResultCallback;
import unnamed.LoginVerifyImgListener;

public class BaiduLoginView {

    /**
     * Read and written only through the static setAccount and getAccount; nothing inside this
     * class uses it.
     */
    private Passport account;
    /**
     * Like account, only the static setCaptchaCode and getCaptchaCode touch it.
     */
    private String captchaCode;
    /**
     * Stored through setHistoryAdapter and read through getHistoryAdapter; this class never builds
     * one itself.
     */
    private AccountHistoryAdapter historyAdapter;

    private View rootView;
    private EditText accountEdit;
    private EditText passwordEdit;
    private EditText focusHolder;
    private EditText verifyCodeEdit;
    private ImageView accountDeleteButton;
    private ImageView passwordDeleteButton;
    private ImageView changeVerifyCodeButton;
    private ImageView verifyCodeImage;
    private ImageView verifyCodeLoadingIcon;
    private ImageView verifyCodeDeleteButton;
    private Button loginButton;
    private Button oneKeyRegisterButton;
    private Button usernameRegisterButton;
    private TextView findPasswordText;
    private TextView customerSupportText;
    /**
     * Constructor flag that decides whether the other-account row is shown and its two buttons get
     * click listeners; when false the row is GONE and they get none.
     */
    private boolean showOtherAccounts;
    private Button otherLogin91Button;
    private Button otherLoginDkButton;
    private LinearLayout historyLayout;
    private LinearLayout otherAccountLayout;
    private LinearLayout verifyCodeLayout;
    private LinearLayout customerSupportLayout;
    private ImageView arrowIcon;

    /**
     * Set from outside through setLoginTask and cleared to null at the start of every login
     * result, success included.
     */
    private LoginCallback loginTask;
    /**
     * Verify token taken from the latest login result while the verify-code row is visible;
     * requestVerifyCode sends it with each image request.
     */
    private String token;
    /**
     * Becomes true when enableUsernameRegister runs and is never set back to false in this class.
     */
    private boolean usernameRegisterMode = false;
    private BaiduLoginListener listener;

    /**
     * Supplies the Context, the loading indicator, navigation to the next controller and the
     * finish result.
     */
    private ViewController viewController;
    /**
     * True while a verify-code image request is outstanding. requestVerifyCode cancels that
     * request before it starts another.
     */
    private boolean verifyCodePending;

    /**
     * initViews runs here, so the view tree and all listeners exist before getView is first
     * called.
     */
    public BaiduLoginView(ViewController controller, boolean showOtherAccounts) {
        viewController = controller;
        this.showOtherAccounts = showOtherAccounts;
        initViews();
    }

    /**
     * Status 0 puts the new bitmap in place; any other status keeps whatever image was shown
     * before. Either way the pending flag is cleared and the loading icon is swapped back for the
     * image view.
     */
    private void onVerifyCodeLoaded(int status, Bitmap image) {
        Log.d("BaiduPlatformSDK",
                "ACT: pass login get verifycode, resultCode:" + status);
        verifyCodePending = false;
        setLoadingVerifyCode(false);
        switch (status) {
        case 0:
            verifyCodeImage.setImageBitmap(image);
            break;

        default:
        }
    }

    /**
     * Each known code picks a toast and, for most, the field that gets focus; unlisted codes fall
     * to the generic failure toast. Only code 0 returns early, skipping both the verify-code
     * refresh and loadStatusHide below.
     */
    private void onLoginResult(String userName, int resultCode, AuthResult data) {
        Log.d("BaiduPlatformSDK", "ACT: pass login, resultCode:" + resultCode);
        // Cleared for every code, success included, before any branch runs.
        loginTask = null;
        Context context = viewController.getContext();
        switch (resultCode) {
        case 0:
            viewController.loadStatusShow(ResourceUtil.getStringId(
                    viewController.getContext(), "bdp_dialog_loading_login"));
            // The auth token from data goes to the game session; LoginResultCallback wraps this
            // view.
            BdPlatform.openGameSession(context, userName, data.getAuthToken(),
                    new LoginResultCallback(this));
            // The loading indicator stays until onLoginFinished hides it.
            return;

        case 1:
            ToastUtil.show(context,
                    ResourceUtil.getStringId(context, "bdp_error_format_username"));
            accountEdit.requestFocus();
            break;

        case 2:
            ToastUtil.show(context,
                    ResourceUtil.getStringId(context, "bdp_error_wrong_username"));
            accountEdit.requestFocus();
            break;

        case 4:
            ToastUtil.show(context,
                    ResourceUtil.getStringId(context, "bdp_error_wrong_password"));
            passwordEdit.requestFocus();
            break;

        case 6:
            ToastUtil.show(context,
                    ResourceUtil.getStringId(context, "bdp_error_wrong_verifycode"));
            verifyCodeEdit.requestFocus();
            break;

        case 16:
            ToastUtil.show(context,
                    ResourceUtil.getStringId(context, "bdp_error_fail_login"));
            break;

        // Both codes share the network-failure toast and leave focus where it is.
        case -105:
        case -200:
            ToastUtil.show(context,
                    ResourceUtil.getStringId(context, "bdp_error_fail_network"));
            break;

        case 110024:
            ToastUtil.show(context,
                    ResourceUtil.getStringId(context, "bdp_error_need_activating_mail"));
            accountEdit.requestFocus();
            break;

        case 120013:
            ToastUtil.show(context,
                    ResourceUtil.getStringId(context, "bdp_error_format_password"));
            passwordEdit.requestFocus();
            break;

        case 110031:
            ToastUtil.show(context,
                    ResourceUtil.getStringId(context, "bdp_error_format_verifycode"));
            verifyCodeEdit.requestFocus();
            break;

        // Example: result 257 with a non-empty verify token first makes the row visible here, so
        // the check after the switch sees VISIBLE, stores the token and requests an image within
        // this same call.
        case 257:
            ToastUtil.show(context,
                    ResourceUtil.getStringId(context, "bdp_error_empty_verifycode"));
            setVerifyCodeVisible(true);
            verifyCodeEdit.requestFocus();
            // Re-run now that the row is visible, so the button also requires a typed code; with
            // an empty code it becomes disabled.
            updateLoginButton();
            break;

        // Codes such as 3 or 5 end here with the same toast as 16 and no focus change.
        default:
            ToastUtil.show(context,
                    ResourceUtil.getStringId(context, "bdp_error_fail_login"));
        }

        // While the verify-code row is visible, any other result that carries a verify token
        // fetches a new image for that token and clears the typed code.
        if (verifyCodeLayout.getVisibility() == View.VISIBLE) {
            // data is read here for any code other than 0 while the row is visible; a null or
            // empty token leaves the old token and image in place.
            if (!TextUtils.isEmpty(data.getVerifyToken())) {
                token = data.getVerifyToken();
                requestVerifyCode();
            }
        }

        viewController.loadStatusHide();
    }

    /**
     * Always hides the loading indicator and re-enables the one-key register button. Only success
     * reports code 0 with the login string to the view controller; failure just restores the form.
     */
    private void onLoginFinished(boolean success) {
        viewController.loadStatusHide();
        oneKeyRegisterButton.setEnabled(true);
        if (success) {
            Context context = viewController.getContext();
            viewController.setFinishActivityCallbackResult(0,
                    context.getString(ResourceUtil.getStringId(context, "bdp_passport_login")), null);
        }
    }

    /**
     * Code 0 reports a finished login with the same result as a password login. Code 20101 records
     * today's date as the device mark, switches to username registration, shows the quota toast
     * and opens AccountRegisterController. Any other code shows the message passed in. The loading
     * indicator is hidden on every path.
     */
    private void onGuestLoginResult(int resultCode, String msg) {
        if (resultCode == 0) {
            Context context = viewController.getContext();
            viewController.setFinishActivityCallbackResult(0,
                    context.getString(ResourceUtil.getStringId(context, "bdp_passport_login")), null);
        } else if (resultCode == 20101) {
            // Same pattern as the check in bindListeners, so the stored mark matches only on the
            // same calendar day, and later builds of this view start in username-register mode
            // that day.
            String nowDate = DateUtils.format(new Date(), "yyyy-MM-dd");
            SdkPrefs.setDeviceMark(viewController.getContext(), nowDate);
            enableUsernameRegister();
            ToastUtil.show(viewController.getContext(), ResourceUtil.getStringId(
                    viewController.getContext(), "bdp_account_guest_beyond_quota"));
            viewController.showNextFromController(new AccountRegisterController(
                    viewController.getViewControllerManager()), null);
        } else {
            ToastUtil.show(viewController.getContext(), msg);
        }

        viewController.loadStatusHide();
    }

    /**
     * An outstanding image request is cancelled before a new one starts. Only when getVerifyImg
     * returns true does the form switch to the loading icon and clear the typed code; on false the
     * view is left unchanged.
     */
    private void requestVerifyCode() {
        if (verifyCodePending) {
            PassportManager.getInstance().cancelRequest();
        }
        VerifyImgCallback verifyCodeCallback = new VerifyImgCallback(new LoginVerifyImgListener(this));
        if (PassportManager.getInstance().getVerifyImg(verifyCodeCallback, token)) {
            verifyCodePending = true;
            setLoadingVerifyCode(true);
            verifyCodeEdit.setText("");
        }
    }

    /**
     * The loading icon's background must be an AnimationDrawable or the cast throws. INVISIBLE
     * keeps the hidden view's space, so the row does not shift during the swap.
     */
    private void setLoadingVerifyCode(boolean loading) {
        if (loading) {
            verifyCodeImage.setVisibility(View.INVISIBLE);
            verifyCodeLoadingIcon.setVisibility(View.VISIBLE);
            ((AnimationDrawable) verifyCodeLoadingIcon.getBackground()).start();
        } else {
            verifyCodeImage.setVisibility(View.VISIBLE);
            verifyCodeLoadingIcon.setVisibility(View.INVISIBLE);
            ((AnimationDrawable) verifyCodeLoadingIcon.getBackground()).stop();
        }
    }

    /**
     * GONE removes the row from the layout. updateLoginButton and onLoginResult both test this
     * visibility to decide whether a verify code is required.
     */
    private void setVerifyCodeVisible(boolean visible) {
        if (visible) {
            verifyCodeLayout.setVisibility(View.VISIBLE);
        } else {
            verifyCodeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reached from bindListeners when today's device mark is present and from onGuestLoginResult
     * on code 20101. Replaces the button's text, strips its compound drawables and swaps its click
     * listener for UsernameRegisterAltListener.
     */
    private void enableUsernameRegister() {
        usernameRegisterMode = true;
        usernameRegisterButton.setText(ResourceUtil.getStringId(viewController.getContext(),
                "bdp_account_username_register"));
        usernameRegisterButton.setCompoundDrawables(null, null, null, null);
        usernameRegisterButton.setOnClickListener(new UsernameRegisterAltListener(this));
    }

    /**
     * Enabled only when account and password are non-empty and, while the verify-code row is
     * visible, the code is non-empty too. Example: account "a", password "p", row visible and an
     * empty code give a disabled button. TextUtils.isEmpty counts a single space as text.
     */
    private void updateLoginButton() {
        String aEdit = accountEdit.getEditableText().toString();
        String pEdit = passwordEdit.getEditableText().toString();
        String vEdit = verifyCodeEdit.getEditableText().toString();
        if (TextUtils.isEmpty(aEdit)) {
            loginButton.setEnabled(false);
        } else if (TextUtils.isEmpty(pEdit)) {
            loginButton.setEnabled(false);
        } else if (verifyCodeLayout.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(vEdit)) {
                loginButton.setEnabled(false);
            } else {
                loginButton.setEnabled(true);
            }
        } else {
            loginButton.setEnabled(true);
        }
    }

    /**
     * Inflates with no parent, then resolves each widget by resource name through ResourceUtil.
     * bindListeners must come after the lookups because it dereferences every field they set.
     */
    private void initViews() {
        Context context = viewController.getContext();
        rootView = LayoutInflater.from(context).inflate(
                ResourceUtil.getLayoutId(context, "bdp_controller_account_login_baidu"), null);
        focusHolder = (EditText) rootView.findViewById(ResourceUtil.getId(
                context, "edt_focus"));
        accountEdit = (EditText) rootView.findViewById(ResourceUtil.getId(
                context, "edt_account"));
        accountDeleteButton = (ImageView) rootView.findViewById(ResourceUtil.getId(
                context, "img_account_del"));
        arrowIcon = (ImageView) rootView.findViewById(ResourceUtil.getId(
                context, "img_arrow"));
        passwordEdit = (EditText) rootView.findViewById(ResourceUtil.getId(
                context, "edt_pass"));
        passwordDeleteButton = (ImageView) rootView.findViewById(ResourceUtil.getId(
                context, "img_pass_del"));
        findPasswordText = (TextView) rootView.findViewById(ResourceUtil.getId(
                context, "txt_find_pass"));
        verifyCodeLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getId(
                context, "lin_verifycode"));
        verifyCodeEdit = (EditText) rootView.findViewById(ResourceUtil.getId(
                context, "edt_verifycode"));
        verifyCodeDeleteButton = (ImageView) rootView.findViewById(ResourceUtil.getId(
                context, "img_verifycode_del"));
        verifyCodeImage = (ImageView) rootView.findViewById(ResourceUtil.getId(
                context, "img_verifycode"));
        verifyCodeLoadingIcon = (ImageView) rootView.findViewById(ResourceUtil.getId(
                context, "img_verifycode_loading"));
        changeVerifyCodeButton = (ImageView) rootView.findViewById(ResourceUtil.getId(
                context, "img_change_verifycode"));
        loginButton = (Button) rootView.findViewById(ResourceUtil.getId(
                context, "btn_login"));
        oneKeyRegisterButton = (Button) rootView.findViewById(ResourceUtil.getId(
                context, "btn_one_key_register"));
        usernameRegisterButton = (Button) rootView.findViewById(ResourceUtil.getId(
                context, "btn_username_register"));
        otherAccountLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getId(
                context, "lin_other_account"));
        otherLogin91Button = (Button) rootView.findViewById(ResourceUtil.getId(
                context, "btn_other_login_91"));
        otherLoginDkButton = (Button) rootView.findViewById(ResourceUtil.getId(
                context, "btn_other_login_dk"));
        customerSupportLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getId(
                context, "lin_customer_support"));
        customerSupportText = (TextView) rootView.findViewById(ResourceUtil.getId(
                context, "txt_customer_support"));
        historyLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getId(
                context, "lin_history"));

        bindListeners();
    }

    private void bindListeners() {

        accountEdit.addTextChangedListener(new AccountTextWatcher(this));
        accountEdit.setOnFocusChangeListener(new AccountFocusListener(this));
        accountDeleteButton.setOnClickListener(new AccountClearListener(this));
        focusHolder.setOnFocusChangeListener(new FocusHolderListener(this));
        arrowIcon.setOnClickListener(new ArrowClickListener(this));

        passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
        passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
        passwordEdit.setOnEditorActionListener(new PasswordEditorActionListener(this));
        passwordDeleteButton.setOnClickListener(new PasswordDeleteListener(this));

        findPasswordText.setOnClickListener(new FindPasswordListener(this));

        verifyCodeEdit.addTextChangedListener(new VerifyCodeTextWatcher(this));
        verifyCodeEdit.setOnFocusChangeListener(new VerifyCodeFocusListener(this));
        verifyCodeDeleteButton.setOnClickListener(new VerifyCodeDeleteListener(this));

        changeVerifyCodeButton.setOnClickListener(new ChangeVerifyCodeListener(this));

        loginButton.setOnClickListener(new LoginClickListener(this));
        // On screens that DeviceHelper reports as 640 or narrower, the one-key button loses its
        // compound drawables.
        if (DeviceHelper.getScreenWidth(viewController.getContext()) <= 640) {
            oneKeyRegisterButton.setCompoundDrawables(null, null, null, null);
        }
        oneKeyRegisterButton.setOnClickListener(new OneKeyRegisterListener(this));

        // Guest quota already used up today: offer username registration instead.
        String nowDate = DateUtils.format(new Date(), "yyyy-MM-dd");
        String deviceMark = SdkPrefs.getDeviceMark(viewController.getContext());
        // A null or empty mark, or a mark from another day, keeps the normal
        // UsernameRegisterListener.
        if (!TextUtils.isEmpty(deviceMark) && deviceMark.equals(nowDate)) {
            enableUsernameRegister();
        } else {
            usernameRegisterButton.setOnClickListener(new UsernameRegisterListener(this));
        }

        if (showOtherAccounts) {
            otherAccountLayout.setVisibility(View.VISIBLE);
            otherLogin91Button.setOnClickListener(new OtherLogin91Listener(this));
            otherLoginDkButton.setOnClickListener(new OtherLoginDkListener(this));
        } else {
            otherAccountLayout.setVisibility(View.GONE);
        }

        // DkLoginView passes 1 to loadRecords where this view passes 0.
        BdPlatform.fetchServicePhone(viewController.getContext(), new ConfigLoadCallback(this));
        BdPlatform.loadRecords(viewController.getContext(), 0, new CheckCallback(this));

        // Sets the starting state; for example, empty fields leave the login button disabled.
        updateLoginButton();
    }

    /**
     * rootView is set in the constructor and never cleared here, so this returns the same view on
     * every call.
     */
    public View getView() {
        if (rootView == null) {
            initViews();
        }
        return rootView;
    }

    public void setListener(BaiduLoginListener listener) {
        this.listener = listener;
    }

    /**
     * The static accessors from here down let classes outside this one read and set private
     * fields; the setters return the value just stored.
     */
    public static EditText getAccountEdit(BaiduLoginView baiduLoginView) {
        return baiduLoginView.accountEdit;
    }

    public static AccountHistoryAdapter setHistoryAdapter(
            BaiduLoginView baiduLoginView, AccountHistoryAdapter historyAdapter) {
        baiduLoginView.historyAdapter = historyAdapter;
        return baiduLoginView.historyAdapter;
    }

    public static ImageView getAccountDeleteButton(BaiduLoginView baiduLoginView) {
        return baiduLoginView.accountDeleteButton;
    }

    public static LinearLayout getHistoryLayout(
            BaiduLoginView baiduLoginView) {
        return baiduLoginView.historyLayout;
    }

    public static LoginCallback setLoginTask(
            BaiduLoginView baiduLoginView, LoginCallback loginTask) {
        baiduLoginView.loginTask = loginTask;
        return baiduLoginView.loginTask;
    }

    public static EditText getFocusHolder(BaiduLoginView baiduLoginView) {
        return baiduLoginView.focusHolder;
    }

    public static EditText getPasswordEdit(BaiduLoginView baiduLoginView) {
        return baiduLoginView.passwordEdit;
    }

    public static ImageView getPasswordDeleteButton(BaiduLoginView baiduLoginView) {
        return baiduLoginView.passwordDeleteButton;
    }

    public static TextView getFindPasswordText(BaiduLoginView baiduLoginView) {
        return baiduLoginView.findPasswordText;
    }

    public static ViewController getViewController(BaiduLoginView baiduLoginView) {
        return baiduLoginView.viewController;
    }

    public static ImageView getArrowIcon(BaiduLoginView baiduLoginView) {
        return baiduLoginView.arrowIcon;
    }

    public static EditText getVerifyCodeEdit(BaiduLoginView baiduLoginView) {
        return baiduLoginView.verifyCodeEdit;
    }

    public static ImageView getVerifyCodeDeleteButton(BaiduLoginView baiduLoginView) {
        return baiduLoginView.verifyCodeDeleteButton;
    }

    public static Passport setAccount(BaiduLoginView baiduLoginView, Passport account) {
        baiduLoginView.account = account;
        return baiduLoginView.account;
    }

    public static String setCaptchaCode(BaiduLoginView baiduLoginView, String code) {
        baiduLoginView.captchaCode = code;
        return baiduLoginView.captchaCode;
    }

    /**
     * Requests a new image for the current token, cancelling any pending request first.
     */
    public static void refreshVerifyCode(BaiduLoginView baiduLoginView) {
        baiduLoginView.requestVerifyCode();
    }

    /**
     * The handle methods forward to the private handlers, so code outside the class can deliver
     * results into them.
     */
    public static void handleVerifyCodeLoaded(BaiduLoginView baiduLoginView,
            int status, Bitmap image) {
        baiduLoginView.onVerifyCodeLoaded(status, image);
    }

    public static void handleLoginFinished(BaiduLoginView baiduLoginView, boolean success) {
        baiduLoginView.onLoginFinished(success);
    }

    public static Passport getAccount(BaiduLoginView baiduLoginView) {
        return baiduLoginView.account;
    }

    public static void handleLoginResult(BaiduLoginView baiduLoginView,
            String userName, int resultCode, AuthResult data) {
        baiduLoginView.onLoginResult(userName, resultCode, data);
    }

    public static LoginCallback getLoginTask(BaiduLoginView baiduLoginView) {
        return baiduLoginView.loginTask;
    }

    public static String getToken(BaiduLoginView baiduLoginView) {
        return baiduLoginView.token;
    }

    public static boolean isUsernameRegisterMode(BaiduLoginView baiduLoginView) {
        return baiduLoginView.usernameRegisterMode;
    }

    public static Button getOneKeyRegisterButton(BaiduLoginView baiduLoginView) {
        return baiduLoginView.oneKeyRegisterButton;
    }

    public static String getCaptchaCode(BaiduLoginView baiduLoginView) {
        return baiduLoginView.captchaCode;
    }

    public static BaiduLoginListener getListener(BaiduLoginView baiduLoginView) {
        return baiduLoginView.listener;
    }

    public static void refreshLoginButton(BaiduLoginView baiduLoginView) {
        baiduLoginView.updateLoginButton();
    }

    public static LinearLayout getCustomerSupportLayout(BaiduLoginView baiduLoginView) {
        return baiduLoginView.customerSupportLayout;
    }

    public static TextView getCustomerSupportText(BaiduLoginView baiduLoginView) {
        return baiduLoginView.customerSupportText;
    }

    public static AccountHistoryAdapter getHistoryAdapter(BaiduLoginView baiduLoginView) {
        return baiduLoginView.historyAdapter;
    }

    public static void handleGuestLoginResult(BaiduLoginView baiduLoginView,
            int resultCode, String msg) {
        baiduLoginView.onGuestLoginResult(resultCode, msg);
    }
}
