/*
 * Keeps the notice row's click target in step with a scrolling marquee. Each time the marquee
 * moves to another entry, the row's click listener is replaced, so a tap opens the entry now on
 * show.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.Announcement;
import com.baidu.bdgame.sdk.core.PayHomeController;
import com.baidu.bdgame.sdk.core.ResourceUtil;
import com.baidu.platformsdk.WebActivity;
import com.baidu.platformsdk.pay.view.MarqueeTextView;

/**
 * Follows the notice on show: tapping the notice row opens the link of the one shown, if it has one.
 */
public class NoticeChangeListener implements MarqueeTextView.OnMarqueeChangeListener {
    private final PayHomeController home;

    public NoticeChangeListener(PayHomeController home) {
        this.home = home;
    }

    public void onMarqueeChanged(int position) {
        // The position must be a valid index into the list from accessActivities. The notice is
        // final so that the anonymous listener below can capture it.
        final Announcement notice = (Announcement) PayHomeController.accessActivities(home).get(position);
        View row = home.getView().findViewById(ResourceUtil.getId(home.getContext(), "bdp_paycenter_layout_notice_content"));
        // A null URL sets no listener, so the row stops responding instead of opening the previous
        // notice's link.
        row.setOnClickListener(notice.getUrl() == null ? null : new View.OnClickListener() {
            public void onClick(View v) {
                WebActivity.start(home.getContext(), notice.getContent(), notice.getUrl());
            }
        });
    }
}
