/*
 * Adjusts one text field and its activity window. The no-extract flag is ORed into the field's
 * existing IME options, so its other flags stay.
 */
package com.baidu.bdgame.sdk.core;

import android.app.Activity;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * Keeps card inputs visible while typing: no full-screen keyboard, and the window pans.
 */
public final class InputHelper {

    private InputHelper() {
    }

    public static void setupInput(EditText input, Activity activity) {
        input.setImeOptions(input.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        // This replaces the window's whole soft-input mode, including any state bits set earlier.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
}
