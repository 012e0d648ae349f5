package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.GameCardPayViewController;

/**
 * Selects the clicked amount of the game card page.
 */
public class AmountItemClickListener2 implements View.OnClickListener {
    private final GameCardPayViewController view;

    public AmountItemClickListener2(GameCardPayViewController view) {
        this.view = view;
    }

    public void onClick(View v) {
        GameCardPayViewController.selectAmount(view, v);
    }
}
