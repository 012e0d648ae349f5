/*
 * Callback that ItemViewHolder fires with the position of a clicked row; PagedListAdapter
 * implements it.
 */
package com.baidu.bdgame.sdk.core;

public interface ItemPositionListener {
	
	public void onPositionSelected(int position);
	
}
