/*
 * Handles the phone field's keyboard action by moving focus on to the verification-code field.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.baidu.bdgame.sdk.core.BindPhoneController;

/**
 * The keyboard action of the phone field moves on to the code field.
 */
public class PhoneEditorActionListener implements TextView.OnEditorActionListener {
    private final BindPhoneController controller;

    public PhoneEditorActionListener(BindPhoneController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Every action id is treated alike. Returning requestFocus's result marks the action as
        // consumed only when focus actually moved.
        return BindPhoneController.getCodeInput(controller).requestFocus();
    }
}
