// Stand-in for the outside wallet library (not rebuilt). doPay answers through the result
// callback with "statecode={n};order_no=…": 2 (cancelled, not paid) unless a test's own call
// setStateCode(0) made it answer paid; before init has given it a service-provider number it
// answers 3 (unsupported). It shows no screen, so setOrientation has nothing to turn.
package com.baidu.android.pay;

import android.content.Context;

import java.util.Map;

public class BaiduPay {
    public interface PayCallBack {
        void onPayResult(int stateCode, String payDesc);
    }

    public interface InitCallBack {
        void onInitResult(int code, String desc);
    }

    private static final BaiduPay INSTANCE = new BaiduPay();
    private int stateCode = 2;
    private String sp;

    public static BaiduPay getInstance() {
        return INSTANCE;
    }

    /** For tests: the state code the next payments answer with (0 paid, 1 submitted, 2 cancelled). */
    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public void init(Context context, Map params, InitCallBack callback) {
        sp = (String) params.get("sp");
        callback.onInitResult(sp == null ? 1 : 0, sp);
    }

    public void setOrientation(Context context, int orientation) {
    }

    public void doPay(Context context, String payInfo, PayCallBack callback, Map params) {
        String orderNo = "";
        for (String part : payInfo.split("&")) {
            if (part.startsWith("order_no=")) {
                orderNo = part.substring("order_no=".length());
            }
        }
        int code = sp == null ? 3 : stateCode;
        callback.onPayResult(code, "statecode={" + code + "};order_no=" + orderNo);
    }
}
