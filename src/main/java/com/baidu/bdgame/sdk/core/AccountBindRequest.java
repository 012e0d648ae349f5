package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LoginRequest;

public class AccountBindRequest extends LoginRequest {

  private String accessToken;
  private String bindUserName;
  private String bindCode;
  private String password;
  private AuthToken authInfo;

  private AccountBindRequest(Context context) {
    super(context, SdkSettings.gameApiUrl, SdkCore2.getInstance());
  }

  public static AccountBindRequest create(Context context,
      String accessToken,
      String bindUserName,
      String bindCode,
      String password) {
    AccountBindRequest request = new AccountBindRequest(context);
    request.setCommandId((short) 22);
    request.setApiVersion(2);

    request.accessToken = accessToken;
    request.bindUserName = bindUserName;
    request.bindCode = bindCode;
    request.password = password;

    return request;
  }

  public static AccountBindRequest createWithSession(Context context,
      String accessToken,
      String bindUserName,
      String bindCode,
      String password) {
    AccountBindRequest request = new AccountBindRequest(context);
    request.setCommandId((short) 39);
    request.setApiVersion(2);

    request.accessToken = accessToken;
    request.bindUserName = bindUserName;
    request.bindCode = bindCode;
    request.password = password;

    UserSession session = AccountManager.getInstance().getSession();
    if (session != null) {
      request.authInfo = session.getAuthInfo();
    }

    return request;
  }

  @Override
  protected JSONObject buildRequestBody(SdkCore2 sdkCore2)
      throws JSONException {

    JSONObject requestData = new JSONObject();
    requestData.put("AccessToken", accessToken);
    requestData.put("BindUserName", bindUserName);
    requestData.put("BindCode", bindCode);
    requestData.put("PassWord", password);

    return requestData;
  }

  @Override
  protected ObjectPair parseLoginResponse(
      UserSession session, JSONObject jsonResult) {
    super.parseLoginResponse(session, jsonResult);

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
        authToken.setAutoLoginSign("");

        session.setNickName(this.bindUserName);
        session.setAuthInfo(authToken);
      }
    }

    return pair;
  }

  @Override
  protected void onLoginFinished(
      SdkCore2 sdkCore2, int resultCode,
      ObjectPair result, Object sessionObject,
      JSONObject jsonData) {
    super.onLoginFinished(sdkCore2, resultCode, result, sessionObject, jsonData);

    if (this.authInfo == null) {
      return;
    }

    UserSession session = (UserSession) sessionObject;

    LoginResult loginResult = new LoginResult();
    loginResult.setAccessToken(session.getLoginName());
    loginResult.setBduss(session.getBaiduAccountName());
    loginResult.setType(session.getAuthInfo().getType());

    AlertMessage alert = new AlertMessage();
    alert.setTitle(JsonUtil.getString(jsonData, "AlertMessageTitle"));
    alert.setBody(JsonUtil.getString(jsonData, "AlertMessageBody"));

    loginResult.setAlert(alert);

    result.second = loginResult;

    BdPlatform.setCallback(getContext(), this.authInfo);
  }


}
