/*
 * Pushes the visitor-bind controller as the only screen and passes the intent's extras on as its
 * bundle, which is null when there are none.
 */
package com.baidu.platformsdk;

import android.os.Bundle;

import com.baidu.bdgame.sdk.core.VisitorBindController;

/**
 * Hosts the visitor-bind screen (guest bind and account convert).
 */
public class VisitorBindActivity extends ControllerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager.showNext(new VisitorBindController(manager), getIntent().getExtras());
    }
}
