/*
 * Gives ImageLoader a bounded in-memory map whose evicted bitmaps stay reachable through soft
 * references.
 */
package unnamed;

import com.bridetra.platform.util.ImageLoader;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * ImageLoader's first-level cache in access order: past MAX_SIZE bitmaps the eldest moves to the
 * soft-reference cache.
 */
public class BitmapLruCache extends LinkedHashMap {
    private static final int MAX_SIZE = 30;
    private ImageLoader loader;

    public BitmapLruCache(ImageLoader loader, int capacity, float loadFactor, boolean accessOrder) {
        super(capacity, loadFactor, accessOrder);
        this.loader = loader;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        // LinkedHashMap calls this after every insertion. With 30 entries nothing moves; the 31st
        // put pushes the eldest into the soft cache, and returning true drops it from this map.
        if (size() <= MAX_SIZE)
            return false;
        ImageLoader.getSoftCache(loader).put(eldest.getKey(), new SoftReference(eldest.getValue()));
        return true;
    }
}
