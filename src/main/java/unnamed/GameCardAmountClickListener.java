/*
 * Click handler that hands the clicked amount view to the recharge card page, which works out the
 * selection itself.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.GameCardPayView;

/**
 * Selects the clicked amount of the recharge card page.
 */
public class GameCardAmountClickListener implements View.OnClickListener {
    private final GameCardPayView view;

    public GameCardAmountClickListener(GameCardPayView view) {
        this.view = view;
    }

    public void onClick(View v) {
        GameCardPayView.onAmountClicked(view, v);
    }
}
