/*
 * One click listener serves both the skip and the next buttons of the pay password page and tells
 * them apart by identity.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.SetPasswordController;

/**
 * The pay password page: next hands on a valid password, skip goes on without one.
 */
public class PasswordSubmitListener implements View.OnClickListener {
    private final SetPasswordController page;

    public PasswordSubmitListener(SetPasswordController page, Object unused) {
        this.page = page;
    }

    public void onClick(View v) {
        // The skip check comes first, so skipping never reads or validates the field.
        if (v == SetPasswordController.accessSkipButton(page)) {
            SetPasswordController.accessData(page).cancelPay();
            return;
        }
        String password = SetPasswordController.accessPasswordInput(page).getText().toString();
        // An invalid password does nothing here, and the page stays as it is.
        if (SetPasswordController.accessIsPasswordValid(page, password)) {
            SetPasswordController.accessData(page).submitPassword(password);
        }
    }
}
