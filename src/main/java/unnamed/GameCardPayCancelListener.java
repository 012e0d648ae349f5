/*
 * Cancel button of the game card tips dialog: it only dismisses the dialog through the controller,
 * so no card data is sent.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.GameCardPayController;

/**
 * Cancel of the game card tips dialog: closes it.
 */
public class GameCardPayCancelListener implements View.OnClickListener {
    private final GameCardPayController controller;

    public GameCardPayCancelListener(GameCardPayController controller) {
        this.controller = controller;
    }

    public void onClick(View v) {
        GameCardPayController.dismissDialog(controller);
    }
}
