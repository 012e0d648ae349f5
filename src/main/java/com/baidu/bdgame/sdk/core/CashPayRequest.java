/*
 * Payment request with action code 351, encrypt type 2 and notify mode 9. On status 0 it needs
 * non-empty CashOrderSerial and Parameter, and returns them in a CashPayParam in result.second.
 * Any other status returns true with result unchanged.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 支付请求类
 * 
 */
public class CashPayRequest extends BasePayRequest {

	/**
	 * 创建请求对象
	 * 
	 * @param context
	 * @param payOption
	 * @param payOrder
	 * @return
	 */
	public static CashPayRequest create(Context context, PayOption2 payOption, PayOrder payOrder) {
		CashPayRequest request = new CashPayRequest(context, payOption, payOrder);
		request.setActionCode((short) 351);
		request.setEncryptType(2);
		request.setNotifyMode(9);
		return request;
	}

	private CashPayRequest(Context context, PayOption2 payOption, PayOrder payOrder) {
		super(context, payOption, payOrder);
	}

	@Override
	protected boolean handleResult(SdkCore2 sdkCore, int status, ObjectPair result, JSONObject body) {
		boolean handled = true;
		if (status == 0) {
			String orderSerial = JsonUtil.getString(body, "CashOrderSerial");
			if (TextUtils.isEmpty(orderSerial)) {
				result.first = absentError("CashOrderSerial");
				handled = false;
			} else {
				String parameter = JsonUtil.getString(body, "Parameter");
				if (TextUtils.isEmpty(parameter)) {
					result.first = absentError("Parameter");
					handled = false;
				} else {
					CashPayParam cashParam = new CashPayParam();
					cashParam.setOrderSerial(orderSerial);
					cashParam.setOrderInfo(parameter);
					// The pay params are always this fixed constant, never taken from the
					// response.
					cashParam.setPayParams("3300000106");
					result.second = cashParam;
				}
			}
		}
		return handled;
	}
}
