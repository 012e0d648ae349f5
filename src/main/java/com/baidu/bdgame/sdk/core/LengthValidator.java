/*
 * All three methods answer the same way through isValidLength, which asks the list for the boxed
 * length. A null list throws, and an empty list rejects every length.
 */
package com.baidu.bdgame.sdk.core;

import java.util.List;

/**
 * A length is valid when the list of allowed lengths holds it.
 */
public final class LengthValidator {

    private LengthValidator() {
    }

    public static boolean isValidLength(int length, List<Integer> allowed) {
        return allowed.contains(length);
    }

    public static boolean isLengthValid(int length, List<Integer> allowed) {
        return isValidLength(length, allowed);
    }

    public static boolean isValid(int length, List<Integer> allowed) {
        return isValidLength(length, allowed);
    }
}
