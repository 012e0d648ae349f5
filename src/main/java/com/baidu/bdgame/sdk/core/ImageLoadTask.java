/*
 * Runnable that asks an IconLoader for a bitmap on whatever thread runs it, then posts the result
 * to a BitmapHandler as a message with what 0. cancel may be called from another thread; the
 * volatile flag makes it visible. A handler must be set before run, or the result is dropped.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 图片加载任务
 */
public class ImageLoadTask implements Runnable {
    private volatile boolean cancelled = false;
    private IconLoader bitmapSource;
    private Context context;
    private BitmapHandler handler;
    private static final int CACHE_TYPE_BITMAP = 0;    
    
    public ImageLoadTask(Context context, IconLoader bitmapSource) {
        this.bitmapSource = bitmapSource;
        this.context = context;
    }
    
    public void cancel() {
        cancelled = true;
    }
    
    public void deliverBitmap(Bitmap bitmap) {
        if (handler != null) {
            // Once cancelled, no message is sent, though the load itself still ran to completion.
            if (!cancelled) {
                handler.sendMessage(handler.obtainMessage(CACHE_TYPE_BITMAP, bitmap));
            }
        }
    }
    
    public void setHandler(BitmapHandler handler) {
        this.handler = handler;
    }

    public IconLoader getBitmapSource() {
        return bitmapSource;
    }
    
    @Override
    public void run() {
        if (bitmapSource != null) {
            deliverBitmap(bitmapSource.getBitmap(this.context));
            // The context is released after the first run, so a second run would pass a null
            // context.
            context = null;
        }
    }
     
}
