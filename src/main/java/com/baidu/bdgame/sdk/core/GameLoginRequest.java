/*
 * Builds a login request that sends a BDUSS value and turns the reply into a user session. create
 * is the only way to construct one and fixes the encrypt type and action code; buildRequestBody
 * sends only the BDUSS, and the account name is kept for the reply. parseLoginResult needs
 * AccountID and then AutoLoginSign, and fills the session only when both are present.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseRequest;

public class GameLoginRequest extends BaseRequest {

  private static final short COMMAND_ID = 2;
  /**
   * Read when this class is initialized, so later changes to SdkSettings.gameApiUrl do not reach
   * new requests.
   */
  private static final String URL = SdkSettings.gameApiUrl;

  private String bduss;
  private String accountName;

  private GameLoginRequest(Context context, String url, SdkCore2 core) {
    super(context, url, core);
  }

  public static GameLoginRequest create(Context context, String name, String bduss) {
    GameLoginRequest bdussLoginReq =
        new GameLoginRequest(context, URL, SdkCore2.getInstance());
    bdussLoginReq.setEncryptType(2);
    bdussLoginReq.setActionCode(COMMAND_ID);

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
  protected ObjectPair parseLoginResult(
      UserSession userSession, JSONObject jsonResult) {
    // The base parsing runs first; the pair starts as success and turns to false with an
    // absentError for the first missing key, so when both keys are missing only AccountID is
    // reported.
    super.parseLoginResult(userSession, jsonResult);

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

        userSession.setNickName(accountName);

        userSession.setAuthInfo(authToken);

        userSession.setBaiduBduss(bduss);
      }
    }

    return pair;
  }
}
