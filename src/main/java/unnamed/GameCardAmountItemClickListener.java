/*
 * Click handler that passes the clicked amount view to the game card controller, whose
 * selectAmount works out the selection from it.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.GameCardPayViewController;

/**
 * Selects the clicked amount of the game card page.
 */
public class GameCardAmountItemClickListener implements View.OnClickListener {
    private final GameCardPayViewController view;

    public GameCardAmountItemClickListener(GameCardPayViewController view) {
        this.view = view;
    }

    public void onClick(View v) {
        GameCardPayViewController.selectAmount(view, v);
    }
}
