/*
 * A PayChannelFactory that makes a new AliKuaiPayChannel on each createFlow call.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BasePayChannel;
import com.baidu.bdgame.sdk.core.AliKuaiPayChannel;

public class AliPayChannelFactory implements PayChannelFactory {
    public BasePayChannel createFlow() {
        return new AliKuaiPayChannel();
    }
}
