/*
 * Single-method interface for anything whose ongoing work can be stopped.
 */
package com.baidu.bdgame.sdk.core;

public interface Cancelable {
    void cancel();
}
