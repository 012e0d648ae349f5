/*
 * The type string goes unchanged to AccountLoginView.loginAccount. Subclasses choose it through
 * the package-private constructor, as RenrenLoginListener does with "Renren".
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.AccountLoginView;

/**
 * A third-party sign-in icon: starts the sign-in of its platform type. The other icons are this
 * one with their type.
 */
public class QqLoginListener implements View.OnClickListener {
    private final AccountLoginView view;
    private final String type;

    /**
     * The public constructor fixes the type to "QQ".
     */
    public QqLoginListener(AccountLoginView view) {
        this(view, "QQ");
    }

    QqLoginListener(AccountLoginView view, String type) {
        this.view = view;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        AccountLoginView.loginAccount(view, type);
    }
}
