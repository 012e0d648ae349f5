/*
 * Receives the verify dialog's state through report and passes info, code, countdown and time
 * unchanged to the flow's updateUnbindRecord.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BankPayInfo;
import com.baidu.bdgame.sdk.core.CreditCardPayFlow;
import com.baidu.bdgame.sdk.core.PayRequest;

/**
 * Keeps what the verify dialog of a saved-card order held in that order's record.
 */
public class CardUnbindRecordUpdater implements PayRequest {
    private final CreditCardPayFlow flow;

    public CardUnbindRecordUpdater(CreditCardPayFlow flow) {
        this.flow = flow;
    }

    public void report(BankPayInfo info, String code, int countdown, long time) {
        flow.updateUnbindRecord(info, code, countdown, time);
    }
}
