/*
 * A ChannelParser bound to the ALI_KUAI channel name.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.PayConstants;

public class AliPayParser extends ChannelParser {
    public AliPayParser() {
        super(PayConstants.ChannelNames.ALI_KUAI);
    }
}
