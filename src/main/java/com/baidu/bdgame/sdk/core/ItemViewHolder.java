/*
 * Base row holder that remembers its row position. Once attachListener has routed the row view's
 * clicks to it, each click reports that position to an ItemPositionListener.
 */
package com.baidu.bdgame.sdk.core;

import android.view.View;

public abstract class ItemViewHolder implements View.OnClickListener {

	/**
	 * Stays -1 until setPosition is called, and -1 is what a click would then report.
	 */
	private int position = -1;
	
	private ItemPositionListener listener;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public abstract void bindView(View view);
	
	public void attachListener(View view, ItemPositionListener listener) {
		view.setOnClickListener(this);
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onPositionSelected(position);
		}
	}
}
