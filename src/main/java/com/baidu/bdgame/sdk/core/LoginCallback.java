package com.baidu.bdgame.sdk.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.baidu.sapi2.callback.LoginCallBack;
import com.baidu.sapi2.model.LoginResponse;

import unnamed.PostLoginResultTask;

/**
 * Adapts passport login events to ResultCallback, building an AuthResult and delivering it on the
 * main thread.
 */
public abstract class LoginCallback extends LoginCallBack
  implements ResultCallback
{
  /**
   * -100 is both the starting value and the fallback when the result intent lacks the code.
   */
  private int resultCode = -100;

  public LoginCallback(Activity activity)
  {
    super(activity);
  }

  private AuthResult buildLoginResult(int code)
  {
    AuthResult authResult = null;
    // Null unless the code is 0 and a token is stored; then user name and BDUSS both come from
    // that token.
    if ((code == 0) && (PassportManager.getInstance().getToken() != null))
    {
      authResult = new AuthResult();
      authResult.setUserName(PassportManager.getInstance().getToken().mUsername);
      authResult.setBduss(PassportManager.getInstance().getToken().mBduss);
    }
    return authResult;
  }

  /**
   * Always returns an object; the verify code is copied whatever the code, BDUSS and user name
   * only on 0.
   */
  private AuthResult buildResult(int code, LoginResponse response)
  {
    AuthResult authResult = new AuthResult();
    if ((code == 0) && (PassportManager.getInstance().getToken() != null))
      authResult.setUserName(PassportManager.getInstance().getToken().mUsername);
    if ((code == 0) && (response != null))
      authResult.setBduss(response.mBduss);
    if (response != null)
      authResult.setVerifyCode(response.mVcodeStr);
    return authResult;
  }

  private void dispatchResult(int code, String message, AuthResult authResult)
  {
    // Off the main thread the result is posted; on it, onResult runs directly and any exception it
    // throws is logged, not rethrown.
    if (Looper.myLooper() != Looper.getMainLooper())
    {
      postResult(code, message, authResult);
      return;
    }
    try
    {
      onResult(code, message, authResult);
      return;
    }
    catch (Exception e)
    {
      Logger.log(LoginCallback.class.getSimpleName(), e.getMessage());
    }
  }

  private void postResult(int code, String message, AuthResult authResult)
  {
    new Handler(Looper.getMainLooper()).post(new PostLoginResultTask(this, code, message, authResult));
  }

  public void onActivityResult(int requestCode, int activityResult, Intent data)
  {
    if (requestCode == 1000)
    {
      AuthResult authResult = null;
      // -1 is Activity.RESULT_OK; any other result keeps the previous resultCode.
      if (activityResult == -1)
      {
        this.resultCode = data.getIntExtra("sapi_resultcode", -100);
        if (this.resultCode == 0)
          authResult = buildLoginResult(this.resultCode);
      }
      // Dispatches even when the activity did not return OK, with a null AuthResult.
      dispatchResult(this.resultCode, null, authResult);
    }
  }

  @Override
  public void onEvent(int event, Object object)
  {
    String errorMsg = null;
    AuthResult authResult = null;
    if (object != null)
    {
      // object must be a LoginResponse or this cast throws.
      LoginResponse response = (LoginResponse)object;
      errorMsg = response.errorMsg;
      authResult = buildResult(event, response);
    }
    dispatchResult(event, errorMsg, authResult);
  }
}
