/*
 * Serves both as the arrow's click listener and as the adapter's empty-list callback, working on
 * one form's focus holder, arrow and history list. The public constructor pulls those parts from a
 * BaiduLoginView; the package-private one lets other panels pass their own.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.bdgame.sdk.core.AccountEmptyListener;
import com.baidu.bdgame.sdk.core.AccountHistoryAdapter;
import com.baidu.bdgame.sdk.core.BaiduLoginView;

/**
 * Opens or closes a login panel's list of saved accounts (the focus goes to the panel's focus
 * holder, which hides the keyboard). When its last row is deleted, the list and the arrow go. The
 * 91 and DK panels' arrows are this one.
 */
public class ArrowClickListener implements View.OnClickListener, AccountEmptyListener {
    private final Object form;
    private final EditText focusHolder;
    private final View arrow;
    private final LinearLayout history;

    public ArrowClickListener(BaiduLoginView view) {
        this(view, BaiduLoginView.getFocusHolder(view), BaiduLoginView.getArrowIcon(view), BaiduLoginView.getHistoryLayout(view));
    }

    ArrowClickListener(Object form, EditText focusHolder, View arrow, LinearLayout history) {
        this.form = form;
        this.focusHolder = focusHolder;
        this.arrow = arrow;
        this.history = history;
    }

    @Override
    public void onClick(View v) {
        AccountHistoryAdapter adapter = CheckCallback.adapter(form);
        if (history.getVisibility() == View.VISIBLE) {
            history.setVisibility(View.GONE);
        } else if (adapter != null) {
            focusHolder.requestFocus();
            history.setVisibility(View.VISIBLE);
            // Passing this listener lets the adapter call onEmpty when its last row goes.
            adapter.attachTo(history, this);
        }
    }

    @Override
    public void onEmpty() {
        history.setVisibility(View.GONE);
        // INVISIBLE rather than GONE, so the arrow keeps its space and the row does not shift.
        arrow.setVisibility(View.INVISIBLE);
    }
}
