/*
 * A Runnable that does nothing unless disk caching is on for the given ImageCache; otherwise it
 * writes the bitmap as a PNG into the cache's folder, under the file name the cache derives from
 * the url.
 */
package unnamed;

import android.graphics.Bitmap;

import com.baidu.bdgame.sdk.core.ImageCache;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes a cached bitmap as a PNG file into the ImageCache folder.
 */
public class SaveToDiskTask implements Runnable {
    private ImageCache cache;
    private Bitmap bitmap;
    private String url;

    public SaveToDiskTask(ImageCache cache, Bitmap bitmap, String url) {
        this.cache = cache;
        this.bitmap = bitmap;
        this.url = url;
    }

    @Override
    public void run() {
        if (!ImageCache.isDiskCacheEnabled(cache))
            return;
        try {
            FileOutputStream out = new FileOutputStream(new File(ImageCache.getCachePath(cache), ImageCache.getCacheFileName(cache, url)));
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
