package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.CreditCardUnbindViewController;

/**
 * The pay button of the saved-card page: pays with the card chosen in the list.
 */
public class SubmitPayClickListener2 implements View.OnClickListener {
    private final CreditCardUnbindViewController view;

    public SubmitPayClickListener2(CreditCardUnbindViewController view) {
        this.view = view;
    }

    public void onClick(View v) {
        CreditCardUnbindViewController.getController(view).notifyUnbindResult(
                CreditCardUnbindViewController.getChooseLayout(view).getSelection());
    }
}
