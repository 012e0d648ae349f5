/*
 * Fetches one URL's bitmap through a single ImageCache shared by all instances, which the first
 * getBitmap call creates with its own context. On a cache miss it downloads the image, rotates it
 * by the set orientation and stores it. Static loadFromCache reads memory only and returns null
 * until some instance has created the cache. Orientation defaults to 0, which means no rotation.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Proxy;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;

import unnamed.ReusableInputStream;

public class UrlBitmapSource implements IconLoader {

    private static final int CONNECT_TIMEOUT = 5000;
    private static final int READ_TIMEOUT = 10000;
    
    private static ImageCache cache;
    private String url;
    private int orientation;
    private boolean forceLoad = false;

    public UrlBitmapSource(String url) {
        this.url = url;
        this.orientation = 0;
    }

    public UrlBitmapSource(String url, boolean forceLoad) {
        this.url = url;
        this.forceLoad = forceLoad;
        this.orientation = 0;
    }

    private Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        InputStream is = null;
        if (forceLoad || isNetworkAvailable()) {
            
            try {
                URLConnection connection;
                String proxyHost = Proxy.getDefaultHost();
                int port = Proxy.getDefaultPort();
                // The system's default HTTP proxy is used only when both its host and its port are
                // set.
                if (proxyHost != null && port != -1) {
                    java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(proxyHost, port));
                    connection = new URL(url).openConnection(proxy);
                } else {
                    connection = new URL(url).openConnection();
                }
                // The connect timeout is 5000 * 3 = 15000 ms; the read timeout is 10000 ms.
                connection.setConnectTimeout(CONNECT_TIMEOUT * 3);
                connection.setReadTimeout(READ_TIMEOUT);
                // Thread.interrupted also clears the interrupt flag; an interrupted thread returns
                // null before opening the stream.
                if (Thread.interrupted()) {
                    return null;
                }
                
                is = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(new ReusableInputStream(is));
            } catch (Exception e) {
            } finally {
                // The stream is closed whether decoding succeeded or not; any exception above
                // leaves the bitmap null.
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * 从缓存中获取对应url的bitmap,缓存未初始化时，返回null
     * 
     * @param url 请求的图片url
     * @param orientation 图片方向
     * @return Bitmap 获取的图片
     */
    public static Bitmap loadFromCache(String url, int orientation) {
        return cache == null ? null : cache.getBitmap(url, false, orientation);
    }

    /**
     * 网络检查，当前始终返回true
     * 
     * @return boolean 始终为true
     */
    private boolean isNetworkAvailable() {
        return true;
    }

    /**
     * 获取位图
     * 
     * @param context 上下文对象
     * @return Bitmap 获取的位图
     */
    @Override
    public Bitmap getBitmap(Context context) {
        return getBitmap(context, true);
    }
    
    /**
     * 获取位图
     * 
     * @param context 上下文对象
     * @param loadFromCache 是否从硬盘读取，并在未命中时下载
     * @return Bitmap 获取的位图
     */
    @Override
    public Bitmap getBitmap(Context context, boolean loadFromCache) {
        if (cache == null) {
            cache = new ImageCache(context);
        }
        Bitmap bitmap = null;
        if (url != null) {
            // With loadFromCache false, only memory is checked and nothing is downloaded, so a
            // memory miss returns null.
            bitmap = cache.getBitmap(url, loadFromCache, orientation);
            if (loadFromCache && bitmap == null) {
                bitmap = downloadBitmap(url);
                // The bitmap is rotated before it is stored, so the cache holds the rotated
                // version.
                bitmap = ImageCache.rotateBitmap(bitmap, orientation);
                if (bitmap != null) {
                    cache.put(url, bitmap);
                }
            }
        }
        return bitmap;
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        // Needs the shared cache to exist, so a getBitmap call must come first; only the disk copy
        // is queued for removal.
        cache.removeFromDisk(url);
    }

    /**
     * 设置图片方向
     * 
     * @param orientation 图片方向
     */
    @Override
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
    
}
