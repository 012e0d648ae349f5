package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LoginRequest;

public class GameLoginRequest extends LoginRequest {

  private static final short COMMAND_ID = 2;
  private static final String URL = SdkSettings.gameApiUrl;

  private String bduss;
  private String accountName;

  private GameLoginRequest(Context context, String url, SdkCore2 core) {
    super(context, url, core);
  }

  public static GameLoginRequest create(Context context, String name, String bduss) {
    GameLoginRequest bdussLoginReq =
        new GameLoginRequest(context, URL, SdkCore2.getInstance());
    bdussLoginReq.setApiVersion(2);
    bdussLoginReq.setCommandId(COMMAND_ID);

    bdussLoginReq.bduss = bduss;
    bdussLoginReq.accountName = name;

    return bdussLoginReq;
  }

  @Override
  protected JSONObject buildRequestBody(
      SdkCore2 sdkCore2) throws JSONException {
    JSONObject requestData = new JSONObject();
    requestData.put("BDUSS", this.bduss);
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

        userSession.setNickName(accountName);

        userSession.setAuthInfo(authToken);

        userSession.setBaiduBduss(bduss);
      }
    }

    return pair;
  }
}
