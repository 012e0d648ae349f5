/*
 * Starts an ApiRequest when onStart runs, submitting it to the RequestDispatcher with the listener
 * wrapped for main-thread delivery. onError hands the code and message to the listener with null
 * data, and cancel stops the dispatcher.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;

public class TaskCallback extends BaseCallback
{
  private ApiRequest request;
  private ResultCallback listener;
  private RequestDispatcher task;

  public TaskCallback(Context context, ApiRequest request, ResultCallback listener)
  {
    super(context);
    this.request = request;
    this.listener = listener;
  }

  @Override
  public final void cancel()
  {
    // The reference is cleared, so a second cancel does nothing.
    if (this.task != null)
    {
      this.task.cancel();
      this.task = null;
    }
  }

  @Override
  protected final void onError(Context context, int code, String message)
  {
    if (this.listener != null)
      this.listener.onResult(code, message, null);
  }

  @Override
  protected final void onFinish(Context context)
  {
  }

  @Override
  protected final void onStart(Context context)
  {
    this.task = RequestDispatcher.getInstance();
    this.task.submit(this.request, MainThreadCallback.wrap(this.listener));
  }
}
