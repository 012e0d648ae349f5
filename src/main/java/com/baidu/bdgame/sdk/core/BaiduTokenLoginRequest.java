package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LoginRequest;

public class BaiduTokenLoginRequest extends LoginRequest {

  private static final short COMMAND_ID = 3;
  private static final String URL = SdkSettings.gameApiUrl;

  private String accessToken;

  private BaiduTokenLoginRequest(Context context, String url, SdkCore2 core) {
    super(context, url, core);
  }

  public static BaiduTokenLoginRequest create(Context context, String access_token) {
    BaiduTokenLoginRequest baiduTokenLoginReq =
        new BaiduTokenLoginRequest(context, URL, SdkCore2.getInstance());
    baiduTokenLoginReq.setApiVersion(2);
    baiduTokenLoginReq.setCommandId(COMMAND_ID);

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
  protected ObjectPair parseLoginResponse(
      UserSession userSession, JSONObject jsonResult) {
    super.parseLoginResponse(userSession, jsonResult);

    ObjectPair pair = new ObjectPair(true, null);

    String accountId = JsonUtil.getString(jsonResult, "AccountID");
    if (TextUtils.isEmpty(accountId)) {
      pair.first = false;
      pair.second = missingFieldMessage("AccountID");
    } else {
      String autoLoginSign = JsonUtil.getString(jsonResult, "AutoLoginSign");
      if (TextUtils.isEmpty(autoLoginSign)) {
        pair.first = false;
        pair.second = missingFieldMessage("AutoLoginSign");
      } else {
        AuthToken authToken = new AuthToken();
        authToken.setType(0);
        authToken.setAccountId(accountId);
        authToken.setAutoLoginSign(autoLoginSign);
        userSession.setAuthInfo(authToken);
      }
    }

    return pair;
  }
}
