/*
 * Caches the views of one order row so they can be filled without searching the layout again.
 * bindView looks each view up once by its resource name, and the static getters return the cached
 * fields. Every getter returns null until bindView has run.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.bdgame.sdk.core.ItemViewHolder;
import com.baidu.bdgame.sdk.core.PayOrderAdapter;
import com.baidu.bdgame.sdk.core.ResourceUtil;

/**
 * The views of one bdp_adapter_pay_order_detail row.
 */
public class OrderViewHolder extends ItemViewHolder {
    private TextView orderNo, amount, date, product, channel, remark;
    private ImageView status, arrow;
    private View row, detail, summary;

    /**
     * Nothing is set here; every field stays null until bindView is called.
     */
    public OrderViewHolder(PayOrderAdapter adapter, Object unused) {
    }

    /**
     * Must be given the inflated row. An id that is missing from that view leaves its field null,
     * and a view of another type throws ClassCastException at the cast.
     */
    @Override
    public void bindView(View view) {
        orderNo = (TextView) find(view, "bdp_order_no");
        amount = (TextView) find(view, "bdp_order_amount");
        date = (TextView) find(view, "bdp_order_date");
        product = (TextView) find(view, "bdp_order_product");
        channel = (TextView) find(view, "bdp_order_channel");
        remark = (TextView) find(view, "bdp_order_remark");
        status = (ImageView) find(view, "bdp_order_status");
        arrow = (ImageView) find(view, "bdp_order_arrow");
        row = find(view, "bdp_order_row");
        detail = find(view, "bdp_order_detail");
        summary = find(view, "bdp_order_summary");
    }

    /**
     * Resolves the name to an id through ResourceUtil.getId with the view's own context, then
     * searches only view and its children.
     */
    static View find(View view, String id) {
        return view.findViewById(ResourceUtil.getId(view.getContext(), id));
    }

    /**
     * The getters are static and take the holder as their argument; each returns the field that
     * bindView set.
     */
    public static TextView getOrderNoView(OrderViewHolder h) {
        return h.orderNo;
    }

    public static TextView getAmountView(OrderViewHolder h) {
        return h.amount;
    }

    public static TextView getDateView(OrderViewHolder h) {
        return h.date;
    }

    public static TextView getProductView(OrderViewHolder h) {
        return h.product;
    }

    public static TextView getChannelView(OrderViewHolder h) {
        return h.channel;
    }

    public static TextView getRemarkView(OrderViewHolder h) {
        return h.remark;
    }

    public static ImageView getStatusIcon(OrderViewHolder h) {
        return h.status;
    }

    public static ImageView getArrowView(OrderViewHolder h) {
        return h.arrow;
    }

    public static View getRowView(OrderViewHolder h) {
        return h.row;
    }

    public static View getDetailPanel(OrderViewHolder h) {
        return h.detail;
    }

    public static View getSummaryPanel(OrderViewHolder h) {
        return h.summary;
    }
}
