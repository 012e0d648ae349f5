/*
 * Creates the AccountManager once, when this class is first loaded, and keeps it in a public
 * constant.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AccountManager;

/**
 * Holds the single AccountManager.
 */
public class AccountManagerHolder {
    public static final AccountManager instance = new AccountManager(new AccountManagerToken());
}
