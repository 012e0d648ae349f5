/*
 * Creates the single SdkCore once, when this class is first loaded.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.SdkCore;

/**
 * Holds the single SdkCore.
 */
public class SdkCoreHolder {
    public static final SdkCore INSTANCE = new SdkCore(new SdkCoreAccessor());
}
