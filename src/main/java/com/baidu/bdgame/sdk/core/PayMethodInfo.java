/*
 * Holds a named payment method with three lists. The constructor starts each list empty, so the
 * getters return non-null lists until a setter replaces one, possibly with null.
 */
package com.baidu.bdgame.sdk.core;

import java.util.ArrayList;
import java.util.List;

public class PayMethodInfo {

	private String name;
	private List items;
	private List options;
	private List extras;

	public PayMethodInfo() {
		items = new ArrayList();
		options = new ArrayList(1);
		extras = new ArrayList(1);
	}

	public String getName() {
		return name;
	}

	public void setName(final String s) {
		name = s;
	}

	public void setItems(List list) {
		items = list;
	}

	public List getItems() {
		return items;
	}

	public void setOptions(List list) {
		options = list;
	}

	public List getOptions() {
		return options;
	}

	public void setExtras(List list) {
		extras = list;
	}

	public List getExtras() {
		return extras;
	}

}
