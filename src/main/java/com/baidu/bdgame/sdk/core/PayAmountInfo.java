/*
 * Holds one payable amount with its type, rate and divisor state, and gets its value in cents
 * through AmountUtils.computeCents as amount × rate × 100 ÷ state. The three factories differ only
 * in type. Each sets state 1 and rate Scale.SCALE_THIRD, so getCents returns amount × 100.
 */
package com.baidu.bdgame.sdk.core;

import java.util.ArrayList;
import java.util.List;

public class PayAmountInfo {
	private float mRate;
	private int mState;
	private int mType;
	private long mAmount;

	private List mItems;

	public PayAmountInfo() {
		// The list starts empty; setItems can replace it, even with null.
		mItems = new ArrayList(1);
	}

	public static PayAmountInfo create91Bean(final int amount) {
		final PayAmountInfo info = new PayAmountInfo();
		info.setType(Type.TYPE_91_BEAN);
		// State is the divisor in computeCents, so leaving it at the default 0 would divide by
		// zero.
		info.setState(1);
		info.setAmount(amount);
		info.setRate(Scale.SCALE_THIRD);
		return info;
	}

	public static PayAmountInfo createKuCoin(final int amount) {
		final PayAmountInfo info = new PayAmountInfo();
		info.setType(Type.TYPE_KU_COIN);
		info.setState(1);
		info.setAmount(amount);
		info.setRate(Scale.SCALE_THIRD);
		return info;
	}

	public static PayAmountInfo createBaiduBean(final int amount) {
		final PayAmountInfo info = new PayAmountInfo();
		info.setType(Type.TYPE_BAIDU_BEAN);
		info.setState(1);
		info.setAmount(amount);
		info.setRate(Scale.SCALE_THIRD);
		return info;
	}

	public List getItems() {
		return mItems;
	}

	public int getState() {
		return mState;
	}

	public void setAmount(final long amount) {
		mAmount = amount;
	}

	public void setItems(final List items) {
		mItems = items;
	}

	public void setRate(final float rate) {
		mRate = rate;
	}

	public void setState(final int state) {
		mState = state;
	}

	public void setType(final int type) {
		mType = type;
	}

	public long getCents() {
		return AmountUtils.computeCents(this);
	}

	public int getType() {
		return mType;
	}

	public long getAmount() {
		return mAmount;
	}

	public float getRate() {
		return mRate;
	}

	public boolean hasAmount() {
		// Only the raw amount is checked; rate and state play no part.
		return mAmount > 0;
	}
}
