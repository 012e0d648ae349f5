/*
 * Three rate constants, all 1f; PayAmountInfo factories use SCALE_THIRD.
 */
package com.baidu.bdgame.sdk.core;

public interface Scale {
	public static final float SCALE_FIRST = 1f;
	
	public static final float SCALE_SECOND = 1f;
	
	public static final float SCALE_THIRD = 1f;
}
