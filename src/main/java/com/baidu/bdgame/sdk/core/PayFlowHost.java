/*
 * A single method that receives a result code and a data string.
 */
package com.baidu.bdgame.sdk.core;

/**
 * The pay flow a PayDispatcher reports the bank order's result to.
 */
public interface PayFlowHost {
    void notifyResult(int result, String data);
}
