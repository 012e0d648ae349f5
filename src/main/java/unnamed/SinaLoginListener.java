/*
 * Reuses QqLoginListener's behaviour, passing the fixed type name "Sina".
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AccountLoginView;

public class SinaLoginListener extends QqLoginListener {
    public SinaLoginListener(AccountLoginView view) {
        super(view, "Sina");
    }
}
