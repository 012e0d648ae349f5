/*
 * A ChannelParser bound to the BEAN91 channel name; it overrides nothing, so all parsing comes
 * from the base class.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.PayConstants;

public class Bean91PayParser extends ChannelParser {
    public Bean91PayParser() {
        super(PayConstants.ChannelNames.BEAN91);
    }
}
