/*
 * The serial comes from the config that Mo9CreditCallback stored, so that callback must have
 * succeeded first.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.Mo9CreditPayFlow;
import com.baidu.bdgame.sdk.core.PayCenterListener;

/**
 * Turns what the Mo9 credit web page reported into the pay result of its order.
 */
public class Mo9CreditListener implements PayCenterListener {
    private final Mo9CreditPayFlow flow;

    public Mo9CreditListener(Mo9CreditPayFlow flow) {
        this.flow = flow;
    }

    public void onResult(int code, String message) {
        flow.startPayTask(code, message, Mo9CreditPayFlow.getMoCreditConfig(flow).getCashOrderSerial());
    }
}
