/*
 * Base for callbacks whose lifecycle hooks (start, finish, error and an optional prepare) receive
 * the application Context. The post methods wrap this callback in a task and post it to a Handler
 * bound to the main looper, so they can be called from any thread. The static dispatch helpers let
 * code outside the class invoke the protected hooks with the stored Context.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import unnamed.PostErrorTask;
import unnamed.PostFinishTask;
import unnamed.PostPrepareTask;
import unnamed.PostStartTask;

public abstract class BaseCallback implements Cancelable
{
  private Context mContext;
  /**
   * Bound to the main looper whatever thread builds the callback, so every posted task runs on the
   * UI thread.
   */
  private Handler mHandler = new Handler(Looper.getMainLooper());

  public BaseCallback(Context context)
  {
    this.mContext = context.getApplicationContext();
  }

  public static Context getContext(BaseCallback callback)
  {
    return callback.mContext;
  }

  public static void dispatchStart(BaseCallback callback)
  {
    callback.onStart(callback.mContext);
  }

  public static void dispatchFinish(BaseCallback callback)
  {
    callback.onFinish(callback.mContext);
  }

  public static void dispatchError(BaseCallback callback, int code, String message)
  {
    callback.onError(callback.mContext, code, message);
  }

  protected abstract void onError(Context context, int code, String message);

  protected abstract void onFinish(Context context);

  public void onPrepare(Context context)
  {
  }

  protected abstract void onStart(Context context);

  final void postComplete()
  {
    this.mHandler.post(new PostPrepareTask(this));
  }

  final void postFinish()
  {
    this.mHandler.post(new PostFinishTask(this));
  }

  final void postResult(int code, String message)
  {
    this.mHandler.post(new PostErrorTask(this, code, message));
  }

  final void postStart()
  {
    this.mHandler.post(new PostStartTask(this));
  }
}
