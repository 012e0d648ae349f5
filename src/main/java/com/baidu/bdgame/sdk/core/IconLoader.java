/*
 * Callers ask for the bitmap, with or without a load flag, and can set an orientation value.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A source of one bitmap, loaded by ImageLoadTask.
 */
public interface IconLoader {
	Bitmap getBitmap(Context context);

	Bitmap getBitmap(Context context, boolean load);

	void setOrientation(int orientation);
}
