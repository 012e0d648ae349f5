/*
 * Runs one download for each execute call, then caches the bitmap and shows it on the main thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.bridetra.platform.util.ImageLoader;

/**
 * Downloads (url, ImageView) off the main thread, caches the bitmap and shows it.
 */
public class ImageViewTask extends AsyncTask<Object, Void, Bitmap> {
    private ImageLoader loader;
    private String url;
    private ImageView view;

    public ImageViewTask(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    protected Bitmap doInBackground(Object... args) {
        // Callers must pass the url string first and the ImageView second; any other types fail
        // these casts.
        url = (String) args[0];
        view = (ImageView) args[1];
        return loader.downloadBitmap(url);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A null download leaves both the cache and the view untouched.
        if (bitmap != null) {
            loader.putBitmap(url, bitmap);
            view.setImageBitmap(bitmap);
        }
    }
}
