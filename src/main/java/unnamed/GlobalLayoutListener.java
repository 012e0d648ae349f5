/*
 * Checks the amount field on every layout pass of the balance pay page.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.baidu.bdgame.sdk.core.BalancePayView;

/**
 * Keeps the amount input in sight while the soft keyboard changes the page's layout.
 */
public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final BalancePayView view;

    public GlobalLayoutListener(BalancePayView view) {
        this.view = view;
    }

    public void onGlobalLayout() {
        EditText input = BalancePayView.getMoneyInput(view);
        if (input != null && input.isFocused()) {
            // The rectangle uses the field's own coordinates, so (0,0) to (width,height) asks for
            // the whole field; nothing moves when the field lacks focus.
            input.requestRectangleOnScreen(new Rect(0, 0, input.getWidth(), input.getHeight()));
        }
    }
}
