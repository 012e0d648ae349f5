/*
 * Builds the phone verification request (action code 11) in three security modes and updates the
 * session when the server accepts it. The factories share buildRequest, differing only in security
 * type: none, "1" with a code, or "2" with a code and a masked phone. After a zero result code the
 * current session is marked verified, and if its account name fits the masked phone, the name and
 * nickname become the masked form and are saved in the background.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneVerifyRequest extends ApiRequest {

  private static final short COMMAND_ID = 11;
  private static final String URL = SdkSettings.gameApiUrl;

  private String accessToken;
  private String phoneNo;
  private String phoneCode;

  private String securityType;
  private String securityCode;

  /**
   * Only set by createWithMaskedPhone; while null, matchesMaskedPhone is always false.
   */
  private String maskedPhone;

  private PhoneVerifyRequest(Context context, String url, SdkCore2 core) {
    super(context, url, core);
    securityType = null;
  }

  public static PhoneVerifyRequest create(
      Context context, String accessToken, String phoneNo, String phoneCode) {
    return buildRequest(context, accessToken, phoneNo, phoneCode, null, null);
  }

  public static PhoneVerifyRequest createWithSecurityCode(
      Context context, String accessToken, String phoneNo, String phoneCode, String code) {
    return buildRequest(context, accessToken, phoneNo, phoneCode, "1", code);
  }

  public static PhoneVerifyRequest createWithMaskedPhone(
      Context context, String accessToken, String phoneNo, String phoneCode, String maskedPhone, String code) {
    PhoneVerifyRequest obj = buildRequest(context, accessToken, phoneNo, phoneCode, "2", code);
    obj.maskedPhone = maskedPhone;
    return obj;
  }

  // 比较掩码号码两端未被遮盖的数字是否与给定号码一致
  private boolean matchesMaskedPhone(String phone) {
    boolean isMatched = false;

    do {
      // Missing values or a length difference fail before any digit is compared.
      if (TextUtils.isEmpty(maskedPhone) || TextUtils.isEmpty(phone)) {
        break;
      }

      if (maskedPhone.length() != phone.length()) {
        break;
      }

      // Every non-digit becomes "a", so the first and last "a" bound the masked span; e.g.
      // "138****5678" against "13812345678": both length 11, span 3 to 6, so positions 0 to 2 and
      // 7 to 10 are compared and match.
      String maskedH = maskedPhone.replaceAll("[^0-9]", "a");
      int beginPos = maskedH.indexOf("a");
      int endPos = maskedH.lastIndexOf("a");

      for (int i = 0; i < maskedH.length(); i++) {
        if (i < beginPos || i > endPos) {
          char h = maskedH.charAt(i);
          if (phone.charAt(i) != h) {
            return false;
          }
        }
      }

      isMatched = true;
    } while (false);

    return isMatched;
  }

  private static PhoneVerifyRequest buildRequest(Context context, String accessToken, String phoneNo, String phoneCode,
      String securityType, String securityCode) {
    PhoneVerifyRequest obj = new PhoneVerifyRequest(context, URL, SdkCore2.getInstance());
    obj.setEncryptType(2);
    obj.setActionCode(COMMAND_ID);

    obj.accessToken = accessToken;
    obj.phoneNo = phoneNo;
    obj.phoneCode = phoneCode;
    obj.securityType = securityType;
    obj.securityCode = securityCode;

    return obj;
  }

  @Override
  protected JSONObject buildRequestBody(SdkCore2 sdkCore) throws JSONException {
    JSONObject request = new JSONObject();
    request.put("AccessToken", accessToken);
    request.put("PhoneNo", phoneNo);
    request.put("PhoneCode", phoneCode);
    // Without a security type the body says "0" and has no SecurityCode key.
    if (securityType == null) {
      request.put("SecurityType", "0");
    } else {
      request.put("SecurityType", securityType);
      request.put("SecurityCode", securityCode);
    }
    return request;
  }

  @Override
  protected boolean handleResult(SdkCore2 sdkCore2, int resultCode,
      ObjectPair result, JSONObject resultObj) {
    // The base result is not used; this method always reports the result as handled.
    super.handleResult(sdkCore2, resultCode, result, resultObj);

    if (resultCode == 0) {
      UserSession session = AccountManager.getInstance().getSession();
      if (session != null) {
        // Any zero result marks the session verified, whether or not the masked phone matches.
        session.setVerified(true);

        // Replaces the stored account name with the masked form, so a later match against it
        // compares masked text.
        if (matchesMaskedPhone(session.getBaiduAccountName())) {
          session.setBaiduAccountName(this.maskedPhone);
          session.setNickName(this.maskedPhone);
          BdPlatform.saveAccountAsync(getContext(), session);
        }
      }

      // Set only on a zero result code; other codes leave result.first as the base handling left
      // it.
      result.first = "ok";
    }

    return true;
  }

}
