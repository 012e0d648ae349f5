/*
 * Binds ArrowClickListener to an AccountLoginView's focus holder, account arrow and history
 * layout.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AccountLoginView;

public class AccountArrowListener extends ArrowClickListener {
    public AccountArrowListener(AccountLoginView view) {
        super(view, AccountLoginView.getFocusHolder(view), AccountLoginView.getAccountArrow(view), AccountLoginView.getHistoryLayout(view));
    }
}
