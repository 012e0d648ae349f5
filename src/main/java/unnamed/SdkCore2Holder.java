/*
 * Creates the single SdkCore2 once, when this class is first loaded.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.SdkCore2;

/**
 * Holds the single SdkCore2.
 */
public class SdkCore2Holder {
    public static final SdkCore2 INSTANCE = new SdkCore2(new SdkCoreAccess());
}
