/*
 * Reads a PayOption from the intent, opens the first phone screen it selects and passes all of the
 * intent's extras on to that screen.
 */
package com.baidu.platformsdk;

import android.os.Bundle;

import com.baidu.bdgame.sdk.core.BindPhoneCheckMailController;
import com.baidu.bdgame.sdk.core.BindPhoneController;
import com.baidu.bdgame.sdk.core.BindPhoneVerifyController;
import com.baidu.bdgame.sdk.core.PayOption;
import com.baidu.platformsdk.controller.ViewController;

/**
 * Hosts the phone screens, chosen by the session's phone state (bundle_key_user): with neither a
 * phone nor a mail bound the phone is bound at once; a change is checked first by the old phone
 * when one is bound, or else by the bound mail.
 */
public class BindPhoneActivity extends ControllerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayOption option = getIntent().getParcelableExtra("bundle_key_user");
        ViewController first;
        // Order matters here. When isDefaultChoice is false, the bind screen opens whatever
        // isAvailable says; only when it is true does isAvailable choose between the verify screen
        // and the mail screen.
        if (!option.isDefaultChoice()) {
            first = new BindPhoneController(manager);
        } else if (option.isAvailable()) {
            first = new BindPhoneVerifyController(manager);
        } else {
            first = new BindPhoneCheckMailController(manager);
        }
        manager.showNext(first, getIntent().getExtras());
    }
}
