/*
 * Sends the five paging fields with encrypt type 2 and action 379. On code 0 it turns the
 * OrderList array into OrderRecord rows, in reply order, wrapped in a PayOrderPage. A missing
 * array or any element that is not an object fails the whole page, and row fields that are missing
 * become empty strings.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of the user's order history (379): OrderList [{OrderSerial, Amount, StartDateTime,
 * Status, ItemName, Channel, Remark}] as a PayOrderPage of OrderRecord rows.
 */
public class PageQueryRequest extends ApiRequest {
    private String accessToken;
    private String orderType;
    private String orderTime;
    private int pageSize;
    private int pageIndex;

    private PageQueryRequest(Context context) {
        super(context, SdkSettings.payApiUrl, SdkCore2.getInstance());
    }

    /**
     * pageSize and pageIndex go out as given, with no range or sign check. A null orderType or
     * orderTime leaves its key out, since JSONObject.put with a null value removes the key.
     */
    public static PageQueryRequest create(Context context, String accessToken, String orderType, String orderTime,
                                          int pageSize, int pageIndex) {
        PageQueryRequest request = new PageQueryRequest(context);
        request.setEncryptType(2);
        request.setActionCode((short) 379);
        request.accessToken = accessToken;
        request.orderType = orderType;
        request.orderTime = orderTime;
        request.pageSize = pageSize;
        request.pageIndex = pageIndex;
        return request;
    }

    @Override
    protected JSONObject buildRequestBody(SdkCore2 sdk) throws JSONException {
        return new JSONObject().put("AccessToken", accessToken).put("OrderType", orderType)
                .put("OrderTime", orderTime).put("PageSize", pageSize).put("PageIndex", pageIndex);
    }

    @Override
    protected boolean handleResult(SdkCore2 sdk, int code, ObjectPair result, JSONObject json) {
        // Codes other than 0 return true and leave result untouched.
        if (code == 0) {
            JSONArray list = JsonUtil.getArray(json, "OrderList");
            if (list == null) {
                result.first = absentError("OrderList");
                return false;
            }
            List<OrderRecord> orders = new ArrayList<OrderRecord>();
            // An empty array gives an empty page with "ok". Example: [{"OrderSerial":"A"}, 3]
            // stops at index 1 with a format error, and the row already built is discarded.
            for (int i = 0; i < list.length(); i++) {
                JSONObject row = list.optJSONObject(i);
                if (row == null) {
                    result.first = formatError("OrderList");
                    return false;
                }
                // optString gives "" for an absent key, and a numeric Amount such as 12.5 becomes
                // the string "12.5".
                orders.add(new OrderRecord(row.optString("OrderSerial"), row.optString("Amount"),
                        row.optString("StartDateTime"), row.optString("Status"), row.optString("ItemName"),
                        row.optString("Channel"), row.optString("Remark")));
            }
            result.first = "ok";
            result.second = new PayOrderPage(orders);
        }
        return true;
    }
}
