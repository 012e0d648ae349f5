/*
 * A row whose seven strings are set once in the constructor and only read afterwards.
 * PageQueryRequest fills each field with optString, so a reply field that is missing arrives as an
 * empty string rather than null.
 */
package com.baidu.bdgame.sdk.core;

/**
 * One row of the order history (PageQueryRequest, shown by PayOrderAdapter); not the game order
 * PayOrder. Status is "0" (created), "1" (paid) or "2" (failed).
 */
public class OrderRecord {
	private String orderId;
	private String amount;
	private String createTime;
	private String status;
	private String productName;
	private String channelName;
	private String remark;

	/**
	 * Arguments follow the reply's order: serial, amount, start time, status, item name, channel,
	 * remark. All are Strings, so swapping two of them still compiles.
	 */
	public OrderRecord(String orderId, String amount, String createTime, String status, String productName, String channelName, String remark) {
		this.orderId = orderId;
		this.amount = amount;
		this.createTime = createTime;
		this.status = status;
		this.productName = productName;
		this.channelName = channelName;
		this.remark = remark;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getAmount() {
		return amount;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getStatus() {
		return status;
	}

	public String getProductName() {
		return productName;
	}

	public String getChannelName() {
		return channelName;
	}

	public String getRemark() {
		return remark;
	}
}
