/*
 * Creates a new CoinPayFlow on every call, so no flow state is shared between pays.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BasePayChannel;
import com.baidu.bdgame.sdk.core.CoinPayFlow;

public class KubiPayChannelFactory implements PayChannelFactory {
    public BasePayChannel createFlow() {
        return new CoinPayFlow();
    }
}
