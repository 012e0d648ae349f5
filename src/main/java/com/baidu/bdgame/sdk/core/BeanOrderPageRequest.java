/*
 * Queries one page of the user's order history. create stores five string parameters and sets
 * action code 302 and encrypt type 2; buildRequestBody sends those parameters unchanged.
 * handleResult turns the reply's TotalPage and OrderList into a BeanOrderPage in result.second. A
 * missing or malformed field puts an error in result.first and returns false.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeanOrderPageRequest extends ApiRequest {
    private static final short ACTION_CODE = 302;// 动作码
	private static final String PATH = SdkSettings.payApiUrl;
    private String accessToken;
    private String orderType;
    private String orderTime;
    private String pageSize;
    private String pageIndex;
    
    /**
     * 创建对象
     * @param context
     * @param accessToken
     * @param orderType
     * @param orderTime
     * @param pageSize
     * @param pageIndex
     * @return
     */
    public static BeanOrderPageRequest create(Context context, String accessToken, String orderType, String orderTime, String pageSize, String pageIndex) {
        // No value is checked or converted here; page size and index travel as the strings the
        // caller gave.
        BeanOrderPageRequest request = new BeanOrderPageRequest(context, PATH, SdkCore2.getInstance());
        request.setEncryptType(2);
        request.setActionCode(ACTION_CODE);
        request.accessToken = accessToken;
        request.orderType = orderType;
        request.orderTime = orderTime;
        request.pageSize = pageSize;
        request.pageIndex = pageIndex;
        return request;
    }
    
    protected BeanOrderPageRequest(Context context, String requestPath, SdkCore2 sdkCore) {
        super(context, requestPath, sdkCore);
    }
    
    @Override
    protected JSONObject buildRequestBody(SdkCore2 sdkCore) throws JSONException { 
        JSONObject body = new JSONObject();
        // 登陆授权码
        body.put("AccessToken", accessToken);
        // 订单类型
        body.put("OrderType", orderType);
        // 时间
        body.put("OrderTime", orderTime);
        // 页大小
        body.put("PageSize", pageSize);
        // 页码
        body.put("PageIndex", pageIndex);
        return body;
    }
    
    @Override
    protected boolean handleResult(SdkCore2 sdkCore, int status, ObjectPair result, JSONObject body) {
        // Only status 0 is parsed. Any other status returns true and leaves result untouched.
        boolean handled = true;
        if (status == 0) {
        	// TotalPage is checked before OrderList, so when both are absent only the TotalPage
        	// error is reported.
        	Number totalPage = JsonUtil.getNumber(body, "TotalPage");
            if (totalPage == null) {
                result.first = absentError("TotalPage");
                handled = false;
            } else {
            	JSONArray listArray = JsonUtil.getArray(body, "OrderList");
                if (listArray == null) {
                    result.first = absentError("OrderList");
                    handled = false;
                } else {           
                	List orderList = new ArrayList();
                	// An empty OrderList array is not an error: it yields a page with an empty
                	// list.
                	if (listArray.length() > 0) {
                		JSONObject item = null;
                		String strValue = null;
                		Number numberValue = null;
                        for (int i = 0; i < listArray.length(); ++i) {
                        	try {
                        		// getJSONObject throws when an element is not an object, which the
                        		// catch below reports as a format error on OrderList.
                        		item = listArray.getJSONObject(i);
                        		// 消费交易类型
                        		numberValue = JsonUtil.getNumber(item, "OrderType");
                        		// The first item missing a required field aborts the whole page:
                        		// the method returns false at once, result.second is never set,
                        		// and items parsed earlier are discarded.
                        		if (numberValue == null) {
                            		result.first = absentError("OrderType");
                            		return false;
                            	} else {
                            		// intValue truncates, so a value of 2.7 gives type 2.
                            		int orderType = numberValue.intValue();
                            		// 订单号
                            		strValue = JsonUtil.getString(item, "OrderSerial");
                            		// Order serial, amount, start time and channel are required
                            		// and must be non-empty.
                            		if (TextUtils.isEmpty(strValue)) {
                            			result.first = absentError("OrderSerial");
                            			return false;
                            		} else {
                            			String orderSerial = strValue;
                            			// 充值金额
                            			strValue = JsonUtil.getString(item, "Amount");
                            			if (TextUtils.isEmpty(strValue)) {
                            				result.first = absentError("Amount");
                            				return false;
                            			} else {
                            				String amount = strValue;
                            				// 订单提交时间
                            				strValue = JsonUtil.getString(item, "StartDateTime");
                            				if (TextUtils.isEmpty(strValue)) {
                            					result.first = absentError("StartDateTime");
                            					return false;
                            				} else {
                            					String startDateTime = strValue;
                            					// 充值渠道号码
                            					strValue = JsonUtil.getString(item, "Channel");
                            					if (TextUtils.isEmpty(strValue)) {
                            						result.first = absentError("Channel");
                            						return false;
                            					} else {
                            						String channel = strValue;
                            						// 订单金额
                            						strValue = JsonUtil.getString(item, "OrderMoney");
                            						String orderMoney = strValue;
                            						// 商品名称
                            						strValue = JsonUtil.getString(item, "ItemName");
                            						String itemName = strValue;
                            						// 订单输出
                            						orderList.add(new BeanOrder(orderType, orderSerial, amount, startDateTime, channel, orderMoney, itemName));
                            					}
                            				}
                            			}
                            		}
                            	}
                            } catch (JSONException e) {
                            	result.first = formatError("OrderList");
                            	return false;
                            }
                        }    
                    }
                	// 订单分页列表
                	result.second = new BeanOrderPage(orderList, totalPage.intValue());                   
                }
            }
        }
        return handled;
    }
}
