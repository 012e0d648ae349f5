/*
 * Wraps one page of order rows in a list that callers read back exactly as it was given.
 */
package com.baidu.bdgame.sdk.core;

import java.util.List;

/**
 * One page of OrderRecord rows, the result of PageQueryRequest.
 */
public class PayOrderPage {
	private List orders;

	public PayOrderPage(List orders) {
		this.orders = orders;
	}

	public List getOrders() {
		return orders;
	}
}
