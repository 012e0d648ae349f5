package com.baidu.bdgame.sdk.core;

/**
 * Type values for PayAmountInfo.setType. Each has its own factory there.
 */
public interface Type {
	public static final int TYPE_ONE = 1;
	
	public static final int TYPE_TWO = 2;
	
	public static final int TYPE_ZERO = 0;
}
