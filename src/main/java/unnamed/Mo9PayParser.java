/*
 * A ChannelParser fixed to the MO9_CREDIT channel name.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.PayConstants;

public class Mo9PayParser extends ChannelParser {
    public Mo9PayParser() {
        super(PayConstants.ChannelNames.MO9_CREDIT);
    }
}
