/*
 * Builds a reduced login form with only account and password fields. It inflates its own layout,
 * looks up each widget, attaches listener objects, starts the service-phone and record loads and
 * sets the login button's starting state. The button is enabled once both fields hold text; there
 * is no verify-code row, registration button or other-account row. Listener and callback classes
 * elsewhere reach the widgets and the account through the static accessors, and refreshLoginButton
 * re-runs the button check.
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

import unnamed.DkAccountTextWatcher;
import unnamed.DkFocusHolderListener;
import unnamed.DkArrowClickListener;
import unnamed.DkPasswordTextWatcher;
import unnamed.DkPasswordFocusListener;
import unnamed.DkPasswordDeleteListener;
import unnamed.DkFindPasswordListener;
import unnamed.DkLoginClickListener;
import unnamed.DkConfigCallback;
import unnamed.DkCheckCallback;
import unnamed.DkAccountFocusListener;
import unnamed.DkAccountDeleteListener;

public class DkLoginView {

    private View rootView;
    private EditText focusHolder;
    private EditText accountEdit;
    private EditText passwordEdit;
    private ImageView accountDeleteButton;
    private ImageView passwordDeleteButton;
    private Button loginButton;
    private TextView findPasswordText;
    private TextView customerSupportText;
    /**
     * Looked up here but only handed out through getHistoryLayout.
     */
    private LinearLayout historyLayout;
    private LinearLayout customerSupportLayout;
    private ImageView arrowIcon;

    /**
     * Stored and read only through setHistoryAdapter and getHistoryAdapter; this class never
     * builds or attaches one.
     */
    private AccountHistoryAdapter historyAdapter;

    /**
     * Source of the Context used for inflation, resource lookup and the two startup loads.
     */
    private ViewController viewController;
    /**
     * Only setAccount and getAccount touch it; no method here reads it.
     */
    private Passport account;

    /**
     * initViews runs at once, so getView finds rootView already set.
     */
    public DkLoginView(ViewController controller) {
        viewController = controller;
        initViews();
    }

    /**
     * Inflates with no parent, then resolves each widget by resource name through ResourceUtil.
     * Every field that bindListeners dereferences must be assigned above it, or binding throws
     * NullPointerException.
     */
    private void initViews() {
        Context context = viewController.getContext();
        rootView = LayoutInflater.from(context).inflate(
                ResourceUtil.getLayoutId(context, "bdp_controller_account_login_dk"), null);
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
        loginButton = (Button) rootView.findViewById(ResourceUtil.getId(
                context, "btn_login"));
        customerSupportLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getId(
                context, "lin_customer_support"));
        customerSupportText = (TextView) rootView.findViewById(ResourceUtil.getId(
                context, "txt_customer_support"));
        historyLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getId(
                context, "lin_history"));

        bindListeners();
    }

    /**
     * Unlike BaiduLoginView, the password field gets no editor-action listener, and there are no
     * verify-code, register or other-account bindings.
     */
    private void bindListeners() {

        accountEdit.addTextChangedListener(new DkAccountTextWatcher(this));
        accountEdit.setOnFocusChangeListener(new DkAccountFocusListener(this));
        accountDeleteButton.setOnClickListener(new DkAccountDeleteListener(this));
        focusHolder.setOnFocusChangeListener(new DkFocusHolderListener(this));
        arrowIcon.setOnClickListener(new DkArrowClickListener(this));

        passwordEdit.addTextChangedListener(new DkPasswordTextWatcher(this));
        passwordEdit.setOnFocusChangeListener(new DkPasswordFocusListener(this));
        passwordDeleteButton.setOnClickListener(new DkPasswordDeleteListener(this));

        findPasswordText.setOnClickListener(new DkFindPasswordListener(this));

        loginButton.setOnClickListener(new DkLoginClickListener(this));

        // Same start report and task run as BaiduLoginView, except that loadRecords gets 1 instead of
        // 0.
        BdPlatform.fetchServicePhone(viewController.getContext(), new DkConfigCallback(this));
        BdPlatform.loadRecords(viewController.getContext(), 1, new DkCheckCallback(this));

        // Empty fields at this point leave the login button disabled.
        updateLoginButton();
    }

    /**
     * rootView is never cleared in this class, so the null check does not fire after construction
     * and every call returns the same view.
     */
    public View getView() {
        if (rootView == null) {
            initViews();
        }

        return rootView;
    }

    /**
     * The static accessors from here down expose private fields to classes outside this one; the
     * setters return the value just stored.
     */
    public static EditText getAccountEdit(DkLoginView dkLoginView) {
        return dkLoginView.accountEdit;
    }

    public static AccountHistoryAdapter setHistoryAdapter(
            DkLoginView dkLoginView, AccountHistoryAdapter historyAdapter) {
        dkLoginView.historyAdapter = historyAdapter;
        return dkLoginView.historyAdapter;
    }

    public static ImageView getAccountDeleteButton(DkLoginView dkLoginView) {
        return dkLoginView.accountDeleteButton;
    }

    public static LinearLayout getHistoryLayout(DkLoginView dkLoginView) {
        return dkLoginView.historyLayout;
    }

    public static EditText getFocusHolder(DkLoginView dkLoginView) {
        return dkLoginView.focusHolder;
    }

    public static EditText getPasswordEdit(DkLoginView dkLoginView) {
        return dkLoginView.passwordEdit;
    }

    public static ImageView getPasswordDeleteButton(DkLoginView dkLoginView) {
        return dkLoginView.passwordDeleteButton;
    }

    public static TextView getFindPasswordText(DkLoginView dkLoginView) {
        return dkLoginView.findPasswordText;
    }

    public static ViewController getViewController(DkLoginView dkLoginView) {
        return dkLoginView.viewController;
    }

    public static ImageView getArrowIcon(DkLoginView dkLoginView) {
        return dkLoginView.arrowIcon;
    }

    public static Passport setAccount(DkLoginView dkLoginView, Passport account) {
        dkLoginView.account = account;
        return dkLoginView.account;
    }

    public static Passport getAccount(DkLoginView dkLoginView) {
        return dkLoginView.account;
    }

    /**
     * Lets callers outside the class re-run the button check after the fields change.
     */
    public static void refreshLoginButton(DkLoginView dkLoginView) {
        dkLoginView.updateLoginButton();
    }

    public static LinearLayout getCustomerSupportLayout(DkLoginView dkLoginView) {
        return dkLoginView.customerSupportLayout;
    }

    public static TextView getCustomerSupportText(DkLoginView dkLoginView) {
        return dkLoginView.customerSupportText;
    }

    public static AccountHistoryAdapter getHistoryAdapter(DkLoginView dkLoginView) {
        return dkLoginView.historyAdapter;
    }

    /**
     * Example: account "user" with an empty password disables the button; typing any password,
     * even one space, enables it, since TextUtils.isEmpty only tests for null or zero length.
     */
    private void updateLoginButton() {
        String aEdit = accountEdit.getEditableText().toString();
        String pEdit = passwordEdit.getEditableText().toString();
        if (TextUtils.isEmpty(aEdit)) {
            loginButton.setEnabled(false);
        } else if (TextUtils.isEmpty(pEdit)) {
            loginButton.setEnabled(false);
        } else {
            loginButton.setEnabled(true);
        }
    }
}
