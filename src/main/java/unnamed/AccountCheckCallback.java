/*
 * Binds CheckCallback to an AccountLoginView's account and password inputs, account arrow and
 * history layout.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AccountLoginView;

public class AccountCheckCallback extends CheckCallback {
    public AccountCheckCallback(AccountLoginView view) {
        super(view, AccountLoginView.getAccountInput(view), AccountLoginView.getPasswordInput(view), AccountLoginView.getAccountArrow(view),
                AccountLoginView.getHistoryLayout(view));
    }
}
