package com.baidu.platformsdk;

import android.os.Bundle;

import com.baidu.bdgame.sdk.core.BindPhoneCheckMailController;
import com.baidu.bdgame.sdk.core.BindPhoneController;
import com.baidu.bdgame.sdk.core.BindPhoneVerifyController;
import com.baidu.bdgame.sdk.core.PayOption;
import com.baidu.platformsdk.controller.ViewController;

/**
 * Hosts the phone screens, chosen by the session's phone state (bundle_key_user): without a bound
 * phone the phone is bound at once; a change is checked first by the old phone (phone accounts,
 * or others with a verified phone) or else by the bound mail.
 */
public class BindPhoneActivity extends ControllerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayOption option = (PayOption) getIntent().getParcelableExtra("bundle_key_user");
        ViewController first;
        if (!option.isDefaultChoice()) {
            first = new BindPhoneController(manager);
        } else if (option.isFirstMode() || option.isSecondModeAvailable()) {
            first = new BindPhoneVerifyController(manager);
        } else {
            first = new BindPhoneCheckMailController(manager);
        }
        manager.showNext(first, getIntent().getExtras());
    }
}
