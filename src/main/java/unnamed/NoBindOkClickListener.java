/*
 * Uses BackClickListener as it stands, bound to the no-bind notice's controller.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.ThirdPartyNoBindController;

/**
 * The notice's OK goes back to the login screen below it.
 */
public class NoBindOkClickListener extends BackClickListener {
    public NoBindOkClickListener(ThirdPartyNoBindController controller) {
        super(controller);
    }
}
