/*
 * A ChannelParser set up with the BAIDU_BEAN channel name.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.PayConstants;

public class BaiduBeanPayParser extends ChannelParser {
    public BaiduBeanPayParser() {
        super(PayConstants.ChannelNames.BAIDU_BEAN);
    }
}
