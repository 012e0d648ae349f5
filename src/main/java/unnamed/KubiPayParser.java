/*
 * A ChannelParser fixed to the KUBI channel name from PayConstants.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.PayConstants;

public class KubiPayParser extends ChannelParser {
    public KubiPayParser() {
        super(PayConstants.ChannelNames.KUBI);
    }
}
