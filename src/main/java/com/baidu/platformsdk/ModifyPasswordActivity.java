/*
 * Pushes the change-password controller as the only screen and passes the launching intent's
 * extras on as its bundle.
 */
package com.baidu.platformsdk;

import android.os.Bundle;

import com.baidu.bdgame.sdk.core.ModifyPasswordController;

/**
 * Hosts the change-password screen; the extras (bundle_key_user) are its bundle.
 */
public class ModifyPasswordActivity extends ControllerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras is null when the intent has no extras, and the controller then gets a null
        // bundle.
        manager.showNext(new ModifyPasswordController(manager), getIntent().getExtras());
    }
}
