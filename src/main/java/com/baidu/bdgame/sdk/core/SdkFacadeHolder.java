/*
 * Created once with a null argument when this class loads, and shared by every caller.
 */
package com.baidu.bdgame.sdk.core;

/**
 * Holds the single SdkFacade.
 */
public class SdkFacadeHolder {
    public static final SdkFacade INSTANCE = new SdkFacade(null);
}
