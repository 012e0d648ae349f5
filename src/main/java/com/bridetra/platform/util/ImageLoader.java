/*
 * Loads bitmaps by URL for views and list adapters through two caches: a HashMap-based LRU cache
 * and a map of soft references. Lookups try the LRU cache, then the soft cache, and only on a miss
 * start an async task that uses this loader. Every display call pushes back a delayed task that
 * clears the caches, so they are emptied about 1000 seconds after the last display. downloadBitmap
 * does the network fetch itself, returning null on any failure.
 */
package com.bridetra.platform.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.AndroidHttpClient;
import android.os.Handler;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bridetra.platform.image.ImageViewHolder;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import unnamed.AdapterImageTask;
import unnamed.BitmapLruCache;
import unnamed.CacheClearTask;
import unnamed.ImageViewTask;

public class ImageLoader {
    
    // 一级缓存，硬引用缓存，不会轻易被回收
    @SuppressWarnings("serial")
    private HashMap memoryCache = new BitmapLruCache(this, 500, 0.75f, true);
    
     // 二级缓存，使用软引用
    private ConcurrentHashMap softCache = new ConcurrentHashMap(500);
    
    
    // 获取二级缓存
    public static ConcurrentHashMap getSoftCache(ImageLoader loader) {
        // Exposes the soft cache to outside classes, which this class never fills itself.
        return loader.softCache;
    }
    
    // 定时清理缓存
    private Runnable clearTask = new CacheClearTask(this);
    /**
     * Created on the constructing thread, so that thread must have a Looper, and the clear task
     * runs on it.
     */
    private Handler handler = new Handler();
    
    // 延迟1000秒后清理缓存
    private void scheduleClear() {
        // Removing before posting keeps only one pending clear, restarting the 1,000,000 ms delay
        // on each call.
        handler.removeCallbacks(clearTask);
        handler.postDelayed(clearTask, 1000 * 1000);
    }
    
    private void clearCaches() {
        memoryCache.clear();
        softCache.clear();
    }
    public static void clearCachesOf(ImageLoader loader) {
        loader.clearCaches();
    }
    
    // 获取图片使用软引用
    private Bitmap getSoftBitmap(String url) {
        Bitmap bitmap = null;
        // Values are soft references; one whose bitmap was collected is removed so the key stops
        // matching.
        SoftReference ref = (SoftReference)softCache.get(url);
        if (ref != null) {
            Object obj = ref.get();
            if(obj != null) {
                bitmap = (Bitmap)obj;
            }else {
                softCache.remove(url);
            }
        }
        return bitmap;
    }
    // 获取首先要获取一级缓存，再获取二级缓存
    private Bitmap getMemoryBitmap(String url) {
        Bitmap bitmap = null;
        // Locked because putBitmap writes the same map; the soft cache is concurrent and needs no
        // lock.
        synchronized (memoryCache) {
            bitmap = (Bitmap)memoryCache.get(url);
            if (null != bitmap) {
                // Removing and putting again places the entry last in the map's order, marking it
                // as recently used.
                memoryCache.remove(url);
                memoryCache.put(url, bitmap);
            }
        }
        return bitmap;
    }
    /**
     * Null only when neither cache holds a live bitmap for the URL.
     */
    public Bitmap getBitmap(String url) {
        Bitmap bitmap = getMemoryBitmap(url);
        if (null == bitmap) {
            bitmap = getSoftBitmap(url);
        }
        return bitmap;
    }
    // 保存在一级缓存中
    public void putBitmap(String url, Bitmap bitmap) {
        // Null bitmaps or URLs are ignored, so a failed download never caches null.
        if (null != bitmap && url != null) {
            synchronized (memoryCache) {
                memoryCache.put(url, bitmap);
            }
        }
    }
    // 异步加载
    public void displayInto(String url, BaseAdapter adapter, ImageViewHolder viewHolder) {
    	// A hit sets the image at once; a miss leaves the view unchanged until the task finishes.
    	scheduleClear();
        Bitmap bitmap = getBitmap(url);
        if (null == bitmap) {
            new AdapterImageTask(this).execute(url, adapter, viewHolder);
        } else {
            viewHolder.imageView.setImageBitmap(bitmap);
        }
    }
    
    public void display(String url, ImageView imgView) {
        scheduleClear();
        Bitmap bitmap = getBitmap(url);
        if (null == bitmap) {
            new ImageViewTask(this).execute(url, imgView);
        } else {
            imgView.setImageBitmap(bitmap);
        }
    }
    
    /*
     * 联网获取图片实现
     */
    @SuppressLint("NewApi")
    public Bitmap downloadBitmap(String url) {
         // A new client per call, closed in the finally block even on early returns.
         HttpClient client = AndroidHttpClient.newInstance("Android");
         
         final HttpParams httpParams = client.getParams();
         HttpConnectionParams.setConnectionTimeout(httpParams, 3000);
         // This sets the socket buffer size in bytes, not a read timeout; only the connect timeout
         // of 3000 ms is set.
         HttpConnectionParams.setSocketBufferSize(httpParams, 3000);
         
         HttpGet getRequest = null;
         try {
        	 getRequest = new HttpGet(url);
        	 // A URL without "http" is never requested and gives null.
        	 if (url.contains("http")) {
	        	 HttpResponse response = client.execute(getRequest);
	        	 int stateCode = response.getStatusLine().getStatusCode();
	        	 // Any status other than 200 gives null without reading the body.
	        	 if (stateCode != 200) {  
                     Log.d("ImageLoader", "func [loadImage] stateCode=" + stateCode);  
                     return null;  
                 } else {
                     HttpEntity entity = response.getEntity();  
                     if (null != entity) {  
                         final InputStream instream = entity.getContent();  
                         // The stream is closed and the entity consumed before the decoded bitmap,
                         // possibly null, is returned.
                         try {  
                             Bitmap bitmap = BitmapFactory.decodeStream(instream);
                             return bitmap;
                         } finally {  
                             if (null != instream) {  
                                 instream.close();  
                             }  
                             entity.consumeContent();  
                         }  
                      }
                 }
        	 }
         } catch (ClientProtocolException e) {
        	 // Aborting releases the connection; the method then returns null.
        	 getRequest.abort();  
             e.printStackTrace();  
         } catch (IOException e) {
        	 getRequest.abort(); 
        	 e.printStackTrace();  
         } finally {
             ((AndroidHttpClient)client).close();  
         }
        return null;
    }
}
