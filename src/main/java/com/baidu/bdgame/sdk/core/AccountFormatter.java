/*
 * Static helpers for account text: trimming surrounding whitespace, and matching the whole text
 * against Android's email pattern.
 */
package com.baidu.bdgame.sdk.core;

import android.util.Patterns;

public final class AccountFormatter {

    private AccountFormatter() {
    }

    public static String normalize(String account) {
        return account.trim();
    }

    /**
     * True for a mail address.
     */
    public static boolean isValidAccount(String account) {
        return Patterns.EMAIL_ADDRESS.matcher(account).matches();
    }
}
