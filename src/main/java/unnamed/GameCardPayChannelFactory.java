/*
 * Factory that returns a new GameCardPayFlow on every createFlow call.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BasePayChannel;
import com.baidu.bdgame.sdk.core.GameCardPayFlow;

public class GameCardPayChannelFactory implements PayChannelFactory {
    public BasePayChannel createFlow() {
        return new GameCardPayFlow();
    }
}
