/*
 * Creates a new Mo9CreditPayFlow on every call, so no flow state is shared.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BasePayChannel;
import com.baidu.bdgame.sdk.core.Mo9CreditPayFlow;

public class Mo9PayChannelFactory implements PayChannelFactory {
    public BasePayChannel createFlow() {
        return new Mo9CreditPayFlow();
    }
}
