/*
 * Adds nothing to its parent, so this second register button pushes the same register screen as
 * UsernameRegisterListener.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BaiduLoginView;

/**
 * The register button once the guest quota of the day is used up: it also opens the register
 * screen.
 */
public class UsernameRegisterAltListener extends UsernameRegisterListener {
    public UsernameRegisterAltListener(BaiduLoginView view) {
        super(view);
    }
}
