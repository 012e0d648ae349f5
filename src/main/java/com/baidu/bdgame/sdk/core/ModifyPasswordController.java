/*
 * Password-change screen. onCreateView inflates the layout and keeps the close button, the old and
 * new password fields, their clear buttons, the show-password toggle and the confirm button;
 * onInitView then gives each one a listener built with this controller. The confirm button is
 * enabled only while both fields are non-empty, and listeners can recompute this through
 * refreshConfirmButton. On the first resume, a user passed under "bundle_key_user" chooses the
 * new-password hint by login type. The outcome arrives through onModifyResult: 0 opens a success
 * screen, and any other code shows the message as a toast.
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

import com.baidu.platformsdk.controller.ViewController;
import com.baidu.platformsdk.controller.ViewControllerManager;

import unnamed.ConfirmListener;
import unnamed.CloseListener;
import unnamed.NewClearListener;
import unnamed.NewPasswordFocusListener;
import unnamed.NewPasswordWatcher;
import unnamed.OldClearListener;
import unnamed.OldPasswordFocusListener;
import unnamed.OldPasswordWatcher;
import unnamed.ShowPasswordListener;

public class ModifyPasswordController extends ViewController {

    /**
     * Starts true and is read and written only through the static isPasswordVisible and
     * setPasswordVisible accessors.
     */
    private boolean passwordVisible = true;

    private ImageView closeButton;
    private EditText oldPasswordInput;
    private ImageView oldClearButton;
    private EditText newPasswordInput;
    private ImageView newClearButton;
    private ImageView showPasswordButton;
    private Button confirmButton;

    public ModifyPasswordController(ViewControllerManager manager) {
        super(manager);
    }

    public static EditText getOldPasswordInput(ModifyPasswordController controller) {
        return controller.oldPasswordInput;
    }

    public static void onModifyResult(ModifyPasswordController controller, int result, String message) {
        controller.handleModifyResult(result, message);
    }

    /**
     * Returns the value it stored, so a caller can assign and test it in one expression.
     */
    public static boolean setPasswordVisible(ModifyPasswordController controller, boolean passwordVisible) {
        controller.passwordVisible = passwordVisible;
        return passwordVisible;
    }

    public static ImageView getOldClearButton(ModifyPasswordController controller) {
        return controller.oldClearButton;
    }

    public static void refreshConfirmButton(ModifyPasswordController controller) {
        controller.updateConfirmButton();
    }

    public static EditText getNewPasswordInput(ModifyPasswordController controller) {
        return controller.newPasswordInput;
    }

    public static ImageView getNewClearButton(ModifyPasswordController controller) {
        return controller.newClearButton;
    }

    public static boolean isPasswordVisible(ModifyPasswordController controller) {
        return controller.passwordVisible;
    }

    public static ImageView getShowPasswordButton(ModifyPasswordController controller) {
        return controller.showPasswordButton;
    }

    @Override
    protected View onCreateView(Activity activity) {
        View contentView = LayoutInflater.from(activity).inflate(ResourceUtil.getLayoutId(activity,
                "bdp_view_controller_account_modify_password"), null);
        closeButton = (ImageView) contentView.findViewById(ResourceUtil.getViewId(getContext(), "img_close"));
        oldPasswordInput = (EditText) contentView.findViewById(ResourceUtil.getViewId(getContext(), "edt_old_pwd"));
        oldClearButton = (ImageView) contentView.findViewById(ResourceUtil.getViewId(getContext(), "img_old_pwd_del"));
        newPasswordInput = (EditText) contentView.findViewById(ResourceUtil.getViewId(getContext(), "edt_new_pwd"));
        newClearButton = (ImageView) contentView.findViewById(ResourceUtil.getViewId(getContext(), "img_new_pwd_del"));
        showPasswordButton = (ImageView) contentView.findViewById(ResourceUtil.getViewId(getContext(),
                "img_password_show"));
        confirmButton = (Button) contentView.findViewById(ResourceUtil.getViewId(getContext(), "btn_ok"));
        return contentView;
    }

    @Override
    protected void onInitView(Activity activity, View view) {
        closeButton.setOnClickListener(new CloseListener(this));
        oldPasswordInput.addTextChangedListener(new OldPasswordWatcher(this));
        oldPasswordInput.setOnFocusChangeListener(new OldPasswordFocusListener(this));
        oldClearButton.setOnClickListener(new OldClearListener(this));

        newPasswordInput.addTextChangedListener(new NewPasswordWatcher(this));
        newPasswordInput.setOnFocusChangeListener(new NewPasswordFocusListener(this));
        newClearButton.setOnClickListener(new NewClearListener(this));

        showPasswordButton.setOnClickListener(new ShowPasswordListener(this));
        confirmButton.setOnClickListener(new ConfirmListener(this));
        // Run once at setup, so with the fresh empty fields the button starts disabled.
        updateConfirmButton();
    }

    private void updateConfirmButton() {
        String oldPassword = oldPasswordInput.getEditableText().toString();
        String newPassword = newPasswordInput.getEditableText().toString();

        // TextUtils.isEmpty treats only null or zero length as empty, so a field holding spaces
        // counts as filled; e.g. old "abc" with new "" disables, and both filled enables.
        if (TextUtils.isEmpty(oldPassword)) {
            confirmButton.setEnabled(false);
        } else if (TextUtils.isEmpty(newPassword)) {
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setEnabled(true);
        }
    }

    @Override
    protected void onResume(boolean isFirstTime, Bundle extraData) {
        // Only the first resume with extra data adjusts the hint; later resumes leave it as it is.
        if (isFirstTime && extraData != null) {
            UserAccount user = (UserAccount) extraData.getParcelable("bundle_key_user");
            if (user != null) {
                newPasswordInput.setHintTextColor(ResourceUtil.getColor(getContext(), "bdp_color_text_hint"));
                // Type 2 and type 1 get their own hints; any other type keeps the layout's hint
                // but still takes the hint colour set above.
                if (user.isTypeOther()) {
                    newPasswordInput.setHint(ResourceUtil.getStringId(getContext(),
                            "bdp_account_pwd_modify_hint_new_pwd_91"));
                } else if (user.isTypePhone()) {
                    newPasswordInput.setHint(ResourceUtil.getStringId(getContext(),
                            "bdp_account_pwd_modify_hint_new_pwd_dk"));
                }
            }
        }
        super.onResume(isFirstTime, extraData);
    }

    private void handleModifyResult(final int result, String message) {
        // The loading indicator is hidden before either outcome is handled.
        loadStatusHide();
        
        // Result code 0 means success; every other code goes to the toast branch.
        if (result == 0) {
            Bundle extraData = new Bundle();
            String title = getContext().getString(
                    ResourceUtil.getStringId(getContext(), "bdp_account_pwd_modify_success_title"));
            extraData.putString("bundle_key_title", title);
            UserAccount user = BdPlatform.getUserInfo(getContext());
            // Stays empty when no user info is available, so the success screen still receives an
            // account entry.
            String account = "";
            if (user != null) {
                account = user.getDisplayAccount();
            }
            extraData.putString("bundle_key_account", account);
            String tip = getContext().getString(ResourceUtil.getStringId(getContext(),
                    "bdp_account_pwd_modify_success_tip"));
            extraData.putString("bundle_key_tip", tip);
            String remark = getContext().getString(ResourceUtil.getStringId(getContext(),
                    "bdp_account_pwd_modify_success_remark"));
            extraData.putString("bundle_key_remark", remark);
            // The success screen receives title, account, tip and remark under their bundle keys.
            showNextWithoutStackFromController(new AccountSuccessTipController(getViewControllerManager()), extraData);
            
        } else {
            ToastUtil.show(getContext(), message);
        }
    }

}
