/*
 * Implemented per channel; callers get a BasePayChannel from createFlow.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BasePayChannel;

/**
 * Makes a new pay flow of one channel.
 */
public interface PayChannelFactory {
    BasePayChannel createFlow();
}
