/*
 * Holds a product's name, a double amount and three lists. Each list starts empty and stays
 * non-null until a setter swaps it, and the amount is 0.0 until setAmount is called.
 */
package com.baidu.bdgame.sdk.core;

import java.util.ArrayList;
import java.util.List;

public class PayProductInfo {

	private String name;
	private double amount;
	private List items;
	private List options;
	private List extras;

	public PayProductInfo() {
		items = new ArrayList();
		options = new ArrayList(1);
		extras = new ArrayList(1);
	}

	public String getName() {
		return name;
	}

	public void setAmount(double d) {
		amount = d;
	}

	public void setName(String s) {
		name = s;
	}

	public void setOptions(List list) {
		options = list;
	}

	public double getAmount() {
		return amount;
	}

	public void setExtras(List list) {
		extras = list;
	}

	public List getOptions() {
		return options;
	}

	public void setItems(List list) {
		items = list;
	}

	public List getExtras() {
		return extras;
	}

	public List getItems() {
		return items;
	}
}
