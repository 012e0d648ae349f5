/*
 * Passes each size change of this layout to one optional listener, after RelativeLayout has
 * handled the change.
 */
package com.baidu.platformsdk.pay.view.unproguard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that reports its size changes, e.g. when the soft keyboard resizes the window.
 */
public class ScreenSizeObRelativeLayout extends RelativeLayout {
    public interface OnSizeChangedListener {
        void onSizeChanged(int width, int height, int oldWidth, int oldHeight);
    }

    /**
     * There is only one listener: setting another replaces it, and setting null stops the reports.
     */
    private OnSizeChangedListener listener;

    public ScreenSizeObRelativeLayout(Context context) {
        super(context);
    }

    public ScreenSizeObRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The super call runs first, so the layout has handled its own size change before the
        // listener sees the new sizes.
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null) {
            listener.onSizeChanged(w, h, oldw, oldh);
        }
    }
}
