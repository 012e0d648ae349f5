package com.baidu.platformsdk;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import com.baidu.bdgame.sdk.core.ModifyPasswordController;
import com.baidu.platformsdk.controller.ViewControllerManager;

/**
 * Hosts the change-password screen; the extras (bundle_key_user) are its bundle.
 */
public class ModifyPasswordActivity extends Activity {
    private ViewControllerManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = new ViewControllerManager(this);
        manager.showNext(new ModifyPasswordController(manager), getIntent().getExtras());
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
