/*
 * Wraps ImageLoader.clearCachesOf for the given loader so the clearing can be posted as a
 * Runnable.
 */
package unnamed;

import com.bridetra.platform.util.ImageLoader;

/**
 * Empties both ImageLoader caches when it has not been used for a while.
 */
public class CacheClearTask implements Runnable {
    private ImageLoader loader;

    public CacheClearTask(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        ImageLoader.clearCachesOf(loader);
    }
}
