/*
 * Callback that PagedListAdapter fires with the data item behind a clicked row.
 */
package com.baidu.bdgame.sdk.core;

public interface ItemSelectionListener {
	
	public void onItemSelected(Object item);
	
}
