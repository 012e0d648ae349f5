/*
 * Fetches the current user's account data from the game API, using action code 23 and encryption
 * type 0. On a zero status UserAccount.validate checks the reply, and a valid reply is turned into
 * a UserAccount returned in error.second.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;

import org.json.JSONObject;

public class UserInfoRequest extends ApiRequest {
    private static final short requestType = 23;
    private static final String url = SdkSettings.gameApiUrl;

    private UserInfoRequest(Context context, String url, SdkCore2 sdk) {
        super(context, url, sdk);
    }

    public static UserInfoRequest create(Context context) {
        UserInfoRequest request = new UserInfoRequest(context, url, SdkCore2.getInstance());
        request.setEncryptType(0);
        request.setActionCode(requestType);

        return request;
    }

    @Override
    protected boolean handleResult(SdkCore2 sdk, int statusCode, ObjectPair error, JSONObject json) {
        super.handleResult(sdk, statusCode, error, json);

        if(statusCode == 0) {
            ObjectPair ret = UserAccount.validate(getContext(), json);
            // validate returns a pair whose first value marks validity and whose second holds the
            // text passed to formatError. The identity comparison matches only the Boolean.FALSE
            // constant. On success error.first is left as the base class set it.
            if(ret.first == Boolean.FALSE) {
                error.first = formatError((String) ret.second);

                return false;
            }

            error.second = new UserAccount(json);
        }

        return true;
    }

}
