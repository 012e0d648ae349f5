/*
 * Decodes verify-image bytes from a Sapi event into a Bitmap and passes it with the event code to
 * onResult.
 */
package com.baidu.bdgame.sdk.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.sapi2.SapiCallBack;

public class VerifyImgCallback extends MainThreadCallback
  implements SapiCallBack
{
  public VerifyImgCallback(ResultCallback callback)
  {
    super(callback);
  }

  private Bitmap toBitmap(Object object)
  {
    byte[] data = (byte[])object;
    // Null or empty data gives a null Bitmap, and BitmapFactory also returns null for bytes it
    // cannot decode.
    if ((data != null) && (data.length > 0))
      return BitmapFactory.decodeByteArray(data, 0, data.length);
    return null;
  }

  @Override
  public void onEvent(int event, Object object)
  {
    onResult(event, null, toBitmap(object));
  }
}
