/*
 * Delivers the verify dialog's closing state to its listener in one call, together with the bank
 * order it belongs to.
 */
package com.baidu.bdgame.sdk.core;

/**
 * Told what the verify dialog held when it closed: the code typed, the seconds of the resend
 * countdown already run and the time.
 */
public interface PayRequest {
    void report(BankPayInfo info, String code, int countdown, long time);
}
