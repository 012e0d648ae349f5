/*
 * A PayChannelFactory whose createFlow builds a new MobileCardPayFlow on each call.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BasePayChannel;
import com.baidu.bdgame.sdk.core.MobileCardPayFlow;

public class RechargeCardPayChannelFactory implements PayChannelFactory {
    public BasePayChannel createFlow() {
        return new MobileCardPayFlow();
    }
}
