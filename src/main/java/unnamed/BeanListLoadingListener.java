/*
 * Switches between the bean list and its empty view each time the controller reports a loading
 * change.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.BeanDetailController;
import com.baidu.bdgame.sdk.core.LoadingListener;

/**
 * Shows the bean list, or its empty text when the adapter reports no rows.
 */
public class BeanListLoadingListener implements LoadingListener {
    private BeanDetailController controller;

    public BeanListLoadingListener(BeanDetailController controller) {
        this.controller = controller;
    }

    @Override
    public void onLoadingChanged(boolean empty) {
        // The two views always take opposite states: empty true hides the list and shows the empty
        // view, and false does the reverse.
        BeanDetailController.getListView(controller).setVisibility(empty ? View.GONE : View.VISIBLE);
        BeanDetailController.getEmptyView(controller).setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
