/*
 * Where a list row sits among its neighbours, chosen by getItemPosition.
 */
package com.baidu.bdgame.sdk.core;

public enum ItemPosition {

    /**
     * 项在顶部
     */
    Top,    
    
    /**
     * 项在中间
     */
    Middle,   
    
    /**
     * 项在底部
     */
    Bottom,   
    
    /**
     * 项单独构成了一项
     */
    Single;
}
