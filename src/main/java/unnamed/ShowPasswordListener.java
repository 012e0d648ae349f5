/*
 * One listener for several screens, working in one of two modes chosen by the constructor. With a
 * ModifyPasswordController, a click flips the controller's stored visibility flag and applies it
 * to the new-password input. With any other source, it works on a single input: a click reads the
 * state from the field, and the check box sets visibility straight from its checked state. Every
 * click also toggles the clicked view's selected state.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.baidu.bdgame.sdk.core.ModifyPasswordController;
import com.baidu.bdgame.sdk.core.SetPasswordController;
import com.baidu.bdgame.sdk.core.VisitorBindController;

/**
 * Shows or hides the typed password: the new password of the change-password screen and the
 * visitor-bind and register passwords on a click, the pay password with its check box.
 */
public class ShowPasswordListener implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private ModifyPasswordController modifyController;
    private EditText input;

    public ShowPasswordListener(ModifyPasswordController controller) {
        this.modifyController = controller;
    }

    public ShowPasswordListener(SetPasswordController controller) {
        this(SetPasswordController.accessPasswordInput(controller));
    }

    public ShowPasswordListener(VisitorBindController controller) {
        this(VisitorBindController.getPasswordInput(controller));
    }

    ShowPasswordListener(EditText input) {
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        if (modifyController != null) {
            ModifyPasswordController.setPasswordVisible(modifyController, show(
                    ModifyPasswordController.getNewPasswordInput(modifyController),
                    !ModifyPasswordController.isPasswordVisible(modifyController)));
        } else {
            // A non-null transformation means the text is currently hidden, so this click reveals
            // it; a null one hides it again.
            show(input, input.getTransformationMethod() != null);
        }
        v.setSelected(!v.isSelected());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        show(input, isChecked);
    }

    /**
     * Sets or clears the password masking, moves the cursor to the end of the text, and returns
     * the visibility it applied so the caller can store it.
     */
    private static boolean show(EditText input, boolean visible) {
        input.setTransformationMethod(visible ? null : PasswordTransformationMethod.getInstance());
        input.setSelection(input.length());
        return visible;
    }
}
