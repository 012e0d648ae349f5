/*
 * Builds the bean pay flow: each createFlow call returns a new Bean91PayChannel.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BasePayChannel;
import com.baidu.bdgame.sdk.core.Bean91PayChannel;

public class Bean91PayChannelFactory implements PayChannelFactory {
    public BasePayChannel createFlow() {
        return new Bean91PayChannel();
    }
}
