package com.baidu.bdgame.sdk.core;

/**
 * 请求回调接口，是否在UI线程回调取决于实际对象。
 *
 */
public interface ResultCallback {

    /**
     * 请求处理完毕时回调此方法。
     */
    void onResult(int resultCode, String resultDesc, Object data);

}
