package com.baidu.platformsdk;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import com.baidu.bdgame.sdk.core.VisitorBindController;
import com.baidu.platformsdk.controller.ViewControllerManager;

/**
 * Hosts the visitor-bind screen (guest bind and account convert).
 */
public class VisitorBindActivity extends Activity {
    private ViewControllerManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = new ViewControllerManager(this);
        manager.showNext(new VisitorBindController(manager), getIntent().getExtras());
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
