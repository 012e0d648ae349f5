/*
 * Sets one coloured range on a TextView, clamping the range to the text, and shows short toasts
 * for the pay screens. Many methods are plain aliases that forward to setColorSpan, showTip or
 * showPayFailed, so each tip text lives in one string resource. logPayOrder and recordOrder write
 * an order's string form to the debug log.
 */
package com.baidu.bdgame.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Coloured text ranges and the pay screens' short tips. Tips given a String take a string
 * resource name, except showTipText, which shows the text itself.
 */
public final class SpanTextHelper {

    private SpanTextHelper() {
    }

    /**
     * Colours text[start, end) with the range clamped to the text.
     */
    public static void setColorSpan(TextView view, String text, int color, int start, int end) {
        SpannableString span = new SpannableString(text);
        // End is clamped into [0, length] first, then start into [0, end], so the range is never
        // reversed. For example, with "abcde", start 3 and end 9 give [3, 5), while start 4 and
        // end 2 give [2, 2), an empty span.
        end = Math.max(0, Math.min(end, text.length()));
        start = Math.max(0, Math.min(start, end));
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(span);
    }

    public static void setSpanColor(TextView view, String text, int color, int start, int end) {
        setColorSpan(view, text, color, start, end);
    }

    public static void setHighlightSpan(TextView view, String text, int color, int start, int end) {
        setColorSpan(view, text, color, start, end);
    }

    public static void setStyledSpan(TextView view, String text, int color, int start, int end) {
        setColorSpan(view, text, color, start, end);
    }

    public static void logPayOrder(Class<?> source, Object order) {
        // The order is joined by string concatenation, so null logs as "null" and any other object
        // through its toString.
        Logger.debug(source, "pay order: " + order);
    }

    public static void recordOrder(Class<?> source, Object order) {
        logPayOrder(source, order);
    }

    public static void showTip(Context context, String name) {
        // The name is resolved to an id first; a name missing from the package gives id 0, and
        // makeText throws Resources.NotFoundException for that id.
        Toast.makeText(context, ResourceUtil.getStringId(context, name), Toast.LENGTH_SHORT).show();
    }

    public static void showTipByName(Activity activity, String name) {
        showTip(activity, name);
    }

    public static void showToast(Context context, String name) {
        showTip(context, name);
    }

    public static void showTipText(Activity activity, String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    public static void showPayFailed(Context context) {
        showTip(context, "bdp_tip_request_failed");
    }

    public static void showFailToast(Context context) {
        showPayFailed(context);
    }

    public static void showError(Context context) {
        showPayFailed(context);
    }

    public static void showInvalidPayTip(Activity activity) {
        showTip(activity, "bdp_tip_invalid_pay");
    }

    public static void showEmptyInputTip(Activity activity) {
        showTip(activity, "bdp_tip_input_empty");
    }

    public static void showInvalidInputTip(Activity activity) {
        showTip(activity, "bdp_tip_input_invalid");
    }

    public static void showEmptyTip(Activity activity) {
        showTip(activity, "bdp_tip_no_pay_data");
    }

    /**
     * Shows the same no-data tip as showEmptyTip and does nothing else.
     */
    public static void prepareLeave(Activity activity) {
        showEmptyTip(activity);
    }
}
