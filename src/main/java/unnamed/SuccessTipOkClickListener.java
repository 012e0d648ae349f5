/*
 * Gives the OK button CloseClickListener's behaviour unchanged, so it acts exactly like close.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AccountSuccessTipController;

public class SuccessTipOkClickListener extends CloseClickListener {

    public SuccessTipOkClickListener(AccountSuccessTipController controller) {
        super(controller);
    }
}
