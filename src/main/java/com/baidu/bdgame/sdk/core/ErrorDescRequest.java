/*
 * Requests the error description list from the game API, using action code 14 and encryption type
 * 0, and sends no body fields of its own. On a zero status the reply must contain an
 * ErrorDescList, which is handed back through error.second.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;

import org.json.JSONObject;

public class ErrorDescRequest extends ApiRequest {
    private static final short requestType = 14;
    private static final String url = SdkSettings.gameApiUrl;

    private ErrorDescRequest(Context context, String url, SdkCore2 sdk) {
        super(context, url, sdk);
    }

    public static ErrorDescRequest create(Context context) {
        ErrorDescRequest request = new ErrorDescRequest(context, url, SdkCore2.getInstance());
        request.setEncryptType(0);
        request.setActionCode(requestType);

        return request;
    }

    @Override
    protected boolean handleResult(SdkCore2 sdk, int statusCode, ObjectPair error, JSONObject json) {
        super.handleResult(sdk, statusCode, error, json);
        if(statusCode == 0) {
            // ErrorDescList is read as a JSON object, though the variable is named array. If it is
            // missing or is not an object, the result is an absent-field error and false.
            // Otherwise error.first becomes "ok" and the object goes into error.second.
            JSONObject array = json.optJSONObject("ErrorDescList");
            if(array == null) {
                error.first = absentError("ErrorDescList");

                return false;
            }
            error.first = "ok";
            error.second = array;
        }

        return true;
    }

}
