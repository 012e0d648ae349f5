/*
 * Confirm button for one pending game card payment: the controller, the card and amount indices,
 * and the card number and password are captured when it is built.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.GameCardPayController;

/**
 * Confirm of the game card tips dialog: closes it and pays the chosen card and amount.
 */
public class GameCardPayConfirmListener implements View.OnClickListener {
    private final GameCardPayController controller;
    private final int cardIndex;
    private final int amountIndex;
    private final String number;
    private final String password;

    public GameCardPayConfirmListener(GameCardPayController controller, int cardIndex, int amountIndex, String number,
            String password) {
        this.controller = controller;
        this.cardIndex = cardIndex;
        this.amountIndex = amountIndex;
        this.number = number;
        this.password = password;
    }

    public void onClick(View v) {
        // The dialog is closed before the listener is told, so it is gone whatever the listener
        // then does.
        GameCardPayController.closeDialog(controller);
        GameCardPayController.notifyListener(controller, cardIndex, amountIndex, number, password);
    }
}
