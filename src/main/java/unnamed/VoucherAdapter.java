/*
 * Feeds the selector's voucher list to a drop-down list. Count, item and row all read the list
 * from the selector at each call, so the adapter keeps no copy. Each row is a single padded
 * TextView showing the amount and the expiry text.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.bdgame.sdk.core.ResourceUtil;
import com.baidu.bdgame.sdk.core.Voucher;
import com.baidu.bdgame.sdk.core.VoucherSelector;

/**
 * The vouchers of the drop-down list, one row each: its amount and its expiry.
 */
public class VoucherAdapter extends BaseAdapter {
    private final VoucherSelector selector;

    /**
     * The second argument is ignored.
     */
    public VoucherAdapter(VoucherSelector selector, Object unused) {
        this.selector = selector;
    }

    public int getCount() {
        return VoucherSelector.getVouchers(selector).size();
    }

    public Object getItem(int position) {
        return VoucherSelector.getVouchers(selector).get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list keeps its order.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        // A recycled row is cast straight to TextView, which holds because this adapter only ever
        // creates TextView rows.
        TextView row = convertView == null ? new TextView(context) : (TextView) convertView;
        Voucher voucher = (Voucher) getItem(position);
        // Joins two formatted resource strings: the amount fills the use-voucher string and the
        // voucher's name fills the expiry string.
        row.setText(context.getString(ResourceUtil.getStringId(context, "bdp_paycenter_use_voucher"), voucher.getAmount())
                + context.getString(ResourceUtil.getStringId(context, "bdp_paycenter_voucher_expire"), voucher.getName()));
        // Converts 10 dp to pixels. For example, density 2.0 gives 20 px, and density 1.5 gives
        // 15; the int cast truncates any fraction.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        return row;
    }
}
