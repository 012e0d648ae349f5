/*
 * Holds a PayAmountInfo and an integer state that starts at STATE_0. setState takes any int; the
 * three constants are only the values named here.
 */
package com.baidu.bdgame.sdk.core;

public class PayResult {
	public static final int STATE_0 = 0;// 状态值0
	public static final int STATE_1 = 1;// 状态值1
	public static final int STATE_2 = 2;// 状态值2
	private PayAmountInfo info;// 金额信息
	private int state = STATE_0;// 状态

	public PayAmountInfo getInfo() {
		return info;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setInfo(PayAmountInfo info) {
		this.info = info;
	}

	public int getState() {
		return state;
	}
}
