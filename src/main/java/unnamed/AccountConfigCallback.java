/*
 * Passes the login view's customer-support layout and text, read through AccountLoginView's static
 * accessors, to ConfigLoadCallback.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AccountLoginView;

public class AccountConfigCallback extends ConfigLoadCallback {
    public AccountConfigCallback(AccountLoginView view) {
        super(AccountLoginView.getCustomerSupportLayout(view), AccountLoginView.getCustomerSupportText(view));
    }
}
