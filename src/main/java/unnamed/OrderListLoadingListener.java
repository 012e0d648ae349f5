/*
 * Switches between the order list and its empty view whenever the adapter's loading state changes.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.LoadingListener;
import com.baidu.bdgame.sdk.core.OrderDetailController;

/**
 * Shows the order list, or its empty text when the adapter reports no rows.
 */
public class OrderListLoadingListener implements LoadingListener {
    private OrderDetailController controller;

    public OrderListLoadingListener(OrderDetailController controller) {
        this.controller = controller;
    }

    @Override
    public void onLoadingChanged(boolean empty) {
        // The two views always get opposite visibility, so exactly one of them is shown. GONE
        // rather than INVISIBLE lets the visible one take the freed space.
        OrderDetailController.getListView(controller).setVisibility(empty ? View.GONE : View.VISIBLE);
        OrderDetailController.getEmptyView(controller).setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
