/*
 * Checks phone state through the telephony service. A missing service, or any SIM state other than
 * ready, gives false.
 */
package com.baidu.bdgame.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

public final class NetworkUtil {

    private NetworkUtil() {
    }

    /**
     * True when a ready SIM card can send a text message.
     */
    public static boolean canSendSms(Activity activity) {
        TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Nothing else is examined here, such as signal strength or the permission to send.
        return phone != null && phone.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
