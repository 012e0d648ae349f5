/*
 * Removes one saved account from the adapter's list on click, then redraws the list and reports
 * the removal.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.AccountDeleteListener;
import com.baidu.bdgame.sdk.core.AccountHistoryAdapter;
import com.baidu.bdgame.sdk.core.Passport;

/**
 * A saved-account row's delete button: takes the account off the list, redraws it and tells the
 * list's delete listener.
 */
public class HistoryDeleteListener implements View.OnClickListener {
    private final AccountHistoryAdapter adapter;
    private final Passport account;

    public HistoryDeleteListener(AccountHistoryAdapter adapter, Passport account) {
        this.adapter = adapter;
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        // The item is removed before the refresh so the redraw no longer shows the row;
        // List.remove drops only the first equal entry.
        AccountHistoryAdapter.getItems(adapter).remove(account);
        AccountHistoryAdapter.refreshList(adapter);
        AccountDeleteListener listener = AccountHistoryAdapter.getDeleteListener(adapter);
        // The delete listener is optional; with none set, the row still disappears.
        if (listener != null) {
            listener.onDelete(account);
        }
    }
}
