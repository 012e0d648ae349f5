/*
 * Pushes the order records controller as the only screen, with no bundle. Back on it empties the
 * stack and finishes the activity.
 */
package com.baidu.platformsdk;

import android.os.Bundle;

import com.baidu.bdgame.sdk.core.OrderDetailController;

/**
 * Hosts the order records screen.
 */
public class OrderDetailActivity extends ControllerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager.showNext(new OrderDetailController(manager), null);
    }
}
