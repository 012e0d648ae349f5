/*
 * Gives the success tip's close button CloseClickListener's behaviour unchanged.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AccountSuccessTipController;

public class SuccessTipCloseClickListener extends CloseClickListener {

    public SuccessTipCloseClickListener(AccountSuccessTipController controller) {
        super(controller);
    }
}
