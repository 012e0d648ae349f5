/*
 * Clear-button handler for the bind-phone screen's phone input; all behaviour comes from
 * AccountClearListener.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BindPhoneController;

public class PhoneClearListener extends AccountClearListener {

    public PhoneClearListener(BindPhoneController controller) {
        super(BindPhoneController.getPhoneInput(controller));
    }
}
