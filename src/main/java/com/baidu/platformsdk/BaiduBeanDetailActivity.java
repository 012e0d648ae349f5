/*
 * An activity that opens straight onto the bean records controller.
 */
package com.baidu.platformsdk;

import android.os.Bundle;

import com.baidu.bdgame.sdk.core.BeanDetailController;

/**
 * Hosts the bean records screen.
 */
public class BaiduBeanDetailActivity extends ControllerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller is shown with no arguments, as the first screen of the inherited manager.
        manager.showNext(new BeanDetailController(manager), null);
    }
}
