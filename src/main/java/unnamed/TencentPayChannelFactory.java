/*
 * Each createFlow call returns a new TencentWapPayFlow, so no flow state is shared between
 * payments.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BasePayChannel;
import com.baidu.bdgame.sdk.core.TencentWapPayFlow;

public class TencentPayChannelFactory implements PayChannelFactory {
    public BasePayChannel createFlow() {
        return new TencentWapPayFlow();
    }
}
