/*
 * Reads the pay home's activity list on every call rather than copying it, so the count and the
 * text follow that list.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.Announcement;
import com.baidu.bdgame.sdk.core.PayHomeController;
import com.baidu.platformsdk.pay.view.MarqueeTextView;

/**
 * The notices of the pay home's running text.
 */
public class NoticeAdapter implements MarqueeTextView.MarqueeAdapter {
    private final PayHomeController home;

    public NoticeAdapter(PayHomeController home) {
        this.home = home;
    }

    public int getCount() {
        return PayHomeController.accessActivities(home).size();
    }

    public CharSequence getText(int position) {
        // The position must be below getCount, and each item must be an Announcement or the cast
        // throws.
        return ((Announcement) PayHomeController.accessActivities(home).get(position)).getContent();
    }
}
