/*
 * Both factories go through one private constructor that sets the game API address, the action
 * code and encrypt type 2. The body carries only the settings version that SdkCore2 holds.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the platform's basic settings (action 60, kept as bdp_basic) or its announcements
 * (action 61, kept as bdp_announcement). The reply object is the result.
 */
public class PlatformConfigRequest extends ApiRequest {
	/**
	 * The constructor is private, so the two factories are the only way to build one.
	 */
	private PlatformConfigRequest(Context context, short action) {
		super(context, SdkSettings.gameApiUrl, SdkCore2.getInstance());
		setActionCode(action);
		setEncryptType(2);
	}

	public static PlatformConfigRequest create(Context context) {
		return new PlatformConfigRequest(context, (short) 60);
	}

	public static PlatformConfigRequest createAnnouncements(Context context) {
		return new PlatformConfigRequest(context, (short) 61);
	}

	@Override
	protected JSONObject buildRequestBody(SdkCore2 sdk) throws JSONException {
		// The version of the settings the session was opened with (BasicConfigVer of the init reply).
		return new JSONObject().put("BasicConfigVer", sdk.getBasicConfigVersion());
	}

	@Override
	protected boolean handleResult(SdkCore2 sdk, int code, ObjectPair result, JSONObject body) {
		// Any nonzero code leaves the result untouched, and the method returns true in every case.
		if (code == 0)
			result.second = body;
		return true;
	}
}
