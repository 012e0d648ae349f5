// Stand-in for the device-id library the SDK links (not the real library): the CUID is taken from
// the device's Android id.
package com.baidu.android.bba.common.util;

import android.content.Context;
import android.provider.Settings;

public class CommonParam {
	public static String getCUID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
