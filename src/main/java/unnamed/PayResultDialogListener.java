/*
 * Closes the pay result screen.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.PayResultPresenter;

/**
 * The back button of the pay result: the result is already set, so the pay screens close.
 */
public class PayResultDialogListener implements View.OnClickListener {
    private final PayResultPresenter presenter;

    public PayResultDialogListener(PayResultPresenter presenter) {
        this.presenter = presenter;
    }

    public void onClick(View v) {
        // Release runs before finish, so it happens while the activity is still live.
        presenter.release();
        PayResultPresenter.getManager(presenter).getActivity().finish();
    }
}
