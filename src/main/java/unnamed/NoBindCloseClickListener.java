/*
 * The close button of the third-party no-bind notice, with CloseClickListener's behaviour
 * unchanged.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.ThirdPartyNoBindController;

public class NoBindCloseClickListener extends CloseClickListener {
    public NoBindCloseClickListener(ThirdPartyNoBindController controller) {
        super(controller);
    }
}
