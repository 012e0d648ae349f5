/*
 * A single callback that receives a result code and its message.
 */
package com.baidu.bdgame.sdk.core;

/**
 * Told the result code and message a web pay page reported (WebPayController.CODE_CANCEL on back).
 */
public interface PayCenterListener {
    void onResult(int code, String message);
}
