/*
 * Receives the verify dialog's state through report and passes info, code, countdown and time
 * unchanged to CreditCardPayFlow.triggerUpdateBindRecord for this flow.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BankPayInfo;
import com.baidu.bdgame.sdk.core.CreditCardPayFlow;
import com.baidu.bdgame.sdk.core.PayRequest;

/**
 * Keeps what the verify dialog of a new-card order held in that order's record.
 */
public class CardBindRecordUpdater implements PayRequest {
    private final CreditCardPayFlow flow;

    public CardBindRecordUpdater(CreditCardPayFlow flow) {
        this.flow = flow;
    }

    public void report(BankPayInfo info, String code, int countdown, long time) {
        CreditCardPayFlow.triggerUpdateBindRecord(flow, info, code, countdown, time);
    }
}
