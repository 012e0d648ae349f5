/*
 * Click handler for the card types. The clicked view's id goes to setSelectedCardIndex, and the
 * index it returns feeds the controller's findBestIndex, which picks that card's amount index. The
 * view then redraws its card selection with both indices set.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.GameCardPayViewController;

/**
 * Selects the clicked card type of the game card page, with its amount nearest the default.
 */
public class GameCardClickListener implements View.OnClickListener {
    private final GameCardPayViewController view;

    public GameCardClickListener(GameCardPayViewController view) {
        this.view = view;
    }

    public void onClick(View v) {
        int index = GameCardPayViewController.setSelectedCardIndex(view, v.getId());
        GameCardPayViewController.setSelectedAmountIndex(view,
                GameCardPayViewController.getController(view).findBestIndex(index));
        view.refreshCardSelection();
    }
}
