/*
 * Collects items of any type and prints them as a bracketed, comma-joined list: items a and b give
 * [a,b], and no items give [].
 */
package com.baidu.bdgame.sdk.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The parts of a pay already settled (coupons, the main pay item), sent with each pay request as
 * "ActionInfo": the parts' texts as a list.
 */
public class ActionInfo {
    private final List<Object> items = new ArrayList<Object>();

    public void addItem(Object item) {
        items.add(item);
    }

    @Override
    public String toString() {
        return "[" + TextUtils.join(",", items) + "]";
    }
}
