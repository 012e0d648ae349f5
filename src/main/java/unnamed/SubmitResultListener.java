/*
 * Adds nothing to PayResultDialogListener beyond passing the presenter to its constructor.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.PayResultPresenter;

/**
 * The back button of a submitted (not yet confirmed) pay: closes the pay screens like any result.
 */
public class SubmitResultListener extends PayResultDialogListener {
    public SubmitResultListener(PayResultPresenter presenter) {
        super(presenter);
    }
}
