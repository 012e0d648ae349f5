/*
 * Each row gets its own listener bound to its account, so a click needs no position lookup.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.AccountHistoryAdapter;
import com.baidu.bdgame.sdk.core.AccountSelectListener;
import com.baidu.bdgame.sdk.core.Passport;

/**
 * A saved-account row: hands its account to the list's select listener.
 */
public class HistoryItemClickListener implements View.OnClickListener {
    private final AccountHistoryAdapter adapter;
    private final Passport account;

    public HistoryItemClickListener(AccountHistoryAdapter adapter, Passport account) {
        this.adapter = adapter;
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        // The select listener is read at click time, so one set after the rows were built still
        // gets the click; with none set, the click does nothing.
        AccountSelectListener listener = AccountHistoryAdapter.getSelectListener(adapter);
        if (listener != null) {
            listener.onSelect(account);
        }
    }
}
