/*
 * List entry with a fixed type and position. performClick passes the item itself to its
 * ItemActionListener and does nothing until setListener has supplied one.
 */
package com.baidu.bdgame.sdk.core;

public abstract class ListItem implements ClickableItem {
	
	private int type;
	
	private int position;
	
	private ItemActionListener listener;
	
	public ListItem(int type, int position) {
		this.type = type;
		this.position = position;
	}
	
	@Override
	public int getType() {
		return type;
	}
	
	@Override
	public void setListener(ItemActionListener listener) {
		this.listener = listener;
	}
	
	@Override
	public int getPosition() {
		return position;
	}

	@Override
	public void performClick() {
		if (listener != null) {
			listener.onItemAction(this);
		}
	}
}
