/*
 * A ChannelParser set up with the BAIDU_PAY channel name.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.PayConstants;

public class BaiduPayParser extends ChannelParser {
    public BaiduPayParser() {
        super(PayConstants.ChannelNames.BAIDU_PAY);
    }
}
