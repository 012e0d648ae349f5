package unnamed;

import com.baidu.bdgame.sdk.core.AccountLoginView;

public class ReportStartCallback extends ConfigLoadCallback {
    public ReportStartCallback(AccountLoginView view) {
        super(AccountLoginView.getCustomerSupportLayout(view), AccountLoginView.getCustomerSupportText(view));
    }
}
