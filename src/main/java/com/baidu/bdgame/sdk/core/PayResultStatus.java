/*
 * The three ways a pay result page can end: succeeded, failed or submitted.
 */
package com.baidu.bdgame.sdk.core;

public enum PayResultStatus {
    success, fail, submit
}
