/*
 * A two-level bitmap cache: a memory map of weak references keyed by a file-safe form of the URL,
 * and a disk directory holding one file per key. The constructor picks external storage when it is
 * mounted, or else the app's cache directory, and turns disk caching on only if that directory
 * exists after mkdirs. getBitmap checks memory, then optionally disk, rotates a disk read and
 * keeps a weak reference to it. put stores the memory entry at once but queues the disk write on a
 * shared executor, so the file appears later. Memory entries disappear whenever their bitmap is
 * garbage collected.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import unnamed.RemoveFromDiskTask;
import unnamed.SaveToDiskTask;

public class ImageCache {
    /**
     * Size in bytes (20 KB) above which readDiskCache pauses before decoding.
     */
    private static final int LARGE_FILE_SIZE = 20480;
    private static final String CACHE_DIR_NAME = "/web_image_cache/";

    /**
     * Keys are toFileKey output, so memory entries and disk file names share one key per URL.
     */
    private ConcurrentHashMap<String, WeakReference<Bitmap>> memoryCache = new ConcurrentHashMap<String, WeakReference<Bitmap>>();
    private ExecutorService executor;
    private File cacheDir;
    private String cachePath;
    private boolean diskCacheEnabled = false;
    private int cacheCapacity;

    public ImageCache(Context context) {

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdCardDir = Environment.getExternalStorageDirectory();
            final String ROOT_DIR = "com.baidu.plaformsdk";
            cacheDir = new File(sdCardDir, ROOT_DIR + CACHE_DIR_NAME);
        } else {
            cacheDir = context.getCacheDir();
        }

        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        // If mkdirs fails, the directory still does not exist, disk caching stays off and
        // cachePath stays null.
        diskCacheEnabled = cacheDir.exists();
        if (diskCacheEnabled) {
            cachePath = cacheDir.getAbsolutePath();
        }

        executor = ThreadPools.getExecutor();
        initCache(context);
        // 40 for screens of about 320x480 in either orientation, 80 for every other size.
        cacheCapacity = isSmallScreen(context) ? 40 : 80;
    }

    private void initCache(Context context) {

    }

    private static boolean isSmallScreen(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        @SuppressWarnings("deprecation")
        int width = display.getWidth();
        @SuppressWarnings("deprecation")
        int height = display.getHeight();
        return (isNear(height, 320) && isNear(width, 480)) || (isNear(height, 480) && isNear(width, 320));
    }

    private static boolean isNear(int number, int base) {
        // Inclusive window of 20 either side, e.g. base 320 accepts 300 through 340.
        return number >= base - 20 && number <= base + 20;
    }

    private void saveToDisk(final String url, final Bitmap bitmap) {
        // Returns at once; the write runs later on the executor thread.
        executor.execute(new SaveToDiskTask(this, bitmap, url));
    }

    /** 
     * 返回指定位图旋转后的位图
     * 
     * @param bitmap 原始位图
     * @param orientation 位图方向
     * @return 旋转后的位图
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        // A null bitmap or orientation 0 is returned unchanged, with no copy made.
        if (bitmap == null || orientation == 0) {
            return bitmap;
        }
        
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        
        // Square images are never rotated. Orientation 2 keeps wide images and 1 keeps tall ones;
        // any other case turns by 90 degrees, e.g. 200x100 with orientation 1 becomes 100x200,
        // while with orientation 2 it stays as is.
        if (width != height && 
                !((width > height && orientation == 2) || (width < height && orientation == 1))) {
            Bitmap rotatedBitmap = null;
            Matrix matrix = new Matrix();
            matrix.reset();
            matrix.setRotate(90);
            try {
                rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            } catch (java.lang.OutOfMemoryError e) {
            }
            // The input is recycled once a rotation was attempted, so callers must not reuse the
            // bitmap they passed in.
            bitmap.recycle();
            bitmap = rotatedBitmap;
        }
        return bitmap;
    }

    private Bitmap readDiskCache(String url) {
        Bitmap bitmap = null;
        if (diskCacheEnabled) {
            // if disk already has the key, get a cached pic(will decode big
            // Bitmap into memroy)
            String diskPath = getDiskPath(url);
            
            File file = new File(diskPath);
            if (file.exists()) {
                // Files over 20480 bytes wait 100 ms before decoding; an interrupt only prints a
                // trace and decoding goes on.
                if (file.length() > LARGE_FILE_SIZE) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // decodeFile yields null for a file it cannot decode, which the caller treats as a
                // miss.
                bitmap = BitmapFactory.decodeFile(diskPath);
            }
        }
        return bitmap;
    }

    private String getDiskPath(String url) {
        return cachePath + "/" + toFileKey(url);
    }

    private String toFileKey(String url) {
        // A null URL throws here, so getBitmap, put and the other memory methods all reject null.
        if (url == null) {
            throw new RuntimeException("Null url passed in");
        } else {
            return url.replaceAll("[.:/,%?&=]", "+").replaceAll("[+]+", "+");
        }
    }

    private void putMemoryCache(String url, Bitmap bitmap) {
        String ref = toFileKey(url);
        memoryCache.put(ref, new WeakReference<Bitmap>(bitmap));
    }

    private Bitmap getMemoryCache(String url) {
        Reference<Bitmap> ref = memoryCache.get(toFileKey(url));
        Bitmap result = null;
        if (ref != null) {
            result = ref.get();
            if (result == null) {
                // The two-argument remove drops the entry only if it still holds this cleared
                // reference, so a fresh entry put by another thread in the meantime survives.
                memoryCache.remove(toFileKey(url), ref);
            }
        }
        return result;
    }

    private void releaseMemoryBitmap(String url) {
        String ref = toFileKey(url);
        // Unlike remove, this also recycles the bitmap if it is still reachable and not yet
        // recycled.
        Reference<Bitmap> bitmapRef = memoryCache.remove(ref);
        if (bitmapRef != null) {
            Bitmap bitmap = bitmapRef.get();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * 获取对应url地址的bitmap
     * 
     * @param url 请求的地址
     * @param orientation 图片方向
     * @return 获取的图片
     */
    public Bitmap getBitmap(String url, int orientation) {
        return getBitmap(url, true, orientation);
    }
    
    /**
     * 获取bitmap
     * 
     * @param url 请求图片的地址
     * @param readDisk 是否从硬盘中读取bitmap
     * @param orientation 图片方向
     * @return 获取的图片
     */
    public Bitmap getBitmap(String url, boolean readDisk, int orientation) {

        Bitmap bitmap = getMemoryCache(url);
        // With readDisk false only memory is consulted and a miss returns null.
        if (readDisk && bitmap == null) {
            try {
                bitmap = readDiskCache(url);
            } catch (java.lang.OutOfMemoryError e) {
                // if no memory, clear available caches and call GC
                trimMemory();
                Runtime.getRuntime().gc();
            }

            // Only disk reads are rotated here; memory hits come back as they were stored.
            bitmap = rotateBitmap(bitmap, orientation);

            if (bitmap != null) {
                // keep a weak reference to the decoded bitmap in memory
                putMemoryCache(url, bitmap);
            }
        }
        return bitmap;
    }
    
    /**
     * 清除所有缓存文件
     */
    public void clear() {
        // Memory entries are dropped without recycling; only regular files directly inside the
        // directory are deleted.
        memoryCache.clear();
        if (cachePath == null) {
            return;
        }

        File dir = new File(cachePath);
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (File file : files != null ? files : new File[0]) {
                if (file.exists() && file.isFile()) {
                    file.delete();
                }
            }
        }
    }


    /**
     * 清除一个缓存文件
     * @param url 要清除文件的地址
     */
    public void remove(String url) {
        if (url != null) {
            // Deletes the file on the calling thread, whereas removeFromDisk queues the deletion
            // on the executor.
            memoryCache.remove(toFileKey(url));
            File file = new File(cachePath, toFileKey(url));
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        }
    }

     /**
     * 保存缓存文件
     * @param url 要保存文件的地址
     * @param bitmap 要保存的文件
     */
    public void put(String url, Bitmap bitmap) {
        putMemoryCache(url, bitmap);
        saveToDisk(url, bitmap);
    }
    
    /**
     * 清除内存中所有的缓存
     */
    public void trimMemory() {
        // Capacity becomes one less than the entry count before clearing, e.g. 10 entries give 9.
        cacheCapacity = memoryCache.size() - 1;

        memoryCache.clear();
    }

    /**
     * 从硬盘中清除缓存
     * @param url 要清除的文件的地址
     */
    public void removeFromDisk(String url) {
        executor.execute(new RemoveFromDiskTask(this, url));
    }
    
    /**
     * These static accessors give outside code access to private state and to the key mapping.
     */
    public static void releaseMemoryBitmap(ImageCache cache, String url) {
        cache.releaseMemoryBitmap(url);
    }

    public static boolean isDiskCacheEnabled(ImageCache cache) {
        return cache.diskCacheEnabled;
    }


    public static String getCachePath(ImageCache cache) {
        return cache.cachePath;
    }


    public static String getCacheFileName(ImageCache cache, String url) {
        return cache.toFileKey(url);
    }
}
