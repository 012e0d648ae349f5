/*
 * A plain holder with setters and getters. Both fields start null and nothing checks them, and the
 * amount object is stored by reference rather than copied.
 */
package com.baidu.bdgame.sdk.core;

/**
 * Result of a password pay: the order serial, plus AccountMoney as amount and state.
 */
public class PasswordPayResult {
	private String orderSerial;// 订单流水号
	private PayAmountInfo amount;// 金额信息

	public String getOrderSerial() {
		return orderSerial;
	}

	/**
	 * 设置金额
	 * 
	 * @param amount
	 */
	public void setAmount(PayAmountInfo amount) {
		this.amount = amount;
	}

	public void setOrderSerial(String orderSerial) {
		this.orderSerial = orderSerial;
	}

	public PayAmountInfo getAmount() {
		return amount;
	}
}
