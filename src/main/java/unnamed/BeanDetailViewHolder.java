/*
 * Holds the views of one bean detail row for PayRecordAdapter. bindView looks each one up in the
 * inflated row by the given name, and the static getters hand them to the code that fills the row.
 * The constructor sets nothing, so every getter returns null until bindView has run on that
 * holder.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.baidu.bdgame.sdk.core.ItemViewHolder;
import com.baidu.bdgame.sdk.core.PayRecordAdapter;

/**
 * The views of one bdp_adapter_pay_baidu_bean_detail row.
 */
public class BeanDetailViewHolder extends ItemViewHolder {
    /**
     * The text parts of the row. bindView casts each one to TextView, so its name must point to a
     * TextView in the layout.
     */
    private TextView channel, date, serial, amount, content, label;
    /**
     * These are kept as plain View, so any view type under these names is accepted.
     */
    private View expanded, simple, detail;

    /**
     * Both arguments are ignored, and the holder starts empty.
     */
    public BeanDetailViewHolder(PayRecordAdapter adapter, Object unused) {
    }

    @Override
    public void bindView(View view) {
        channel = (TextView) OrderViewHolder.find(view, "bdp_bean_channel");
        date = (TextView) OrderViewHolder.find(view, "bdp_bean_date");
        serial = (TextView) OrderViewHolder.find(view, "bdp_bean_serial");
        amount = (TextView) OrderViewHolder.find(view, "bdp_bean_amount");
        content = (TextView) OrderViewHolder.find(view, "bdp_bean_content");
        label = (TextView) OrderViewHolder.find(view, "bdp_bean_label");
        expanded = OrderViewHolder.find(view, "bdp_bean_expanded");
        simple = OrderViewHolder.find(view, "bdp_bean_simple");
        detail = OrderViewHolder.find(view, "bdp_bean_detail");
    }

    public static TextView getChannel(BeanDetailViewHolder h) {
        return h.channel;
    }

    public static TextView getDate(BeanDetailViewHolder h) {
        return h.date;
    }

    public static TextView getSerial(BeanDetailViewHolder h) {
        return h.serial;
    }

    public static TextView getAmount(BeanDetailViewHolder h) {
        return h.amount;
    }

    public static TextView getContent(BeanDetailViewHolder h) {
        return h.content;
    }

    public static TextView getLabel(BeanDetailViewHolder h) {
        return h.label;
    }

    public static View getExpandedMode(BeanDetailViewHolder h) {
        return h.expanded;
    }

    public static View getSimpleMode(BeanDetailViewHolder h) {
        return h.simple;
    }

    public static View getDetail(BeanDetailViewHolder h) {
        return h.detail;
    }
}
