/*
 * Builds and handles the request that binds an account with a user name, bind code and password,
 * in two forms: action code 22, or action code 39 with the current session's auth token captured.
 * buildRequestBody turns the stored fields into the JSON body. parseLoginResult checks the reply
 * for an account id and auto-login sign, and on success stores a new token and nickname in the
 * session. onSessionResult then, for the session form only, replaces the result with a LoginResult
 * and saves the captured token.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseRequest;

public class AccountBindRequest extends BaseRequest {

  private String accessToken;
  private String bindUserName;
  private String bindCode;
  private String password;
  /**
   * Set only by createWithSession, and only when a session existed then; while null,
   * onSessionResult stops after the base handling.
   */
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
    // Both factories use encrypt type 2 and the same fields; only the action code (22 here, 39 in
    // createWithSession) and the captured token differ.
    request.setActionCode((short) 22);
    request.setEncryptType(2);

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
    request.setActionCode((short) 39);
    request.setEncryptType(2);

    request.accessToken = accessToken;
    request.bindUserName = bindUserName;
    request.bindCode = bindCode;
    request.password = password;

    // Read once at creation, so a later session change does not affect which token onSessionResult
    // saves.
    UserSession session = AccountManager.getInstance().getSession();
    if (session != null) {
      request.authInfo = session.getAuthInfo();
    }

    return request;
  }

  /**
   * A null field is left out of the body, because putting a null value removes the key from an
   * org.json JSONObject.
   */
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
  protected ObjectPair parseLoginResult(
      UserSession session, JSONObject jsonResult) {
    super.parseLoginResult(session, jsonResult);

    // Starts as success; the first missing field turns it into a failure, so if both are missing
    // only the AccountID error is reported.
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
        // Type 0 with the returned id and sign; the bound user name becomes the session's
        // nickname.
        AuthToken authToken = new AuthToken();
        authToken.setType(0);
        authToken.setUid(accountId);
        authToken.setSign(autoLoginSign);

        session.setNickName(this.bindUserName);
        session.setAuthInfo(authToken);
      }
    }

    return pair;
  }

  @Override
  protected void onSessionResult(
      SdkCore2 sdkCore2, int resultCode,
      ObjectPair result, Object sessionObject,
      JSONObject jsonData) {
    super.onSessionResult(sdkCore2, resultCode, result, sessionObject, jsonData);

    // Requests built by create never have authInfo, so they keep whatever result the base handling
    // produced.
    if (this.authInfo == null) {
      return;
    }

    UserSession session = (UserSession) sessionObject;

    LoginResult loginResult = new LoginResult();
    loginResult.setAccessToken(session.getLoginName());
    loginResult.setBduss(session.getBaiduAccountName());
    // Needs a session whose auth info is set, as parseLoginResult does on success.
    loginResult.setType(session.getAuthInfo().getType());

    AlertMessage alert = new AlertMessage();
    alert.setTitle(JsonUtil.getString(jsonData, "AlertMessageTitle"));
    alert.setBody(JsonUtil.getString(jsonData, "AlertMessageBody"));

    loginResult.setAlert(alert);

    result.second = loginResult;

    // Saves the token captured when the request was built, not the one parseLoginResult just
    // stored.
    BdPlatform.saveUser(getContext(), this.authInfo);
  }


}
