/*
 * Collects stat entries in a lock-guarded pending list and schedules upload attempts through a
 * main-looper Handler. submit feeds retry with period 0, which enqueues the entries and posts a
 * PostRetryTask after that period's delay. The static helpers that take an uploader give outside
 * code the drain, re-queue, send, reschedule and flush-timestamp operations. flush and shutdown
 * hop to the main thread when called elsewhere. Shutdown empties the queue and stops the executor.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

import unnamed.StatsUploaderHolder;
import unnamed.PostFlushTask;
import unnamed.PostRetryTask;
import unnamed.PostShutdownTask;

/**
 * Queues TagEntry records and schedules delayed upload attempts on the main thread; the single
 * instance comes from StatsUploaderHolder.
 */
public class StatsUploader
{
  /**
   * Time after the last flush during which a non-empty queue is taken to have a retry already
   * scheduled.
   */
  private static final long FLUSH_WINDOW_MS = 25000L;
  /**
   * Delay for each retry period index: 0, 1 s, 3 s and 9 s. Period 4 and above schedules nothing.
   */
  private static List retryDelays = new ArrayList(4);
  private final Handler handler;
  private Object lock;
  /**
   * Volatile so that a write through setLastFlushTime is visible to retry running on another
   * thread.
   */
  private volatile long lastFlushTime;
  private List pending;
  private ExecutorService executor;

  static
  {
    Long[] delays = new Long[4];
    delays[0] = Long.valueOf(0L);
    delays[1] = Long.valueOf(1000L);
    delays[2] = Long.valueOf(3000L);
    delays[3] = Long.valueOf(9000L);
    Collections.addAll(retryDelays, delays);
  }

  private StatsUploader()
  {
    this.executor = ThreadPools.newExecutor();
    this.lock = new Object();
    this.pending = new ArrayList();
    this.handler = new Handler(Looper.getMainLooper());
    this.lastFlushTime = SystemClock.elapsedRealtime();
  }

  // Lets the instance holder reach the private constructor.
  public StatsUploader(PostFlushTask ignored)
  {
    this();
  }

  /**
   * Returns whether the queue was empty before this entry was added.
   */
  private boolean enqueue(TagEntry entry)
  {
    synchronized (this.lock)
    {
      boolean wasEmpty = false;
      if (this.pending.size() == 0)
        wasEmpty = true;
      this.pending.add(entry);
      return wasEmpty;
    }
  }

  /**
   * True only when the queue held nothing before; at period 0, retry uses this to decide whether a
   * new send must be scheduled.
   */
  private boolean enqueueAll(List entries)
  {
    synchronized (this.lock)
    {
      boolean wasEmpty = false;
      if (this.pending.size() == 0)
        wasEmpty = true;
      this.pending.addAll(entries);
      return wasEmpty;
    }
  }

  private void flushNow()
  {
    if (this.executor.isTerminated())
      this.executor = ThreadPools.newExecutor();
    // Replaces a terminated executor first, so work after a shutdown gets a fresh pool, then
    // queues a tag-1 entry on the shared instance.
    instance().enqueue(TagEntry.create(1));
  }

  private void flushSafely()
  {
    if (Looper.getMainLooper() != Looper.myLooper())
      this.handler.post(new PostFlushTask(this));
    else
      flushNow();
  }

  private static StatsUploader instance()
  {
    return StatsUploaderHolder.INSTANCE;
  }

  /**
   * Example at period 0 with entries: if the queue was empty, a task posts after 0 ms. If it was
   * not empty and the last flush was 10 s ago, nothing posts; 30 s after, a task posts anyway.
   * Periods 1 to 3 always post after 1, 3 or 9 s. A null or empty list still posts at its period's
   * delay.
   */
  private void retry(Context context, int retryPeriod, List entries)
  {
    boolean shouldPost = true;
    if (retryPeriod < retryDelays.size())
    {
      if ((entries != null) && (entries.size() > 0))
      {
        if (retryPeriod == 0)
        {
          boolean wasEmpty = enqueueAll(entries);
          // Within the flush window, a non-empty queue means a send is already scheduled.
          if ((wasEmpty) || (SystemClock.elapsedRealtime() - this.lastFlushTime < FLUSH_WINDOW_MS))
            shouldPost = wasEmpty;
        }
        else
        {
          enqueueAll(entries);
        }
      }
      if (shouldPost)
      {
        Long delay = (Long)retryDelays.get(retryPeriod);
        this.handler.postDelayed(new PostRetryTask(this, context, retryPeriod), delay.longValue());
      }
    }
  }

  private void shutdownNow()
  {
    // Empties the queue before shutdownNow interrupts the executor's running work.
    drainPending();
    this.executor.shutdownNow();
  }

  private void shutdownSafely()
  {
    if (Looper.getMainLooper() != Looper.myLooper())
      this.handler.post(new PostShutdownTask(this));
    else
      shutdownNow();
  }

  public static void shutdown()
  {
    instance().shutdownSafely();
  }

  public static void stop(StatsUploader uploader)
  {
    uploader.shutdownNow();
  }

  public static void flush(StatsUploader uploader)
  {
    uploader.flushNow();
  }

  public static void scheduleRetry(StatsUploader uploader, Context context, int retryPeriod, List entries)
  {
    uploader.retry(context, retryPeriod, entries);
  }

  public static boolean addPending(StatsUploader uploader, List entries)
  {
    return uploader.enqueueAll(entries);
  }

  public static boolean trySendBatch(Context context, int period, List tags)
  {
    return sendBatch(context, period, tags);
  }

  public static void upload(Context context)
  {
    instance().flushSafely();
  }

  public static void submit(Context context)
  {
    submit(context, null);
  }

  public static void submit(Context context, TagEntry entry)
  {
    instance().doSubmit(context.getApplicationContext(), entry);
  }

  private static boolean sendBatch(Context context, int period, List tags)
  {
    RequestDispatcher dispatcher = RequestDispatcher.getInstance();
    // Submits with no callback and reads the request's result code once execute returns; only code
    // 0 counts as sent.
    TagListRequest request = TagListRequest.create(context, period, tags);
    dispatcher.execute(request, null);
    boolean status = request.getResultCode() == 0;
    return status;
  }

  private void doSubmit(Context context, TagEntry statsItem)
  {
    // A null entry still runs retry with no entries, which schedules a period-0 retry task.
    List entries = null;
    if (statsItem != null)
    {
      entries = new ArrayList(1);
      entries.add(statsItem);
    }
    retry(context, 0, entries);
  }

  private List drainPending()
  {
    synchronized (this.lock)
    {
      // Swaps in a new list under the lock, so the caller owns the returned list and later adds go
      // to the fresh one.
      List drained = this.pending;
      this.pending = new ArrayList();
      return drained;
    }
  }

  public static ExecutorService getExecutor(StatsUploader uploader)
  {
    return uploader.executor;
  }

  public static long setLastFlushTime(StatsUploader uploader, long time)
  {
    uploader.lastFlushTime = time;
    return time;
  }

  public static List takePending(StatsUploader uploader)
  {
    return uploader.drainPending();
  }
}
