/*
 * Relays one SDK screen through a static parking slot. setLaunchRequest stores a request; onCreate
 * takes it, clears the slot and launches the target. The target's result is later forwarded to the
 * callback before the activity finishes.
 */
package com.baidu.platformsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.bdgame.sdk.core.AssistLaunchRequest;
import com.baidu.bdgame.sdk.core.SdkFacade;

/**
 * Trampoline between the game and an SDK screen: it takes the parked launch request, starts the
 * request's activity for a result with this intent's extras, and hands the result's code, text
 * and data to the request's callback. A screen left without a result gives
 * SdkFacade.RESULT_CANCELLED.
 */
public class AssistActivity extends Activity {
    private static AssistLaunchRequest launchRequest;
    private AssistLaunchRequest request;

    /**
     * Parks the request for the next start of this activity; a later call replaces it.
     */
    public static void setLaunchRequest(AssistLaunchRequest request) {
        launchRequest = request;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = launchRequest;
        // Clearing the slot means each parked request drives only one launch; any later onCreate
        // with nothing parked finishes at once.
        launchRequest = null;
        if (request == null) {
            finish();
            return;
        }
        Intent intent = new Intent(this, request.getTarget());
        intent.putExtras(getIntent());
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (request.getCallback() != null) {
            // A result counts only when it is RESULT_OK, carries data and has a code extra.
            // Anything else, the back key included, reports SdkFacade.RESULT_CANCELLED with no
            // text or data.
            if (resultCode == RESULT_OK && data != null && data.hasExtra("code")) {
                request.getCallback().onResult(data.getIntExtra("code", SdkFacade.RESULT_CANCELLED),
                        data.getStringExtra("text"), data.getExtras().get("data"));
            } else {
                request.getCallback().onResult(SdkFacade.RESULT_CANCELLED, null, null);
            }
        }
        finish();
    }
}
