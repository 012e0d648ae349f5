/*
 * Reuses QqLoginListener's behaviour, passing the fixed type name "TencentWeibo".
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AccountLoginView;

public class TxWeiboLoginListener extends QqLoginListener {
    public TxWeiboLoginListener(AccountLoginView view) {
        super(view, "TencentWeibo");
    }
}
