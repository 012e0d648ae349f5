/*
 * Receives phone-registration events from the Sapi SDK and packs the response into an AuthResult.
 * It passes that to onResult inherited from MainThreadCallback, then notifies
 * PassportManager.onReset.
 */
package com.baidu.bdgame.sdk.core;

import com.baidu.sapi2.SapiCallBack;
import com.baidu.sapi2.model.PhoneRegResponse;

public class PhoneRegCallback extends MainThreadCallback
  implements SapiCallBack
{
  public PhoneRegCallback(ResultCallback callback)
  {
    super(callback);
  }

  /**
   * The verify code comes from any response; the user name and BDUSS are filled only on code 0.
   */
  private AuthResult buildResult(int code, PhoneRegResponse response)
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

  private void resetSdk()
  {
    PassportManager.getInstance().onReset();
  }

  @Override
  public void onEvent(int event, Object object)
  {
    AuthResult authResult = null;
    if (object != null)
      authResult = buildResult(event, (PhoneRegResponse)object);
    onResult(event, null, authResult);
    resetSdk();
  }
}
