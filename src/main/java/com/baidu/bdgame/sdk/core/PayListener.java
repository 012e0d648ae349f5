/*
 * Receives pay-flow updates: a new step, a changed voucher order, and a refresh.
 */
package com.baidu.bdgame.sdk.core;

/**
 * 支付流程更新布局的监听器.
 *
 * @see PayPresenter
 */
public interface PayListener {

    void onStepChanged(int newStep);

    void onOrderChanged(Voucher order);

    void onRefresh();

}
