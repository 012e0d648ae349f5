/*
 * Holds one payment option: display texts, a sort order, an inclusive amount range read by
 * PayChannelHelper's range checks, a raw item list, and an untyped payload that callers must cast.
 * By default the range accepts every amount from 0 to Long.MAX_VALUE and items is an empty list.
 * Setters store whatever they are given, null included, without checks.
 */
package com.baidu.bdgame.sdk.core;

import java.util.ArrayList;
import java.util.List;

public class PayOption2 {
	private String title;
	/**
	 * subtitle and remark start as empty strings, while title, payType, payId and tipText start as null.
	 */
	private String subtitle="";
	private int sortOrder=0;
	private long minAmount=0;
	/**
	 * Left at Long.MAX_VALUE, this range passes isMo9AmountAllowed for any amount.
	 */
	private long maxAmount=Long.MAX_VALUE;
	private List items=new ArrayList(1);
	private Object payload;
	private String payId;
	private String payType;
	private String tipText;
	private String remark="";

	public String getTitle() {
		return title;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public void setMinAmount(long minAmount) {
		this.minAmount = minAmount;
	}

	public void setPayload(Object payload) {
		this.payload = payload;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setMaxAmount(long maxAmount) {
		this.maxAmount = maxAmount;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getPayId() {
		return payId;
	}

	public void setPayId(String payId) {
		this.payId = payId;
	}

	public Object getPayload() {
		return payload;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setTipText(String tipText) {
		this.tipText = tipText;
	}

	public long getMinAmount() {
		return minAmount;
	}

	public long getMaxAmount() {
		return maxAmount;
	}

	public PayOption2() {
	}

	public String getRemark() {
		return remark;
	}

	public String getTipText() {
		return tipText;
	}

	public List getItems() {
		return items;
	}

}
