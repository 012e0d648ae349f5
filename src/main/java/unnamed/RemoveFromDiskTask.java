/*
 * Runnable that removes one URL's entry from both cache levels, memory first and then disk.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.ImageCache;

import java.io.File;

/**
 * Drops one URL's bitmap from the ImageCache memory (recycling it) and deletes its file.
 */
public class RemoveFromDiskTask implements Runnable {
    private ImageCache cache;
    private String url;

    public RemoveFromDiskTask(ImageCache cache, String url) {
        this.cache = cache;
        this.url = url;
    }

    @Override
    public void run() {
        ImageCache.releaseMemoryBitmap(cache, url);
        // The file is found under the cache's own name for the URL and deleted only when the disk
        // cache is on; the result of delete is ignored.
        if (ImageCache.isDiskCacheEnabled(cache))
            new File(ImageCache.getCachePath(cache), ImageCache.getCacheFileName(cache, url)).delete();
    }
}
