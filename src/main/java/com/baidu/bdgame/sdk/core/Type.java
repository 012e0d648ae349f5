/*
 * Integer codes for the currency kinds set on PayAmountInfo through setType.
 */
package com.baidu.bdgame.sdk.core;

public interface Type {
	public static final int TYPE_91_BEAN = 1;
	
	public static final int TYPE_KU_COIN = 2;
	
	public static final int TYPE_BAIDU_BEAN = 0;
}
