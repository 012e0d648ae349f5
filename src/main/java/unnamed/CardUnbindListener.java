/*
 * Listener on the saved-card page. onConfirm opens the bind page for a new card, and onCancel
 * hands a back press to the view manager.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.CreditCardPayFlow;
import com.baidu.bdgame.sdk.core.UnbindCallback;

/**
 * The saved-card page once its last card is gone: after a removal the new-card form opens; coming
 * back to it the page is left.
 */
public class CardUnbindListener implements UnbindCallback {
    private final CreditCardPayFlow flow;

    public CardUnbindListener(CreditCardPayFlow flow) {
        this.flow = flow;
    }

    public void onConfirm() {
        CreditCardPayFlow.triggerShowBindPage(flow);
    }

    public void onCancel() {
        flow.viewManager.onBackPressed();
    }
}
