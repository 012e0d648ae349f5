/*
 * An AsyncTask whose three execute arguments must be, in order, the URL string, the BaseAdapter
 * and the ImageViewHolder. The download runs in doInBackground, and all cache and view work runs
 * in onPostExecute.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.BaseAdapter;

import com.bridetra.platform.image.ImageViewHolder;
import com.bridetra.platform.util.ImageLoader;

/**
 * Downloads (url, adapter, holder) off the main thread, caches the bitmap, shows it in the holder
 * and lets the adapter redraw its rows from the cache.
 */
public class AdapterImageTask extends AsyncTask<Object, Void, Bitmap> {
    private ImageLoader loader;
    private String url;
    private BaseAdapter adapter;
    private ImageViewHolder holder;

    public AdapterImageTask(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    protected Bitmap doInBackground(Object... args) {
        // These fields are set on the worker thread and read in onPostExecute, which AsyncTask
        // runs after doInBackground has returned.
        url = (String) args[0];
        adapter = (BaseAdapter) args[1];
        holder = (ImageViewHolder) args[2];
        return loader.downloadBitmap(url);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A null bitmap leaves both the cache and the view unchanged.
        if (bitmap != null) {
            loader.putBitmap(url, bitmap);
            holder.imageView.setImageBitmap(bitmap);
            adapter.notifyDataSetChanged();
        }
    }
}
