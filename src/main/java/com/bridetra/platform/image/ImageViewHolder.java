/*
 * Holds the one ImageView that AdapterImageTask fills with its downloaded bitmap.
 */
package com.bridetra.platform.image;

import android.widget.ImageView;

/**
 * A list row's image view, filled by ImageLoader.displayInto.
 */
public class ImageViewHolder {
    public ImageView imageView;
}
