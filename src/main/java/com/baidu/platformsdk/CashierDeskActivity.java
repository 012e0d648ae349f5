package com.baidu.platformsdk;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import com.baidu.bdgame.sdk.core.CallbackInfo;
import com.baidu.bdgame.sdk.core.PayCenterFlow;
import com.baidu.bdgame.sdk.core.PayOrder;
import com.baidu.platformsdk.controller.ViewControllerManager;

/**
 * Hosts the pay center for the order SdkFacade.pay sends (extras "order" and "callback_extra");
 * the pay result set by its screens goes back to the game as this activity's result.
 */
public class CashierDeskActivity extends Activity {
    private ViewControllerManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = new ViewControllerManager(this);
        PayOrderInfo order = getIntent().getParcelableExtra("order");
        PayCenterFlow flow = new PayCenterFlow(manager);
        flow.setPayOrder(order == null ? null : PayOrder.fromPayOrderInfo(order));
        flow.setCallbackInfo(new CallbackInfo(null, getIntent().getStringExtra("callback_extra")));
        flow.start();
    }

    @Override
    public void onBackPressed() {
        manager.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        manager.onConfigurationChanged(newConfig);
    }
}
