/*
 * Base of the payment requests. The constructor captures the current account value, the pay option
 * and the order; optional setters add callback, action and merge-payment data; buildRequestBody
 * serialises all of it into the JSON body sent to SdkSettings.payApiUrl. Subclasses set action
 * code, encrypt type and notify mode in their create factories and parse the reply in
 * handleResult. After a result with status 0 and a nonzero notify mode, a PayNotifyRunnable is
 * posted to the main thread.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.platformsdk.BDPlatformSetting;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PayNotifyRunnable;

/**
 * 支付请求基础类，需要子类实现具体的业务流程
 * 
 */
public class BasePayRequest extends ApiRequest {
    /**
     * 0 turns off the post-result notification. The subclasses shown set 1, 4, 9, 10 or 11, which
     * PayNotifyRunnable reads back through notifyModeOf.
     */
    private int notifyMode = 0;
    // 支付请求的公共字段
    private String accessToken;
    private PayOption2 payType;
    private PayOrder orderInfo;
    private CallbackInfo callback;
    private ActionInfo actionInfo;
    private MergePaymentInfo mergePayment;

    protected BasePayRequest(Context context, PayOption2 payOption, PayOrder payOrder) {
        super(context, SdkSettings.payApiUrl, SdkCore2.getInstance());

        // AccessToken is filled from AccountManager's getUserName once, at construction, so later
        // account changes do not reach an existing request.
        this.accessToken = AccountManager.getInstance().getUserName();
        this.payType = payOption;
        this.orderInfo = payOrder;
    }

    private BasePayRequest(Context context, String apiUrl, SdkCore2 sdkCore) {
        super(context, apiUrl, sdkCore);
    }

    /**
     * Static accessors let PayNotifyRunnable, outside this package, reach the context and the
     * notify mode.
     */
    public static Context contextOf(BasePayRequest request) {
        return request.getContext();
    }

    public static int notifyModeOf(BasePayRequest request) {
        return request.notifyMode;
    }

    protected final void setNotifyMode(int notifyMode) {
        this.notifyMode = notifyMode;
    }

    public final void setCallback(CallbackInfo callback) {
        this.callback = callback;
    }

    public final void setActionInfo(ActionInfo actionInfo) {
        this.actionInfo = actionInfo;
    }

    public final void setMergePayment(MergePaymentInfo mergePayment) {
        this.mergePayment = mergePayment;
    }

    @Override
    protected JSONObject buildRequestBody(SdkCore2 sdkCore) throws JSONException {
        JSONObject body = new JSONObject();
        // 授权码
        body.put("AccessToken", accessToken);
        // 支付网关类型和支付方式类型
        if (payType != null) {
            // PayType and PayID are left out entirely when no option was given, unlike ActionInfo,
            // MergePayment, CallbackURL and ExtInfo, which are always present.
            body.put("PayType", payType.getPayType());
            body.put("PayID", payType.getPayId());
        }
        // 订单信息
        if (orderInfo != null) {
            body.put("CooperatorOrderSerial", orderInfo.getOrderSerial());                 
            body.put("MerchandiseName", orderInfo.getProductName());
            // The price from getPriceCent, the extra and the ratio are all sent as strings, not
            // numbers.
            body.put("TotalAmount", String.valueOf(orderInfo.getPriceCent()));
            body.put("BankAmount", String.valueOf(orderInfo.getExtra()));
            body.put("CpRate", String.valueOf(orderInfo.getRatio()));
        }        
        
        // 动作信息
        if (actionInfo != null) {
            body.put("ActionInfo", actionInfo.toString());
        } else {
        	// Unset action info is sent as "", so the key always exists in the body.
        	body.put("ActionInfo", "");
        }
        
        // 合并支付信息
        if (mergePayment != null) {
            JSONObject param = new JSONObject();
            param.put("Ver", mergePayment.getVer());
            param.put("PayID", mergePayment.getPayId());
            body.put("MergePayment", param);
        } else {
        	body.put("MergePayment", "");
        }
        // 回调信息
        if (callback != null) {
            // The callback URL is forwarded only in the debug domain. Every other domain sends ""
            // even when a URL was set.
            if (SdkSettings.domain == BDPlatformSetting.Domain.DOMAIN_DEBUG) {
                String callbackUrl = callback.getCallbackUrl();
                if (TextUtils.isEmpty(callbackUrl)) {
                	body.put("CallbackURL", "");
                } else {
                    body.put("CallbackURL", callbackUrl);
                }
            } else {
                body.put("CallbackURL", "");
            }
            // 扩展信息
            if (!TextUtils.isEmpty(callback.getExtInfo())) {
                body.put("ExtInfo", callback.getExtInfo());
            } else {
            	body.put("ExtInfo", "");
            }
        } else {
        	body.put("CallbackURL", "");
            body.put("ExtInfo", "");
        }
        return body;
    }

    @Override
    protected final void logResult(int status, String statusDesp, Object result) {
        super.logResult(status, statusDesp, result);
        // The base class logs first; only status 0 can trigger the payment notification.
        if (status == 0) {
            postPayNotify();
        }
    }

    private void postPayNotify() {
        if (notifyMode != 0) {
            // Posting to the main looper runs PayNotifyRunnable on the UI thread, whatever thread
            // delivered the result.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new PayNotifyRunnable(this));
        }
    }

}
