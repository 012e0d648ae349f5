/*
 * Performs the SDK start-up call (action 1) that establishes a session. buildRequestBody creates a
 * fresh session key, sends it encrypted under the stored public key as Sign, and uses it to
 * encrypt the device identifiers; getSecondaryKey returns the same key to the base class.
 * handleResult turns a successful reply into session keys, passport settings and several config
 * versions. Statuses 1002 and 1003 update the stored key or reset the session, and both set
 * keyReceived, which canRetry reports.
 */
package com.baidu.bdgame.sdk.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.bba.common.util.CommonParam;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public class InitRequest extends ApiRequest {
    private static final short requestType = 1;
    private static final String url = SdkSettings.gameApiUrl;
    /**
     * Set only by the 1002 and 1003 branches of handleResult and never cleared. Once either status
     * has been seen, this instance reports canRetry as true.
     */
    private boolean keyReceived = false;

    /**
     * Regenerated on every buildRequestBody call and kept, so getSecondaryKey and the session
     * stored in handleResult use the bytes that were actually sent. It is null until the body has
     * been built.
     */
    private byte[] sessionKey;

    private InitRequest(Context context, String url, SdkCore2 sdk) {
        super(context, url, sdk);
    }

    public static InitRequest create(Context context) {
        InitRequest request = new InitRequest(context, url, SdkCore2.getInstance());
        request.setEncryptType(0);
        request.setActionCode(requestType);

        return request;
    }

    /**
     * Encrypts the value, Base64-encodes it and stores it under name; a null or empty value is
     * encrypted as "". Any exception is printed and swallowed, so the field is simply left out of
     * the body instead of failing the build.
     */
    private void putEncrypted(SdkCore2 sdk, JSONObject json, DesCipher cipher, String name, String value) {
        try {
            json.put(name, Base64Util.encode(cipher.encryptString(TextUtils.isEmpty(value) ? "" : value)));
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads ConfigureVersion.ErrorDescVer and, if it is non-empty, asks sdk to update the error
     * descriptions to that version. It returns false when the sub-object or the value is absent,
     * and the caller only logs that. The two methods below follow the same pattern for
     * PayConfigVer and BasicConfigVer.
     */
    private boolean applyErrorDescVersion(SdkCore2 sdk, Context context, JSONObject json) {
        boolean applied = false;
        JSONObject sub = json.optJSONObject("ConfigureVersion");

        if(sub != null) {
            String version = JsonUtil.getString(sub, "ErrorDescVer");
            if(!TextUtils.isEmpty(version)) {
                sdk.updateErrorDescs(context, version);
                applied = true;
            }
        }

        return applied;
    }

    private boolean applyPayConfigVersion(SdkCore2 sdk, Context context, JSONObject json) {
        boolean applied = false;
        JSONObject sub = json.optJSONObject("ConfigureVersion");

        if(sub != null) {
            String version = JsonUtil.getString(sub, "PayConfigVer");
            if(!TextUtils.isEmpty(version)) {
                sdk.updatePayConfig(context, version);
                applied = true;
            }
        }

        return applied;
    }

    private boolean applyBasicConfigVersion(SdkCore2 sdk, Context context, JSONObject json) {
        boolean applied = false;
        JSONObject sub = json.optJSONObject("ConfigureVersion");

        if(sub != null) {
            String version = JsonUtil.getString(sub, "BasicConfigVer");
            if(!TextUtils.isEmpty(version)) {
                sdk.setBasicConfigVersion(context, version);
                applied = true;
            }
        }

        return applied;
    }

    @SuppressLint("SimpleDateFormat")
    private boolean applyServerTime(SdkCore2 sdk, JSONObject json) {
        boolean applied = false;
        String time = JsonUtil.getString(json, "ServerTime");
        if(!TextUtils.isEmpty(time)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                long stamp = sdf.parse(time).getTime();
                ServerClock.setServerTime(stamp);
                applied = true;
            } catch (ParseException e) {}
        }
        return applied;
    }

    /**
     * These identifier getters turn a null or empty value into "" before it reaches putEncrypted.
     * getIccid checks only for null.
     */
    private static String getImei(Context context) {
        String imei = DeviceHelper.getImei(context);
        if(TextUtils.isEmpty(imei)) imei = "";

        return imei;
    }

    private static String getImsi(Context context) {
        String imsi = DeviceHelper.getImsi(context);
        if(TextUtils.isEmpty(imsi)) imsi = "";

        return imsi;
    }

    private static String getAdId(Context context) {
        String adId = DeviceHelper.getAdId(context);
        if(TextUtils.isEmpty(adId)) adId = "";

        return adId;
    }

    /**
     * Keeps only letters and digits and upper-cases them with the default locale. For example,
     * "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF". A null or empty MAC becomes "".
     */
    private static String getMac(Context context) {
        String mac = DeviceHelper.getMac(context);
        if(!TextUtils.isEmpty(mac)) {
            StringBuilder sb = new StringBuilder();
            for(int i = 0; i < mac.length(); ++i) {
                char ch = mac.charAt(i);
                if(Character.isLetterOrDigit(ch))sb.append(ch);
            }
            mac = sb.toString().toUpperCase(Locale.getDefault());
        }
        else mac="";

        return mac;
    }

    private static String getIccid(Context context) {
        String iccid = DeviceHelper.getIccid(context);
        if(iccid == null) iccid = "";

        return iccid;
    }

    /**
     * Takes the key bytes of a newly constructed DesCipher. buildRequestBody then builds a
     * separate cipher from these same bytes.
     */
    private static byte[] newSessionKey() {
        return (new DesCipher()).getKeyBytes();
    }

    /**
     * A failed lookup or a null result both yield "", so the plain CUID field is always present.
     */
    private static String getCuid(Context context) {
        String cuid;

        try {
            cuid = CommonParam.getCUID(context);
        } catch (Exception e) {
            cuid = "";
            e.printStackTrace();
        }

        return cuid == null ? "" : cuid;
    }

    /**
     * Returns a PassportConfig only when SdkConfig.sdk_baidu has non-empty appid, appkey and tpl.
     * A missing piece or any exception gives null, which handleResult treats as a format error.
     */
    private PassportConfig parseSdkConfig(SdkCore2 sdk, Context context, JSONObject json) {
        PassportConfig config = null;
        try {
        JSONObject sdkConfig = json.optJSONObject("SdkConfig");
        if(sdkConfig != null) {
            JSONObject baiduConfig = sdkConfig.optJSONObject("sdk_baidu");
            if(baiduConfig != null) {
                String appId = JsonUtil.getString(baiduConfig, "appid");
                String appKey = JsonUtil.getString(baiduConfig, "appkey");
                String tpl = JsonUtil.getString(baiduConfig, "tpl");

                if(
                        !TextUtils.isEmpty(appId) &&
                        !TextUtils.isEmpty(appKey) &&
                        !TextUtils.isEmpty(tpl)
                        ) {
                    PassportConfig newConfig = new PassportConfig();
                    newConfig.setAppId(appId);
                    newConfig.setAppKey(appKey);
                    newConfig.setTemplate(tpl);
                    config = newConfig;
                }
            }
        }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return config;
    }

    @Override
    protected JSONObject buildRequestBody(SdkCore2 sdk) throws JSONException {
        // The key must be created first: the cipher, the Sign field and later getSecondaryKey all
        // depend on it. Building the body again replaces it.
        sessionKey = newSessionKey();
        JSONObject body = new JSONObject();

        Context context = getContext();
        DesCipher cipher = new DesCipher(sessionKey);
        // Sign carries the session key itself, encrypted by SignUtil with the stored public key
        // and then Base64-encoded.
        byte[] sign = SignUtil.encrypt(sdk.getRsaPublicKey(getContext()), sessionKey);

        body.put("Sign", Base64Util.encode(sign));

        putEncrypted(sdk, body, cipher, "AppKey", sdk.getAppKey());
        putEncrypted(sdk, body, cipher, "IMSI", getImsi(context));
        putEncrypted(sdk, body, cipher, "IMEI", getImei(context));
        putEncrypted(sdk, body, cipher, "AdId", getAdId(context));
        putEncrypted(sdk, body, cipher, "MAC", getMac(context));
        putEncrypted(sdk, body, cipher, "ICCID", getIccid(context));
        putEncrypted(sdk, body, cipher, "MCC", DeviceHelper.getMcc(context));
        putEncrypted(sdk, body, cipher, "MNC", DeviceHelper.getMnc(context));

        // Unlike the device fields above, CUID, the preferred account type and the app version
        // fields are sent unencrypted.
        String cuid =  getCuid(context);

        body.put("CUID", cuid);

        body.put("AccountTypePrefer", String.valueOf(sdk.getPreferredAccountType(context)));
        body.put("AppVersionName", PackageUtils.getVersionName(getContext()));
        body.put("AppVersionCode", PackageUtils.getVersionCode(getContext()));

        return body;
    }

    @Override
    protected byte[] getSecondaryKey() {
        return sessionKey;
    }

    public boolean canRetry() {
        return keyReceived;
    }

    @Override
    protected boolean handleResult(SdkCore2 sdk, int statusCode, ObjectPair error, JSONObject json) {
        super.handleResult(sdk, statusCode, error, json);

        // Status 0 needs a SessionId of exactly 32 UTF-8 bytes and a complete SdkConfig. Either
        // failure returns false before any state is stored. Only after both checks does sdk
        // receive the config and the session, which pairs the server's SessionId with the locally
        // generated key.
        if(statusCode == 0) {
            SessionKeys sessionKeys;

            String sessionId = JsonUtil.getString(json, "SessionId");
            if(TextUtils.isEmpty(sessionId)) {
                error.first = absentError("SessionId");

                return false;
            }

            byte[] sessionIdBytes = null;
            try {
                sessionIdBytes = sessionId.getBytes("utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(sessionIdBytes == null || sessionIdBytes.length != 32) {
                error.first = formatError("SessionId");

                return false;
            }
            sessionKeys = new SessionKeys();
            sessionKeys.setSessionKey(sessionIdBytes);
            sessionKeys.setSecretKey(sessionKey);

            PassportConfig config = parseSdkConfig(sdk, getContext(), json);
            if(config==null) {
                error.first = formatError("SdkConfig");

                return false;
            }

            sdk.setPassportConfig(config);
            sdk.setSession(getContext(), sessionKeys);
            error.first = "ok";

            // Stats upload and the optional version and time fields come after the session is
            // stored. A missing field is only logged and does not change the success result.
            StatsUploader.upload(getContext());

            if(!applyBasicConfigVersion(sdk, getContext(), json)) {
                Logger.debug("BaiduPlatformSDK", "format BasicConfigVer");
            }

            if(!applyServerTime(sdk, json)) {
                Logger.debug("BaiduPlatformSDK", "format ServerTime");
            }

            if(!applyErrorDescVersion(sdk, getContext(), json)) {
                Logger.debug("BaiduPlatformSDK", "format ErrorDescVer");
            }

            if(!applyPayConfigVersion(sdk, getContext(), json)) {
                Logger.debug("BaiduPlatformSDK", "format PayConfigVer");
            }

        }
        else if(statusCode == 1002) {
            // Status 1002 must carry PubKey, which replaces the stored key that the next Sign
            // uses. Status 1003 only resets the session. Both leave error.first to the base class,
            // and every other status falls through to return true.
            String pubKey = JsonUtil.getString(json, "PubKey");
            if(TextUtils.isEmpty(pubKey)) {
                error.first = absentError("PubKey");

                return false;
            }

            sdk.saveRsaKey(getContext(), pubKey);
            keyReceived = true;
        }
        else if(statusCode == 1003) {
            sdk.resetSession(getContext());
            keyReceived = true;
        }

        return true;
    }
}
