/*
 * Base for the activities that host SDK screens. onCreate builds the ViewControllerManager, which
 * takes over the content view, and the back key and configuration changes go straight to it.
 */
package com.baidu.platformsdk;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import com.baidu.platformsdk.controller.ViewControllerManager;

/**
 * An activity that shows SDK screens: it owns their controller stack and hands it the back key and
 * rotations.
 */
public abstract class ControllerActivity extends Activity {
    protected ViewControllerManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays null until here, so subclasses must call super.onCreate before touching manager.
        manager = new ViewControllerManager(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity closes only when the manager finishes
        // it.
        manager.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        manager.onConfigurationChanged(newConfig);
    }
}
