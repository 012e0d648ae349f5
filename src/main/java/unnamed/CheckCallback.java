/*
 * One object serves three login panel types: as the callback of the saved-account lookup, it
 * builds the history adapter and registers itself as that adapter's select and delete listener.
 * The form is held as Object, and each static helper dispatches on its runtime class, with
 * BaiduLoginView as the branch for any other type in the setters. The panel's widgets are passed
 * in, so the same logic fills any of the panels.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.bdgame.sdk.core.AccountDeleteListener;
import com.baidu.bdgame.sdk.core.AccountHistoryAdapter;
import com.baidu.bdgame.sdk.core.AccountLoginView;
import com.baidu.bdgame.sdk.core.AccountManager;
import com.baidu.bdgame.sdk.core.AccountSelectListener;
import com.baidu.bdgame.sdk.core.BaiduLoginView;
import com.baidu.bdgame.sdk.core.DkLoginView;
import com.baidu.bdgame.sdk.core.Passport;
import com.baidu.bdgame.sdk.core.ResultCallback;

import java.util.List;

/**
 * The saved accounts of a login panel: they fill the panel's history list (its arrow shows only
 * when there are some) and the newest one is chosen while the name field is empty. Choosing an
 * account puts its name, and its saved secret (the passport library's session, else the
 * auto-login sign) in place of the password, so that login uses the saved credential; deleting
 * one forgets it. The 91 and DK panels' callbacks are this one.
 */
public class CheckCallback implements ResultCallback, AccountSelectListener, AccountDeleteListener {
    /**
     * Must be an AccountLoginView, DkLoginView or BaiduLoginView; the fallback branches in choose
     * and adapter cast to BaiduLoginView.
     */
    private final Object form;
    private final EditText account;
    private final EditText password;
    private final View arrow;
    private final LinearLayout history;

    /**
     * For the Baidu panel: pulls the four widgets out of the view itself.
     */
    public CheckCallback(BaiduLoginView view) {
        this(view, BaiduLoginView.getAccountEdit(view), BaiduLoginView.getPasswordEdit(view), BaiduLoginView.getArrowIcon(view),
                BaiduLoginView.getHistoryLayout(view));
    }

    /**
     * Used by panels other than BaiduLoginView, which supply their own widgets.
     */
    CheckCallback(Object form, EditText account, EditText password, View arrow, LinearLayout history) {
        this.form = form;
        this.account = account;
        this.password = password;
        this.arrow = arrow;
        this.history = history;
    }

    @Override
    public void onResult(int resultCode, String resultDesc, Object data) {
        List accounts = (List) data;
        // A failed lookup, a null list and an empty one all end the same way: the arrow is hidden
        // (INVISIBLE keeps its space) and no adapter is set.
        if (resultCode != 0 || accounts == null || accounts.isEmpty()) {
            arrow.setVisibility(View.INVISIBLE);
            return;
        }
        AccountHistoryAdapter adapter = new AccountHistoryAdapter(account.getContext(), accounts);
        adapter.setSelectListener(this);
        adapter.setDeleteListener(this);
        // The adapter is stored on the panel according to its type.
        if (form instanceof AccountLoginView) {
            AccountLoginView.setHistoryAdapter((AccountLoginView) form, adapter);
        } else if (form instanceof DkLoginView) {
            DkLoginView.setHistoryAdapter((DkLoginView) form, adapter);
        } else {
            BaiduLoginView.setHistoryAdapter((BaiduLoginView) form, adapter);
        }
        arrow.setVisibility(View.VISIBLE);
        // Only when the name field is empty, so a name the user already typed is never
        // overwritten.
        if (account.length() == 0) {
            onSelect((Passport) accounts.get(0));
        }
    }

    @Override
    public void onSelect(Passport passport) {
        // The drop-down list is hidden first, so a choice always closes it.
        history.setVisibility(View.GONE);
        account.setText(passport.getDisplayName());
        // The Baidu panel takes getBduss; the other panels take the token's sign, so there a
        // passport without a token would throw.
        String secret = form instanceof BaiduLoginView ? passport.getBduss() : passport.getToken().getSign();
        password.setText(secret);
        // A null or empty secret clears the chosen account instead of keeping the passport, while
        // the fields still show the name and the empty secret.
        choose(form, secret == null || secret.length() == 0 ? null : passport);
    }

    @Override
    public void onDelete(Passport passport) {
        // Only the stored record is removed; nothing here updates the adapter's list or the
        // fields.
        AccountManager.getInstance().deleteRecord(account.getContext(), passport);
    }

    /** The saved account chosen on a login panel, or null. */
    static Passport chosen(Object form) {
        // Unlike choose and adapter, an unknown type returns null instead of being cast.
        if (form instanceof AccountLoginView) {
            return AccountLoginView.getAccount((AccountLoginView) form);
        } else if (form instanceof DkLoginView) {
            return DkLoginView.getAccount((DkLoginView) form);
        } else if (form instanceof BaiduLoginView) {
            return BaiduLoginView.getAccount((BaiduLoginView) form);
        }
        return null;
    }

    /**
     * Stores the passport, or null to clear it, on the panel by its type; any other type is cast
     * to BaiduLoginView.
     */
    static void choose(Object form, Passport passport) {
        if (form instanceof AccountLoginView) {
            AccountLoginView.setAccount((AccountLoginView) form, passport);
        } else if (form instanceof DkLoginView) {
            DkLoginView.setAccount((DkLoginView) form, passport);
        } else {
            BaiduLoginView.setAccount((BaiduLoginView) form, passport);
        }
    }

    /**
     * Reads back the adapter that onResult stored, dispatching the same way as choose.
     */
    static AccountHistoryAdapter adapter(Object form) {
        if (form instanceof AccountLoginView) {
            return AccountLoginView.getHistoryAdapter((AccountLoginView) form);
        } else if (form instanceof DkLoginView) {
            return DkLoginView.getHistoryAdapter((DkLoginView) form);
        }
        return BaiduLoginView.getHistoryAdapter((BaiduLoginView) form);
    }
}
