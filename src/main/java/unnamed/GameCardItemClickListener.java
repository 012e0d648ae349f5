/*
 * Card type selection on the recharge card page. setCardIndex turns the clicked view's id into a
 * card index, and getNearestAmountIndex gives that card's amount index. Both are set before the
 * view redraws.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.GameCardPayView;

/**
 * Selects the clicked card type of the recharge card page, with its amount nearest the default.
 */
public class GameCardItemClickListener implements View.OnClickListener {
    private final GameCardPayView view;

    public GameCardItemClickListener(GameCardPayView view) {
        this.view = view;
    }

    public void onClick(View v) {
        int index = GameCardPayView.setCardIndex(view, v.getId());
        GameCardPayView.setAmountIndex(view, GameCardPayView.getPayInfo(view).getNearestAmountIndex(index));
        view.refreshCardSelection();
    }
}
