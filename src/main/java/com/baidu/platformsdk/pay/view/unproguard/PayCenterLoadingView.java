/*
 * A full-size cover for pay pages with one spinner, one tip line and one action button.
 * startLoading shows the spinner alone, setTipsText shows the tip and the button without the
 * spinner, and stopLoading hides the whole cover. Because the children are built once in the
 * constructor, the label and listeners can be set in any order and at any time.
 */
package com.baidu.platformsdk.pay.view.unproguard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.bdgame.sdk.core.ResourceUtil;

/**
 * Covers a pay page while it loads (a spinner) or shows a tip with an action button (e.g. retry
 * or back). stopLoading hides it.
 */
public class PayCenterLoadingView extends LinearLayout {
    private final ProgressBar progress;
    private final TextView tips;
    private final Button action;

    public PayCenterLoadingView(Context context) {
        this(context, null);
    }

    public PayCenterLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // A clickable view takes touches itself, so taps do not reach the page beneath while the
        // cover shows.
        setClickable(true);
        progress = new ProgressBar(context);
        tips = new TextView(context);
        tips.setGravity(Gravity.CENTER);
        action = new Button(context);
        // The default label is the string resource named "bdp_loading_retry", found by name
        // through ResourceUtil; setButtonText replaces it.
        action.setText(ResourceUtil.getStringId(context, "bdp_loading_retry"));
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(tips, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(action, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Until a tip is set, only the spinner is visible.
        tips.setVisibility(GONE);
        action.setVisibility(GONE);
    }

    public void startLoading() {
        progress.setVisibility(VISIBLE);
        tips.setVisibility(GONE);
        action.setVisibility(GONE);
        // This also makes the cover visible again after stopLoading hid it.
        setVisibility(VISIBLE);
    }

    public void stopLoading() {
        // Only the cover is hidden here; the children keep their states until the next
        // startLoading or setTipsText.
        setVisibility(GONE);
    }

    /**
     * Shows the tip with the action button instead of the spinner.
     */
    public void setTipsText(String text) {
        tips.setText(text);
        progress.setVisibility(GONE);
        tips.setVisibility(VISIBLE);
        action.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public void setButtonText(String text) {
        action.setText(text);
    }

    public void setOnActionListener(View.OnClickListener listener) {
        action.setOnClickListener(listener);
    }

    public void setReloadListener(View.OnClickListener listener) {
        // This does the same as setOnActionListener. A later call of either one replaces the
        // single click listener on the button.
        setOnActionListener(listener);
    }
}
