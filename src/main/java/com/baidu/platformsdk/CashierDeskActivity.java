/*
 * Starts the pay center for the order it was sent. The base class builds the controller stack in
 * super.onCreate, and this activity hands that stack to a PayCenterFlow along with the order and
 * callback extra.
 */
package com.baidu.platformsdk;

import android.os.Bundle;

import com.baidu.bdgame.sdk.core.CallbackInfo;
import com.baidu.bdgame.sdk.core.PayCenterFlow;
import com.baidu.bdgame.sdk.core.PayOrder;

/**
 * Hosts the pay center for the order SdkFacade.pay sends (extras "order" and "callback_extra");
 * the pay result set by its screens goes back to the game as this activity's result.
 */
public class CashierDeskActivity extends ControllerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayOrderInfo order = getIntent().getParcelableExtra("order");
        PayCenterFlow flow = new PayCenterFlow(manager);
        // A missing "order" extra reaches the flow as a null order instead of being converted.
        flow.setPayOrder(order == null ? null : PayOrder.fromPayOrderInfo(order));
        flow.setCallbackInfo(new CallbackInfo(null, getIntent().getStringExtra("callback_extra")));
        // Called last, after the flow already holds both the order and the callback info.
        flow.start();
    }
}
