package unnamed;

import com.baidu.bdgame.sdk.core.AccountLoginView;

public class RunTaskCallback extends CheckCallback {
    public RunTaskCallback(AccountLoginView view) {
        super(view, AccountLoginView.getAccountInput(view), AccountLoginView.getPasswordInput(view), AccountLoginView.getAccountArrow(view),
                AccountLoginView.getHistoryLayout(view));
    }
}
