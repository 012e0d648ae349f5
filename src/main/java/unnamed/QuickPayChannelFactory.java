/*
 * Factory that returns a new CreditCardPayFlow on every call, so flows are never shared between
 * payments.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BasePayChannel;
import com.baidu.bdgame.sdk.core.CreditCardPayFlow;

public class QuickPayChannelFactory implements PayChannelFactory {
    public BasePayChannel createFlow() {
        return new CreditCardPayFlow();
    }
}
