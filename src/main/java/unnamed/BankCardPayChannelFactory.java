/*
 * Returns a new BankCardPayChannel on every createFlow call, so no two flows share one.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BasePayChannel;
import com.baidu.bdgame.sdk.core.BankCardPayChannel;

public class BankCardPayChannelFactory implements PayChannelFactory {
    public BasePayChannel createFlow() {
        return new BankCardPayChannel();
    }
}
