/*
 * Runs a wallet payment through the BaiduPay SDK. pay rejects an empty payInfo through the
 * callback. Otherwise it initialises the SDK once per process when sp is non-empty, sets the
 * orientation from SdkSettings.runMode, and calls doPay with the order, a BaiduPayResultCallback
 * and the built parameters. The parameters hold user type 1 plus, when a user is logged in, the
 * OAuth access token. handlePayResult, reachable through its static pass-through, turns a result
 * string into PayCallback codes. toUtf8Bytes is a standalone encoding helper.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.pay.BaiduPay;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaiduPayInitCallback;
import unnamed.BaiduPayResultCallback;

/**
 * 百度钱包支付管理类
 */
public class BaiduPayManager {
    private final String TAG = "BfbPayManager";
    private Context context;
    private String payInfo;
    private PayCallback callback;
    private final String userType = "1";
    /**
     * Static, so initialisation happens at most once per process. It is set only after both init
     * and applyOrientation have run.
     */
    private static boolean initialized = false;

    private BaiduPayManager(Context context, String payInfo, PayCallback callback) {
        this.context = context;
        this.payInfo = payInfo;
        this.callback = callback;
    }

    public static void handlePayResult(BaiduPayManager manager, int resultCode, String msg) {
        manager.handlePayResult(resultCode, msg);
    }

    /**
     * 构建支付参数
     */
    private Map buildPayParams() {
        Map params = new HashMap();
        params.put("userType", userType);
        // getCurrentUser is called twice. When the first check returns null, tokenValue is left
        // out of the map rather than stored as null.
        if (SdkFacade.getInstance().getCurrentUser(context) != null) {
            params.put("tokenValue", SdkFacade.getInstance().getCurrentUser(context).getBaiduOAuthAccessToken());
        }
        return params;
    }

    /**
     * 处理支付结果
     */
    private void handlePayResult(int resultCode, String msg) {
        if (callback != null) {
            try {
                Logger.debug(TAG, "msg:" + msg);
                int startIndex = msg.indexOf("statecode=");
                int endIndex = msg.indexOf("};order_no=");
                // Takes the text between "statecode={" and "};order_no=". Example:
                // "statecode={1};order_no=42" gives startIndex 0 and a substring from 11 to 12,
                // which is "1" and maps to CODE_SUBMITTED. A missing end marker or a null msg
                // throws, and the catch reports CODE_FAILED with the generic failure text.
                String codeString = msg.substring(startIndex + "statecode={".length(), endIndex);
                // Codes 2 and 4 both report the cancel text. Any other code, such as 5, notifies
                // nothing.
                if ("0".equals(codeString)) {
                    callback.notifyResult(PayCallback.CODE_SUCCESS, ResourceUtil.getString(context, "bdp_passport_pay"));
                } else if ("1".equals(codeString)) {
                    callback.notifyResult(PayCallback.CODE_SUBMITTED, ResourceUtil.getString(context, "bdp_passport_pay_submit"));
                } else if ("2".equals(codeString)) {
                    callback.notifyResult(PayCallback.CODE_FAILED, ResourceUtil.getString(context, "bdp_passport_pay_cancel"));
                } else if ("3".equals(codeString)) {
                    callback.notifyResult(PayCallback.CODE_FAILED, ResourceUtil.getString(context, "bdp_passport_pay_unsupport"));
                } else if ("4".equals(codeString)) {
                    callback.notifyResult(PayCallback.CODE_FAILED, ResourceUtil.getString(context, "bdp_passport_pay_cancel"));
                }
            } catch (Exception e) {
                Log.d(TAG, "Exception", e);
                callback.notifyResult(PayCallback.CODE_FAILED, context.getResources().getString(ResourceUtil.getStringId(context, "bdp_passport_pay_fail")));
            }
        }
    }

    /**
     * 调起支付
     */
    private void startPay(final Context context) {
        BaiduPay.getInstance().doPay(context, payInfo, new BaiduPayResultCallback(this), buildPayParams());
    }

    /**
     * 根据情况设置横屏或者竖屏
     *
     * @param context 上下文
     * @param mode    运行模式
     */
    private static void applyOrientation(Context context, int mode) {
        // Mode 0 passes 2 and mode 1 passes 1. Mode 4 asks DeviceHelper and passes 2 when it
        // reports 1, else 1. Any other mode leaves the SDK orientation unchanged.
        switch (mode) {
            case 0:
                BaiduPay.getInstance().setOrientation(context, 2);
                break;
            case 1:
                BaiduPay.getInstance().setOrientation(context, 1);
                break;
            case 4:
                boolean isLandscape = DeviceHelper.getOrientation(context) == 1;
                int orientation = isLandscape ? 2 : 1;
                BaiduPay.getInstance().setOrientation(context, orientation);
                break;
        }
    }

    /**
     * 初始化百度钱包(只需初始化一次)
     */
    private static void initSdk(Context context, String sp) {
        // An empty sp skips init without setting initialized, so a later call with a non-empty sp
        // still initialises. This method is not synchronized itself; it relies on being called
        // only from the synchronized pay.
        if (!TextUtils.isEmpty(sp) && !initialized) {
            Map param = new HashMap();
            param.put("appid", "");
            param.put("appKey", "");
            param.put("channel", "");
            param.put("sp", sp);
            BaiduPay.getInstance().init(context, param, new BaiduPayInitCallback());
            applyOrientation(context, SdkSettings.runMode);
            initialized = true;
        }
    }

    /**
     * 调起百度钱包
     */
    public static synchronized void pay(final Context context, String payInfo, String sp, PayCallback callback) {
        if (TextUtils.isEmpty(payInfo)) {
            if (callback != null) {
                callback.notifyResult(PayCallback.CODE_FAILED, context.getResources().getString(ResourceUtil.getStringId(context, "bdp_null_orderinfo")));
            }
        } else {
            initSdk(context, sp);
            new BaiduPayManager(context, payInfo, callback).startPay(context);
        }
    }

    /**
     * 按UTF-8方式将字符串编码为字节数组，非ASCII字符固定编码为3个字节
     */
    public static byte[] toUtf8Bytes(String str) {
        int length = str.length();
        // The worst case is three bytes per char, so the buffer is sized length*3 and trimmed
        // afterwards.
        byte[] buffer = new byte[length * 3];
        int count = 0;
        for (int i = 0; i < length; i++) {
            char ch = str.charAt(i);
            if (ch < '\u0080' && ch >= '\0') {
                buffer[count++] = (byte) ch;
            } else {
                // Example: U+4E2D becomes 0xE4 (0x4 | 0xE0), then 0xB8 (0x138 & 0x3F = 0x38, then
                // | 0x80), then 0xAD (0x2D | 0x80). 'A' (0x41) takes the branch above and stays
                // one byte.
                buffer[count++] = (byte) (ch >> 12 | 0xe0);
                buffer[count++] = (byte) (ch >> 6 & 0x3f | 0x80);
                buffer[count++] = (byte) (ch & 0x3f | 0x80);
            }
        }
        byte[] result;
        // The untrimmed buffer is returned only for an empty string or one whose chars are all
        // non-ASCII. A null str throws at length().
        if (count < buffer.length) {
            result = new byte[count];
            System.arraycopy(buffer, 0, result, 0, count);
        } else {
            result = buffer;
        }
        return result;
    }
}
