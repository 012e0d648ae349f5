/*
 * Payment request that obtains a cash order serial and a parameter string from the server. create
 * sets action code 352, encrypt type 2 and notify mode 4. On status 0, handleResult needs both
 * CashOrderSerial and Parameter to be non-empty and wraps them in a CashParam in result.second.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 获取支付参数请求类
 * 
 */
public class CashParamRequest extends BasePayRequest {

	/**
	 * 创建请求类对象
	 * 
	 * @param context
	 * @param payOption
	 * @param payOrder
	 * @return
	 */
	public static CashParamRequest create(Context context, PayOption2 payOption, PayOrder payOrder) {
		CashParamRequest request = new CashParamRequest(context, payOption, payOrder);
		request.setActionCode((short) 352);
		request.setEncryptType(2);
		// A nonzero mode makes BasePayRequest post a PayNotifyRunnable after a status-0 result.
		request.setNotifyMode(4);
		return request;
	}

	private CashParamRequest(Context context, PayOption2 payOption, PayOrder payOrder) {
		super(context, payOption, payOrder);
	}

	@Override
	protected boolean handleResult(SdkCore2 sdkCore, int status, ObjectPair result, JSONObject body) {
		boolean handled = true;
		if (status == 0) {
			// The serial is checked before Parameter, so only the first missing field is reported.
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
					CashParam cashParam = new CashParam();
					cashParam.setOrderSerial(orderSerial);
					cashParam.setOrderInfo(parameter);
					result.second = cashParam;
				}
			}
		}
		return handled;
	}
}
