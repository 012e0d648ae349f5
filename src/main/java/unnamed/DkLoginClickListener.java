/*
 * Login button of the DK panel. The parent is given the panel's view controller and its account
 * and password fields. The login override here picks one of two session calls.
 */
package unnamed;

import android.content.Context;

import com.baidu.bdgame.sdk.core.BdPlatform;
import com.baidu.bdgame.sdk.core.DkLoginView;

/**
 * The DK panel's login (see LoginButtonListener): token login 41 or name and password login 34.
 */
public class DkLoginClickListener extends LoginButtonListener {
    public DkLoginClickListener(DkLoginView view) {
        super(view, DkLoginView.getViewController(view), DkLoginView.getAccountEdit(view), DkLoginView.getPasswordEdit(view));
    }

    @Override
    void login(Context context, String name, String secret, boolean token) {
        // The token flag alone picks the call, and both calls get this listener as their result
        // callback.
        if (token) {
            BdPlatform.openSessionByKey(context, name, secret, this);
        } else {
            BdPlatform.openSessionByAppId(context, name, secret, this);
        }
    }
}
