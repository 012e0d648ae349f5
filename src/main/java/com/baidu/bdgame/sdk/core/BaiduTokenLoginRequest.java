/*
 * Sends a third-party access token under action code 3 and turns the reply into a session login.
 * The body holds only that token. On a reply with both an account id and an auto-login sign, a
 * type-0 token is stored in the session; otherwise the pair carries the error for the first
 * missing field.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseRequest;

public class BaiduTokenLoginRequest extends BaseRequest {

  private static final short COMMAND_ID = 3;
  private static final String URL = SdkSettings.gameApiUrl;

  private String accessToken;

  private BaiduTokenLoginRequest(Context context, String url, SdkCore2 core) {
    super(context, url, core);
  }

  public static BaiduTokenLoginRequest create(Context context, String access_token) {
    BaiduTokenLoginRequest baiduTokenLoginReq =
        new BaiduTokenLoginRequest(context, URL, SdkCore2.getInstance());
    // Encrypt type 2, as in the other requests here.
    baiduTokenLoginReq.setEncryptType(2);
    baiduTokenLoginReq.setActionCode(COMMAND_ID);

    baiduTokenLoginReq.accessToken = access_token;

    return baiduTokenLoginReq;
  }

  @Override
  protected JSONObject buildRequestBody(
      SdkCore2 sdkCore2) throws JSONException {
    JSONObject requestData = new JSONObject();
    requestData.put("Baidu_AccessToken", this.accessToken);
    return requestData;
  }

  @Override
  protected ObjectPair parseLoginResult(
      UserSession userSession, JSONObject jsonResult) {
    super.parseLoginResult(userSession, jsonResult);

    // Success by default; a missing AccountID is reported before AutoLoginSign is checked, and
    // unlike account binding no nickname is set.
    ObjectPair pair = new ObjectPair(true, null);

    String accountId = JsonUtil.getString(jsonResult, "AccountID");
    if (TextUtils.isEmpty(accountId)) {
      pair.first = false;
      pair.second = absentError("AccountID");
    } else {
      String autoLoginSign = JsonUtil.getString(jsonResult, "AutoLoginSign");
      if (TextUtils.isEmpty(autoLoginSign)) {
        pair.first = false;
        pair.second = absentError("AutoLoginSign");
      } else {
        AuthToken authToken = new AuthToken();
        authToken.setType(0);
        authToken.setUid(accountId);
        authToken.setSign(autoLoginSign);
        userSession.setAuthInfo(authToken);
      }
    }

    return pair;
  }
}
