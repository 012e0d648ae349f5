/*
 * Casts each message's object to a Bitmap and hands it to onBitmapLoaded, an empty hook for
 * subclasses.
 */
package com.baidu.bdgame.sdk.core;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

public class BitmapHandler extends Handler{
    
    @Override
    public void handleMessage(Message msg) {
        onBitmapLoaded((Bitmap)msg.obj);
    }
    
    public void onBitmapLoaded(Bitmap bitmap) {
        
    }

}
