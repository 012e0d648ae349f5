package com.baidu.platformsdk;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import com.baidu.bdgame.sdk.core.BeanDetailController;
import com.baidu.platformsdk.controller.ViewControllerManager;

/**
 * Hosts the bean records screen.
 */
public class BaiduBeanDetailActivity extends Activity {
    private ViewControllerManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = new ViewControllerManager(this);
        manager.showNext(new BeanDetailController(manager), null);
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
