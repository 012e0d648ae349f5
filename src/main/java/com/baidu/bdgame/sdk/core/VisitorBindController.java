/*
 * Runs the screen where the current user binds an account by phone number or mail address. The
 * user types an account, asks for a verification code, then enters a password and the code and
 * submits. onCreateView inflates the layout and finds each view; onInitView, which relies on those
 * views, sets texts according to whether the user is a guest and attaches listener objects. Those
 * listeners reach the private fields and handlers only through the static accessor and dispatch
 * methods. The complete button is enabled only when the typed account equals the account a code
 * was last sent to, and both password and code are filled in.
 */
package com.baidu.bdgame.sdk.core;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.platformsdk.BDPlatformUser;
import com.baidu.platformsdk.controller.ViewController;
import com.baidu.platformsdk.controller.ViewControllerManager;

import unnamed.AccountClearListener;
import unnamed.AccountFocusListener;
import unnamed.AccountTextWatcher;
import unnamed.CloseClickListener;
import unnamed.CodeTimer;
import unnamed.CompleteListener;
import unnamed.GetCodeListener;
import unnamed.LoginMailListener;
import unnamed.PasswordClearListener;
import unnamed.PasswordEditorActionListener;
import unnamed.PasswordFocusListener;
import unnamed.PasswordTextWatcher;
import unnamed.ShowPasswordListener;
import unnamed.UpgradeDoneListener;
import unnamed.VerifyCodeClearListener;
import unnamed.VerifyCodeFocusListener;
import unnamed.VerifyCodeTextWatcher;

public class VisitorBindController extends ViewController {

    private AutoCompleteTextView accountInput;
    private ImageView accountClearView;
    private EditText passwordInput;
    private ImageView verifyCodeClearView;
    private Button getCodeButton;
    private TextView sentTipView;
    private EditText verifyCodeInput;
    private Button completeButton;
    /**
     * Read and written only through the static setCodeSent and isCodeSent; nothing in this class
     * reads it directly.
     */
    private boolean codeSent = false;
    /**
     * Looked up during field initialization, which runs after super(manager) and before the null
     * check in the constructor.
     */
    private BDPlatformUser user =
            SdkFacade.getInstance().getCurrentUser(this.getContext());
    /**
     * The account a code was last sent to. It is set only by handleSendCodeResult and compared in
     * isAccountValid.
     */
    private String account;
    private ImageView passwordShowView;
    private ImageView passwordClearView;
    private TextView loginMailView;
    /**
     * Replaced by a new timer on each successful send.
     */
    private CodeTimer codeTimer;
    private TextView titleView;
    private TextView tipView;
    private ImageView closeView;

    public VisitorBindController(ViewControllerManager manager) {
        super(manager);

        // With no current user, the activity is closed at once.
        if (user == null) {
            finishActivityFromController();
        }
    }

    @Override
    protected void onInitView(Activity activity, View parent) {
        // Every view field used here was assigned in onCreateView, so that method must have run
        // first.
        accountInput.setHintTextColor(ResourceUtil.getColor(activity, "bdp_color_text_hint"));

        // A guest user triggers stats tag 16 and gets the guest texts; any other user gets the
        // "not_baidu" variants of the same three strings.
        if (user.isGuest()) {
            // 游客进入绑定页时上报
            StatsUploader.submit(activity, TagEntry.create(16));

            titleView.setText(ResourceUtil.getStringId(getContext(), "bdp_account_visitor_bind_title"));
            tipView.setText(ResourceUtil.getStringId(getContext(), "bdp_account_visitor_bind_tip"));
            accountInput.setHint(ResourceUtil.getStringId(getContext(), "bdp_account_visitor_bind_hint_account"));
        } else {
            titleView.setText(ResourceUtil.getStringId(getContext(), "bdp_account_visitor_bind_title_not_baidu"));
            tipView.setText(ResourceUtil.getStringId(getContext(), "bdp_account_visitor_bind_tip_not_baidu"));
            accountInput.setHint(ResourceUtil.getStringId(getContext(), "bdp_account_visitor_bind_hint_account_not_baidu"));
        }

        closeView.setOnClickListener(new CloseClickListener(this));

        ViewUtil.setupAutoComplete(accountInput);
        accountInput.addTextChangedListener(new AccountTextWatcher(this));
        accountInput.setOnFocusChangeListener(new AccountFocusListener(this));
        accountClearView.setOnClickListener(new AccountClearListener(this));
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
        passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
        passwordInput.setOnEditorActionListener(new PasswordEditorActionListener(this));
        passwordClearView.setOnClickListener(new PasswordClearListener(this));
        passwordShowView.setOnClickListener(new ShowPasswordListener(this));

        verifyCodeInput.addTextChangedListener(new VerifyCodeTextWatcher(this));
        verifyCodeInput.setOnFocusChangeListener(new VerifyCodeFocusListener(this));
        verifyCodeClearView.setOnClickListener(new VerifyCodeClearListener(this));
        getCodeButton.setOnClickListener(new GetCodeListener(this));

        loginMailView.setOnClickListener(new LoginMailListener(this));

        completeButton.setOnClickListener(new CompleteListener(this));

        // Sets the starting button state. The button starts disabled because no code has been sent
        // yet, so account is still null.
        updateSubmitState();

        // The base class's own setup runs only after every listener is attached.
        super.onInitView(activity, parent);
    }

    /**
     * Static entry point for result callbacks to reach the private bind handler.
     */
    public static void dispatchBindResult(VisitorBindController controller, int errorCode, String message) {
        controller.handleBindResult(errorCode, message);
    }

    public static void dispatchGuestBindResult(VisitorBindController controller, int errorCode, String message,
                                               Object data) {
        controller.handleGuestBindResult(errorCode, message, data);
    }

    public static AutoCompleteTextView getAccountInput(VisitorBindController controller) {
        return controller.accountInput;
    }

    /**
     * Checks the account, then the password, then the code, and disables the button at the first
     * failure. For example, a matching account with password "x" and an empty code leaves the
     * button disabled.
     */
    private void updateSubmitState() {
        // The typed account is normalized first so it can match the stored account exactly.
        String account = AccountFormatter.normalize(accountInput.getEditableText().toString());
        String password = passwordInput.getEditableText().toString();
        String code = verifyCodeInput.getEditableText().toString();

        if (!isAccountValid(account)) {
            completeButton.setEnabled(false);
        } else if (TextUtils.isEmpty(password)) {
            completeButton.setEnabled(false);
        } else if (TextUtils.isEmpty(code)) {
            completeButton.setEnabled(false);
        } else {
            completeButton.setEnabled(true);
        }
    }

    private void handleBindResult(int errorCode, String message) {
        // On success the session's bduss is cleared, the activity result is set to 0, stats tag 17
        // is sent, and the success tip screen is shown.
        if (errorCode == 0) {
            UserSession userSession = AccountManager.getInstance().getSession();
            if (userSession != null) {
                userSession.setBaiduBduss(null);
            }

            // 上报游客绑定百度账户
            StatsUploader.submit(getActivity(), TagEntry.create(17));

            setActivityCallbackResult(0,
                    getContext().getString(ResourceUtil.getStringId(getContext(), "bdp_passport_guest_bind")), null);

            Bundle bundle = new Bundle();
            bundle.putString("bundle_key_title", getContext().
                    getString(ResourceUtil.getStringId(getContext(),
                            "bdp_account_visitor_bind_title")));
            bundle.putString("bundle_key_account", account);
            bundle.putString("bundle_key_tip",
                    getContext().getString(ResourceUtil.getStringId(getContext(),
                            "bdp_account_visitor_bind_success_tip")));
            String remark;
            // The remark text depends on the stored account: the phone wording if PhoneUtils
            // accepts it as a mobile number, otherwise the mail wording.
            if (PhoneUtils.isValidMobile(account)) {
                remark = "bdp_account_visitor_bind_success_remark_phone";
            } else {
                remark = "bdp_account_visitor_bind_success_remark_mail";
            }
            bundle.putString("bundle_key_remark",
                    getContext().getString(ResourceUtil.getStringId(getContext(), remark)));
            // The tip screen replaces this one without adding to the back stack.
            showNextWithoutStackFromController(new AccountSuccessTipController(getViewControllerManager()), bundle);
        } else {
            // Only error codes of 1000 or more send stats tag 18; for example 1001 sends it and
            // 500 does not. Every failure shows the message as a toast.
            if (errorCode >= 1000) {
                StatsUploader.submit(getActivity(), TagEntry.create(18));
            }

            ToastUtil.show(getContext(), message);
        }

        // Runs after both branches, so the loading indicator is always hidden.
        loadStatusHide();
    }

    /**
     * Called by {@link #dispatchGuestBindResult(VisitorBindController, int, String, Object)}.
     */
    private void handleGuestBindResult(int errorCode, String message, Object data) {
        // Success clears the session's bduss and sets the activity result, like handleBindResult,
        // but sends no stats tag.
        if (errorCode == 0) {
            UserSession userSession = AccountManager.getInstance().getSession();
            if (userSession != null) {
                userSession.setBaiduBduss(null);

            }

            setActivityCallbackResult(0,
                    getContext().getString(ResourceUtil.getStringId(getContext(), "bdp_passport_guest_bind")), null);

            // The instanceof test is already false for null, so null data goes to the else branch
            // and closes the activity.
            if ((data != null) && (data instanceof LoginResult)) {
                // 有升级页数据
                LoginResult result = (LoginResult) data;

                // A result with an alert opens the upgrade-done screen showing that alert's title
                // and body; a result without one just closes the activity.
                if(result.getAlert() != null) {
                    UpgradeDoneController upgradeDoneController
                            = new UpgradeDoneController(getViewControllerManager(), result.getAlert().getTitle(),
                            result.getAlert().getBody());
                    upgradeDoneController.setListener(new UpgradeDoneListener(this));

                    showNextWithoutStackFromController(upgradeDoneController, null);
                } else {
                    finishActivityFromController();
                }
            } else {
                // 无升级页数据
                finishActivityFromController();
            }
        } else {
            ToastUtil.show(getContext(), message);
        }

        loadStatusHide();
    }

    public static void dispatchSendCodeResult(VisitorBindController controller, int errorCode, String message,
                                              boolean toSms, String account) {
        controller.handleSendCodeResult(errorCode, message, toSms, account);
    }

    /**
     * Called by {@link
     * #dispatchSendCodeResult(VisitorBindController, int, String, boolean, String)}.
     */
    private void handleSendCodeResult(int errorCode, String message, boolean toSms, String account) {
        // On success the account the code went to is stored first, so that the updateSubmitState
        // call right after compares against the new value.
        if (errorCode == 0) {
            // Sent message.
            this.account = account;
            updateSubmitState();
            sentTipView.setVisibility(View.VISIBLE);
            // A fresh CodeTimer is built and started on each success, and the field always holds
            // the latest one.
            codeTimer = new CodeTimer(this);
            codeTimer.start();
            // For SMS, the mail link is hidden with INVISIBLE, which keeps its space in the
            // layout; for mail, the link is shown.
            if (toSms) {
                // Send message is sent to Mobile.
                loginMailView.setVisibility(View.INVISIBLE);
                sentTipView.setText(ResourceUtil.getStringId(getContext(), "bdp_account_visitor_bind_sent_tip_sms"));
            } else {
                // Send message is sent to Mail.
                loginMailView.setVisibility(View.VISIBLE);
                sentTipView.setText(ResourceUtil.getStringId(getContext(), "bdp_account_visitor_bind_sent_tip_mail"));
            }
        } else {
            // On failure the get-code button is enabled again and its label reset, so the user can
            // ask for a new code.
            getCodeButton.setEnabled(true);
            getCodeButton.setText(ResourceUtil.getStringId(getContext(), "bdp_account_visitor_bind_verifycode_get"));
            ToastUtil.show(getContext(), message);
        }
    }

    /**
     * Returns the state it was given, so a caller can use the call inline.
     */
    public static boolean setCodeSent (VisitorBindController controller, boolean state){
        controller.codeSent = state;
        return state;
    }

    /**
     * Valid only when the account is non-empty, equals the account a code was sent to, and is
     * either a mobile number or an accepted account format. Editing the account after a code was
     * sent therefore disables submit until a code is sent to the new value.
     */
    private boolean isAccountValid(String account) {
        return !TextUtils.isEmpty(account) && account
                .equals(this.account) && (PhoneUtils.isValidMobile(account)
                || AccountFormatter.isValidAccount(account));
    }

    public static ImageView getAccountClearView (VisitorBindController controller){
        return controller.accountClearView;
    }

    public static void refreshSubmitState (VisitorBindController controller){
        controller.updateSubmitState();
    }

    public static CodeTimer getCodeTimer (VisitorBindController controller){
        return controller.codeTimer;
    }

    public static EditText getPasswordInput (VisitorBindController controller){
        return controller.passwordInput;
    }

    public static ImageView getPasswordClearView (VisitorBindController controller){
        return controller.passwordClearView;
    }

    public static boolean isCodeSent (VisitorBindController controller){
        return controller.codeSent;
    }

    public static ImageView getPasswordShowView (VisitorBindController controller){
        return controller.passwordShowView;
    }

    public static EditText getVerifyCodeInput (VisitorBindController controller){
        return controller.verifyCodeInput;
    }

    public static ImageView getVerifyCodeClearView (VisitorBindController controller){
        return controller.verifyCodeClearView;
    }

    public static BDPlatformUser getUser (VisitorBindController controller){
        return controller.user;
    }

    public static Button getGetCodeButton (VisitorBindController controller){
        return controller.getCodeButton;
    }

    public static String getAccount (VisitorBindController controller){
        return controller.account;
    }

    public static TextView getSentTipView (VisitorBindController controller){
        return controller.sentTipView;
    }

    /**
     * Inflates the layout and looks up each view by resource name; every view field that
     * onInitView uses is assigned here.
     */
    @Override
    protected View onCreateView(Activity activity) {
        // Inflated with a null parent, so the view is not attached here.
        View contentView = LayoutInflater.from(activity).inflate(
                ResourceUtil.getLayoutId(getContext(),
                        "bdp_view_controller_account_visitor_bind"), null);

        titleView = (TextView) contentView.findViewById(ResourceUtil.getViewId(getContext(), "txt_title"));
        closeView = (ImageView) contentView.findViewById(ResourceUtil.getViewId(getContext(), "img_close"));
        tipView = (TextView) contentView.findViewById(ResourceUtil.getViewId(getContext(), "txt_tip"));
        accountInput = (AutoCompleteTextView) contentView.findViewById(ResourceUtil
                .getViewId(getContext(), "actv_account"));
        accountClearView = (ImageView) contentView.findViewById(ResourceUtil
                .getViewId(getContext(), "img_account_del"));
        passwordInput = (EditText) contentView.findViewById(ResourceUtil
                .getViewId(getContext(), "edt_password"));
        passwordClearView = (ImageView) contentView.findViewById(ResourceUtil
                .getViewId(getContext(), "img_password_del"));
        passwordShowView = (ImageView) contentView.findViewById(ResourceUtil
                .getViewId(getContext(), "img_password_show"));
        verifyCodeInput = (EditText) contentView.findViewById(ResourceUtil
                .getViewId(getContext(), "edt_verifycode"));
        verifyCodeClearView = (ImageView) contentView.findViewById(ResourceUtil
                .getViewId(getContext(), "img_verifycode_del"));
        getCodeButton = (Button) contentView.findViewById(ResourceUtil
                .getViewId(getContext(), "btn_get_verifycode"));
        sentTipView = (TextView) contentView.findViewById(ResourceUtil
                .getViewId(getContext(), "txt_sent_tip"));
        loginMailView = (TextView) contentView.findViewById(ResourceUtil
                .getViewId(getContext(), "txt_login_mail"));
        completeButton = (Button) contentView.findViewById(ResourceUtil
                .getViewId(getContext(), "btn_complete"));

        return contentView;
    }
}
