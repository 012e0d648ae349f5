/*
 * Pairs a success flag with a PayAmountInfo; the flag is false and the amount null until set.
 */
package com.baidu.bdgame.sdk.core;

public class PayOutcome {
	private boolean success;// 成功
	private PayAmountInfo amount;// 金额信息

	public PayAmountInfo getAmount() {
		return amount;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setAmount(PayAmountInfo amount) {
		this.amount = amount;
	}

	public boolean isSuccess() {
		return success;
	}
}
