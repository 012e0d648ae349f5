/*
 * Phone helpers. One checks that a mobile number has 11 digits and an accepted prefix, one places
 * a call through an ACTION_CALL intent, and one masks the middle digits for display.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneUtils {

    public static boolean isValidMobile(String mobile) {
        if (mobile == null || mobile.length() != 11) {
            return false;
        }
        // Example: "13912345678" passes the prefix check and the digits-only pattern, while
        // "16912345678" fails the prefix check.
        if (mobile.startsWith("13")
            || mobile.startsWith("14")
            || mobile.startsWith("15")
            || mobile.startsWith("18")
            || mobile.startsWith("17")) {
            Pattern p = Pattern.compile("[0-9]*");
            Matcher m = p.matcher(mobile);
            return m.matches();
        }
        return false;
    }

    public static boolean callPhone(Context context, String phone) {
        boolean ret = true;
        try {
            Intent intent =
                new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.error(PhoneUtils.class.getSimpleName(), "error occurred on calling:" 
            		+ phone + "." + (e == null ? "exception is null." : e.getMessage()));
            ret = false;
        }
        return ret;
    }
    
    public static String maskMiddleDigits(String mobile) {
    	StringBuilder sb = new StringBuilder();
		for (int i = 0; i < mobile.length(); i++) {
			char c = mobile.charAt(i);
			// Replaces indices 3 to 6; for example, "13812345678" becomes "138****5678". Shorter
			// strings mask only the indices they have.
			if ((i >= 3 && i < 7)) {
				sb.append('*');
				continue;
			}
			sb.append(c);
		}
		return sb.toString();
    }
}
