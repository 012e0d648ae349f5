/*
 * Rotates through an adapter's notices in one ellipsized text line, switching every three seconds
 * on the view's own message queue. startMarquee shows the first notice and schedules a
 * self-repeating runnable, and stopMarquee cancels it. The adapter must be set before starting.
 * The listener, if any, hears every position shown, the first one included.
 */
package com.baidu.platformsdk.pay.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the adapter's notices one at a time, each for three seconds, and tells the listener which
 * one is shown.
 */
public class MarqueeTextView extends LinearLayout {
    public interface MarqueeAdapter {
        int getCount();

        CharSequence getText(int position);
    }

    public interface OnMarqueeChangeListener {
        void onMarqueeChanged(int position);
    }

    private final TextView textView;
    private MarqueeAdapter adapter;
    private OnMarqueeChangeListener listener;
    private int position;
    /**
     * One runnable for the view's life, so removeCallbacks in stopMarquee finds exactly the
     * pending step.
     */
    private final Runnable next = new NextNotice();

    public MarqueeTextView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(MarqueeAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnMarqueeChangeListener(OnMarqueeChangeListener listener) {
        this.listener = listener;
    }

    public void startMarquee() {
        // Cancels any pending step, so a restart never runs two rotations at once.
        stopMarquee();
        show(0);
        // A single notice stays put and no step is posted.
        if (adapter.getCount() > 1) {
            postDelayed(next, 3000);
        }
    }

    public void stopMarquee() {
        removeCallbacks(next);
    }

    private void show(int index) {
        // Wraps to the start: with 3 notices, position 2 plus 1 gives 3 % 3 = 0.
        position = index % adapter.getCount();
        textView.setText(adapter.getText(position));
        if (listener != null) {
            listener.onMarqueeChanged(position);
        }
    }

    private class NextNotice implements Runnable {
        public void run() {
            show(position + 1);
            // Reposts itself, so the rotation ends only with stopMarquee.
            postDelayed(this, 3000);
        }
    }
}
