/*
 * Fetches the bank cards bound to a pay ID with action code 357 and turns the CardList array of
 * the response into BankCard objects. The request body holds only the access token and pay ID.
 * handleResult checks each entry and stores either the complete list or an error for the first bad
 * field.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BindCardListRequest extends ApiRequest {
    private String accessToken;
    private String payId;

    private BindCardListRequest(Context context) {
        super(context, SdkSettings.payApiUrl, SdkCore2.getInstance());
    }

    public static BindCardListRequest create(Context context, PayOption2 payOption2, String accessToken) {
        BindCardListRequest request = new BindCardListRequest(context);
        request.setActionCode((short) 357);
        request.setEncryptType(2);
        request.payId = payOption2.getPayId();
        request.accessToken = accessToken;
        return request;
    }

    @Override
    protected JSONObject buildRequestBody(SdkCore2 sdkCore2) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("AccessToken", this.accessToken);
        body.put("PayID", this.payId);
        return body;
    }

    @Override
    protected boolean handleResult(SdkCore2 sdkCore2, int i, ObjectPair objectPair, JSONObject jSONObject) {
        boolean z = false;
        // A non-zero status skips parsing and returns true with the pair untouched.
        if (i != 0) {
            z = true;
        } else {
            ArrayList arrayList = new ArrayList();
            // A missing CardList array yields an empty list and success, not an error.
            JSONArray optJSONArray = jSONObject.optJSONArray("CardList");
            if (optJSONArray != null) {
                for (int i2 = 0; i2 < optJSONArray.length(); i2++) {
                    try {
                        JSONObject jSONObject2 = optJSONArray.getJSONObject(i2);
                        String optString = jSONObject2.optString("BindId");
                        // optString returns an empty string for an absent key, so all three fields
                        // must be present and non-empty, and the first gap aborts the whole list.
                        // Example: an entry with a BindId and a CardLast but no CardName sets
                        // first to absentError("CardName") and returns false, and second stays
                        // unset.
                        if (TextUtils.isEmpty(optString)) {
                            objectPair.first = absentError("BindId");
                            return z;
                        }
                        String optString2 = jSONObject2.optString("CardLast");
                        if (TextUtils.isEmpty(optString2)) {
                            objectPair.first = absentError("CardLast");
                            return z;
                        }
                        String optString3 = jSONObject2.optString("CardName");
                        if (TextUtils.isEmpty(optString3)) {
                            objectPair.first = absentError("CardName");
                            return z;
                        }
                        BankCard bankCard = new BankCard();
                        bankCard.setBindId(optString);
                        // The CardLast value is what gets stored as the card number.
                        bankCard.setCardNo(optString2);
                        bankCard.setBankName(optString3);
                        arrayList.add(bankCard);
                    } catch (JSONException e) {
                        objectPair.first = formatError("CardList");
                        return z;
                    }
                }
            }
            objectPair.second = arrayList;
            z = true;
        }
        return z;
    }
}
