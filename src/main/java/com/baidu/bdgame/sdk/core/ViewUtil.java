/*
 * Sets up an AutoCompleteTextView as a one-line account field.
 */
package com.baidu.bdgame.sdk.core;

import android.text.InputType;
import android.widget.AutoCompleteTextView;

public final class ViewUtil {

    private ViewUtil() {
    }

    /**
     * A one-line account field that takes a phone number or a mail address.
     */
    public static void setupAutoComplete(AutoCompleteTextView view) {
        view.setSingleLine();
        // Suggestions appear after the first typed character.
        view.setThreshold(1);
        view.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }
}
