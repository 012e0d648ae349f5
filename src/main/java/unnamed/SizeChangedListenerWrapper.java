/*
 * Wraps an OnSizeChangedListener. Each size callback is posted to the page's handler rather than
 * delivered at once, so the wrapped listener later runs on that handler's thread with the same
 * four values.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.PayCenterBaseView;
import com.baidu.platformsdk.pay.view.unproguard.ScreenSizeObRelativeLayout;

/**
 * Hands a size change of the pay frame to the page's listener after the layout pass that caused it.
 */
public class SizeChangedListenerWrapper implements ScreenSizeObRelativeLayout.OnSizeChangedListener {
    private final PayCenterBaseView page;
    private final ScreenSizeObRelativeLayout.OnSizeChangedListener listener;

    public SizeChangedListenerWrapper(PayCenterBaseView page, ScreenSizeObRelativeLayout.OnSizeChangedListener listener) {
        this.page = page;
        this.listener = listener;
    }

    /**
     * The parameters are final so the anonymous Runnable can capture them.
     */
    public void onSizeChanged(final int width, final int height, final int oldWidth, final int oldHeight) {
        page.handler.post(new Runnable() {
            public void run() {
                listener.onSizeChanged(width, height, oldWidth, oldHeight);
            }
        });
    }
}
