/*
 * Sign-in icon handler that passes "Renren" as its type to QqLoginListener.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AccountLoginView;

public class RenrenLoginListener extends QqLoginListener {
    public RenrenLoginListener(AccountLoginView view) {
        super(view, "Renren");
    }
}
