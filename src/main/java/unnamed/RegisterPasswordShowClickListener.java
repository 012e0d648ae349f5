package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.baidu.bdgame.sdk.core.AccountRegisterController;

/**
 * Shows or hides the typed password; the toggle is selected while it shows.
 */
public class RegisterPasswordShowClickListener implements View.OnClickListener {
    private final AccountRegisterController controller;

    public RegisterPasswordShowClickListener(AccountRegisterController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        EditText password = AccountRegisterController.getPasswordEdit(controller);
        View toggle = AccountRegisterController.getPasswordShow(controller);
        toggle.setSelected(!toggle.isSelected());
        password.setTransformationMethod(toggle.isSelected() ? null : PasswordTransformationMethod.getInstance());
        password.setSelection(password.length());
    }
}
