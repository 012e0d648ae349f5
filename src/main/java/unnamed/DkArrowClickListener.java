/*
 * Arrow click handler for the DK panel, wired to its focus holder, arrow icon and history layout.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.DkLoginView;

public class DkArrowClickListener extends ArrowClickListener {
    public DkArrowClickListener(DkLoginView view) {
        super(view, DkLoginView.getFocusHolder(view), DkLoginView.getArrowIcon(view), DkLoginView.getHistoryLayout(view));
    }
}
