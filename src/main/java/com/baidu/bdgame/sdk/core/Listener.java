/*
 * Receives the Voucher chosen from a VoucherSelector list.
 */
package com.baidu.bdgame.sdk.core;

public interface Listener {
    void onVoucherSelected(Voucher voucher);
}
