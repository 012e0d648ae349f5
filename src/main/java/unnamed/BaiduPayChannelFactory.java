/*
 * Returns a new BaiduPayChannel on every createFlow call, so no two flows share one.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BasePayChannel;
import com.baidu.bdgame.sdk.core.BaiduPayChannel;

public class BaiduPayChannelFactory implements PayChannelFactory {
    public BasePayChannel createFlow() {
        return new BaiduPayChannel();
    }
}
