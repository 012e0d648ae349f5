/*
 * Process-wide wrapper around the Sapi account SDK. getInstance lazily creates one instance
 * holding SapiHelper and BDAccountManager, and init configures the account manager once for the
 * online domain. The login, registration, verify-image and token methods forward to SapiHelper.
 * The initialized flag makes later init calls return true without reconfiguring, until destroy
 * clears it. Static helpers send a registration SMS and build request ids.
 */
package com.baidu.bdgame.sdk.core;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.text.TextUtils;

import com.baidu.sapi2.BDAccountManager;
import com.baidu.sapi2.SapiConfig;
import com.baidu.sapi2.SapiHelper;
import com.baidu.sapi2.loginshare.Token;
import com.baidu.sapi2.social.config.BindType;
import com.baidu.sapi2.social.config.Domain;

import java.util.UUID;

public class PassportManager
{
  private static PassportManager instance = null;
  private BDAccountManager accountManager = null;
  private final Domain domain = Domain.DOMAIN_ONLINE;
  private boolean initialized = false;
  public static String SMS_SEND_ACTION = "sms_send_actioin";
  private SapiHelper sapiHelper = null;

  private PassportManager()
  {
    this.sapiHelper = SapiHelper.getInstance();
    this.accountManager = BDAccountManager.getInstance();
  }

  /**
   * Synchronized so that concurrent first calls create only one instance.
   */
  public static synchronized PassportManager getInstance()
  {
    if (instance == null)
      instance = new PassportManager();
    return instance;
  }

  private boolean initSdk(Context context, String appId, String apiKey, String tpl)
  {
    // Uses the implicit bind type with both boolean flags false, and switches on KuaiTui support
    // before initial runs.
    SapiConfig config = new SapiConfig(tpl, appId, apiKey, this.domain, BindType.IMPLICIT, false, false);
    config.setSupportKuaiTui(true);
    return this.accountManager.initial(context, config);
  }

  public static void sendSms(Context context, String message)
  {
    SmsManager smsManager = SmsManager.getDefault();
    // The broadcast fires SMS_SEND_ACTION once the message is sent. It is built even for an empty
    // message, which then sends nothing.
    PendingIntent sentIntent = PendingIntent.getBroadcast(context, 0, new Intent(SMS_SEND_ACTION), 0);
    if (!TextUtils.isEmpty(message))
      smsManager.sendTextMessage(BDAccountManager.getInstance().getSapiContext().getFastRegSMSNumber(), null, message, sentIntent, null);
  }

  public static String newRequestId()
  {
    // The result is the random UUID, a dash, the current epoch milliseconds, a comma and a fixed
    // text suffix.
    UUID uuid = UUID.randomUUID();
    StringBuffer buffer = new StringBuffer();
    buffer.append(uuid).append("-").append(System.currentTimeMillis()).append(",")
        .append("\u70b9\u51fb\u53d1\u9001\u76f4\u63a5\u6ce8\u518c");
    return buffer.toString();
  }

  public boolean init(Context context, PassportConfig cfg)
  {
    // A repeat call returns true and ignores cfg, even when it differs from the config first used.
    if (this.initialized)
    {
      Logger.log(PassportManager.class.getSimpleName(), "baidu passport init: skip");
      return true;
    }
    // A failed initial leaves initialized false, so the next call tries again.
    this.initialized = initSdk(context, cfg.getAppId(), cfg.getAppKey(), cfg.getTemplate());
    Logger.log(PassportManager.class.getSimpleName(), "baidu passport init result: " + this.initialized);
    return this.initialized;
  }

  public boolean getVerifyImg(VerifyImgCallback cb, String fp)
  {
    return this.sapiHelper.getVerifyImg(cb, fp);
  }

  public boolean getFastReg(LoginCallback cb, String fp)
  {
    return this.sapiHelper.getFastReg(cb, fp);
  }

  public boolean login(LoginCallback cb, String userName, String pwd, String verifyCode, String fp)
  {
    return this.sapiHelper.login(cb, 3, userName, pwd, verifyCode, fp, false);
  }

  public boolean kuaiTuiReg(PhoneRegCallback cb, String phoneNum, String message, String cookie, String fp)
  {
    return this.sapiHelper.kuaiTuiReg(cb, phoneNum, message, cookie, fp);
  }

  public void destroy()
  {
    this.initialized = false;
    Logger.log(PassportManager.class.getSimpleName(), "baidu passport destoryed");
    this.sapiHelper.destroy();
  }

  public boolean cancelRequest()
  {
    return this.sapiHelper.cancelRequest();
  }

  public Token getToken()
  {
    return this.sapiHelper.getToken();
  }

  public void clearToken()
  {
    // Clears by storing a freshly made Token object rather than null.
    this.sapiHelper.setToken(new Token());
  }

  public void onReset()
  {
  }
}
