/*
 * Creates the single StatsUploader once, on first use of this class, passing it null.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.StatsUploader;

/**
 * Holds the single StatsUploader.
 */
public class StatsUploaderHolder {
    public static final StatsUploader INSTANCE = new StatsUploader(null);
}
