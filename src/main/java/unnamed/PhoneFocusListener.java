/*
 * Focus handler pairing the bind-phone screen's phone input with its clear view, using
 * AccountFocusListener unchanged.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BindPhoneController;

public class PhoneFocusListener extends AccountFocusListener {

    public PhoneFocusListener(BindPhoneController controller) {
        super(BindPhoneController.getPhoneInput(controller), BindPhoneController.getPhoneClearView(controller));
    }
}
