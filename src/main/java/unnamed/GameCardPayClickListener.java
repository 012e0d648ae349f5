/*
 * Pay button handler that hands the click to GameCardPayView.onPayClicked for the bound view,
 * ignoring the clicked view itself.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.GameCardPayView;

/**
 * The pay button of the recharge card page.
 */
public class GameCardPayClickListener implements View.OnClickListener {
    private final GameCardPayView view;

    public GameCardPayClickListener(GameCardPayView view) {
        this.view = view;
    }

    public void onClick(View v) {
        GameCardPayView.onPayClicked(view);
    }
}
