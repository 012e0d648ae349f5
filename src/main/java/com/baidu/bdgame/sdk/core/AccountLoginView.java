/*
 * Builds the account-and-password login screen from a layout resource and attaches a listener
 * object to each input, clear button, arrow, the find-password link and the login button. Each
 * listener receives this view rather than the widget. The listeners reach the private widgets and
 * state through the static getters and setters, so those accessors are the only surface this class
 * shares with them. Construction inflates the layout, binds the listeners, starts two platform
 * lookups whose callbacks also receive this view, and sets the login button's first enabled state.
 * loginAccount is the path from a listener into the platform's login session call.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.platformsdk.controller.ViewController;

import unnamed.AccountArrowListener;
import unnamed.AccountClearListener;
import unnamed.AccountFocusListener;
import unnamed.AccountTextWatcher;
import unnamed.FindPasswordListener;
import unnamed.FocusHolderListener;
import unnamed.LoginButtonListener;
import unnamed.ThirdPartyConfigCallback;
import unnamed.PasswordClearListener;
import unnamed.PasswordFocusListener;
import unnamed.PasswordTextWatcher;
import unnamed.QqLoginListener;
import unnamed.RenrenLoginListener;
import unnamed.AccountConfigCallback;
import unnamed.AccountCheckCallback;
import unnamed.SinaLoginListener;
import unnamed.TxWeiboLoginListener;

public class AccountLoginView {

    public static final int REQUEST_CODE = 999;
    private ViewController controller;
    private View rootView;
    private TextView findPasswordText;
    private TextView customerSupportText;
    private EditText accountInput;
    private EditText passwordInput;
    private ImageView accountArrow;
    private ImageView qqLoginIcon;
    private ImageView clearAccountButton;
    private ImageView clearPasswordButton;
    private ImageView sinaLoginIcon;
    private ImageView renrenLoginIcon;
    private ImageView txweiboLoginIcon;
    private Button loginButton;
    private EditText focusHolder;
    private LinearLayout otherAccountLayout;
    private LinearLayout customerSupportLayout;
    private LinearLayout historyLayout;
    /**
     * Written by listeners through setAccount and read back through getAccount; this class never
     * reads it itself.
     */
    private Passport account;
    /**
     * Held only for the listeners and callbacks, which store and fetch it through
     * setHistoryAdapter and getHistoryAdapter.
     */
    private AccountHistoryAdapter historyAdapter;
    /**
     * Read only once, inside bindListeners during construction, so changing it later does not show
     * or hide the third-party row.
     */
    private boolean showOtherAccounts;

    /**
     * The controller and flag must be assigned before initViews: initViews takes its Context from
     * the controller, and bindListeners reads the flag.
     */
    public AccountLoginView(ViewController vc, boolean otherAccounts) {
        this.controller = vc;
        showOtherAccounts = otherAccounts;
        initViews();
    }

    public static EditText getAccountInput(AccountLoginView view) {
        return view.accountInput;
    }

    /**
     * The setters return the value they assign, so a caller can store and use it in one
     * expression.
     */
    public static AccountHistoryAdapter setHistoryAdapter(AccountLoginView view, AccountHistoryAdapter adapter) {
        view.historyAdapter = adapter;
        return adapter;
    }

    public static Passport setAccount(AccountLoginView view, Passport passport) {
        view.account = passport;
        return passport;
    }

    /**
     * Static entry point that lets listener objects reach the private login method.
     */
    public static void loginAccount(AccountLoginView view, String account) {
        view.login(account);
    }

    /**
     * Reports stats event 2 and shows the loading state before the session request starts.
     * ThirdPartyConfigCallback receives this view, so it can reach the accessors.
     */
    private void login(String account) {
        StatsReporter.report(this.controller.getContext(), 2);
        this.controller.loadStatusShow(null);
        BdPlatform.openLoginSession(this.controller.getContext(), account, new ThirdPartyConfigCallback(this));
    }

    public static ImageView getClearAccountButton(AccountLoginView view) {
        return view.clearAccountButton;
    }

    /**
     * Every widget id is looked up by name through ResourceUtil at run time, so these names must
     * match the ids in the layout. bindListeners must come after all the lookups because it
     * dereferences each field.
     */
    private void initViews() {
        Context context = this.controller.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // A null parent gives a hierarchy with no parent attached; the controller gets it through
        // getView and decides where to place it.
        rootView = inflater.inflate(ResourceUtil.getLayoutId(context, "bdp_controller_account_login_91"), null);

        focusHolder = (EditText) rootView.findViewById(ResourceUtil.getId(context, "edt_focus"));
        accountInput = (EditText) rootView.findViewById(ResourceUtil.getId(context, "edt_account"));
        clearAccountButton = (ImageView) rootView.findViewById(ResourceUtil.getId(context, "img_account_del"));
        accountArrow = (ImageView) rootView.findViewById(ResourceUtil.getId(context, "img_arrow"));
        passwordInput = (EditText) rootView.findViewById(ResourceUtil.getId(context, "edt_pass"));
        clearPasswordButton = (ImageView) rootView.findViewById(ResourceUtil.getId(context, "img_pass_del"));
        findPasswordText = (TextView) rootView.findViewById(ResourceUtil.getId(context, "txt_find_pass"));
        loginButton = (Button) rootView.findViewById(ResourceUtil.getId(context, "btn_login"));
        otherAccountLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getId(context, "lin_other_account"));
        qqLoginIcon = (ImageView) rootView.findViewById(ResourceUtil.getId(context, "img_qq_login"));
        renrenLoginIcon = (ImageView) rootView.findViewById(ResourceUtil.getId(context, "img_renren_login"));
        sinaLoginIcon = (ImageView) rootView.findViewById(ResourceUtil.getId(context, "img_sina_login"));
        txweiboLoginIcon = (ImageView) rootView.findViewById(ResourceUtil.getId(context, "img_txweibo_login"));
        customerSupportLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getId(context, "lin_customer_support"));
        customerSupportText = (TextView) rootView.findViewById(ResourceUtil.getId(context, "txt_customer_support"));
        historyLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getId(context, "lin_history"));

        bindListeners();
    }

    private void bindListeners() {
        // Every listener is handed this view, not the widget it sits on, so it can reach any other
        // widget or state through the static accessors.
        accountInput.addTextChangedListener(new AccountTextWatcher(this));
        accountInput.setOnFocusChangeListener(new AccountFocusListener(this));
        clearAccountButton.setOnClickListener(new AccountClearListener(this));
        focusHolder.setOnFocusChangeListener(new FocusHolderListener(this));
        accountArrow.setOnClickListener(new AccountArrowListener(this));
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
        passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
        clearPasswordButton.setOnClickListener(new PasswordClearListener(this));
        findPasswordText.setOnClickListener(new FindPasswordListener(this));
        loginButton.setOnClickListener(new LoginButtonListener(this));

        // A hidden row is GONE, so it takes no space. Hidden icons also get no click listeners.
        if (showOtherAccounts) {
            otherAccountLayout.setVisibility(View.VISIBLE);
            qqLoginIcon.setOnClickListener(new QqLoginListener(this));
            renrenLoginIcon.setOnClickListener(new RenrenLoginListener(this));
            sinaLoginIcon.setOnClickListener(new SinaLoginListener(this));
            txweiboLoginIcon.setOnClickListener(new TxWeiboLoginListener(this));
        } else {
            otherAccountLayout.setVisibility(View.GONE);
        }
        // Both platform calls take callbacks that hold this view, so their results are applied to
        // the screen through the accessors after this method returns.
        BdPlatform.fetchServicePhone(controller.getContext(), new AccountConfigCallback(this));
        BdPlatform.loadRecords(controller.getContext(), 2, new AccountCheckCallback(this));
        // Sets the starting state; with both fields empty, for example, the button begins
        // disabled.
        updateLoginButton();
    }

    public static void refreshButtonState(AccountLoginView view) {
        view.updateLoginButton();
    }

    public static EditText getPasswordInput(AccountLoginView view) {
        return view.passwordInput;
    }

    /**
     * Enables the button only when both the account and password text are non-empty. For example,
     * account "abc" with an empty password leaves it disabled. TextUtils.isEmpty checks only
     * length, so text made only of spaces counts as filled.
     */
    private void updateLoginButton() {
        String account = accountInput.getEditableText().toString();
        String password = passwordInput.getEditableText().toString();
        if (TextUtils.isEmpty(account)) {
            loginButton.setEnabled(false);
        } else {
            if (TextUtils.isEmpty(password)) {
                loginButton.setEnabled(false);
            } else {
                loginButton.setEnabled(true);
            }
        }
    }

    public static ViewController getController(AccountLoginView view) {
        return view.controller;
    }

    public static ImageView getAccountArrow(AccountLoginView view) {
        return view.accountArrow;
    }

    public static LinearLayout getHistoryLayout(AccountLoginView view) {
        return view.historyLayout;
    }

    public static EditText getFocusHolder(AccountLoginView view) {
        return view.focusHolder;
    }

    public static ImageView getClearPasswordButton(AccountLoginView view) {
        return view.clearPasswordButton;
    }

    public static TextView getFindPasswordText(AccountLoginView view) {
        return view.findPasswordText;
    }

    public static Passport getAccount(AccountLoginView view) {
        return view.account;
    }

    public static LinearLayout getCustomerSupportLayout(AccountLoginView view) {
        return view.customerSupportLayout;
    }

    public static TextView getCustomerSupportText(AccountLoginView view) {
        return view.customerSupportText;
    }

    public static AccountHistoryAdapter getHistoryAdapter(AccountLoginView view) {
        return view.historyAdapter;
    }

    /**
     * initViews already ran in the constructor, so the null branch runs only if that inflation
     * left rootView null. Running initViews again would also bind the listeners again and repeat
     * both platform calls.
     */
    public View getView() {
        if (rootView == null) {
            this.initViews();
        }
        return rootView;
    }
}
