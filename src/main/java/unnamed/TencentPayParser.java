/*
 * Passes the TENCENT_WAP channel name to ChannelParser and adds nothing else.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.PayConstants;

public class TencentPayParser extends ChannelParser {
    public TencentPayParser() {
        super(PayConstants.ChannelNames.TENCENT_WAP);
    }
}
