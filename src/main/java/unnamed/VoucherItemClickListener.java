/*
 * Maps a tapped row back to a voucher by its position, makes that voucher the selected one, then
 * closes the selector.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.bdgame.sdk.core.Voucher;
import com.baidu.bdgame.sdk.core.VoucherSelector;

/**
 * A tapped voucher becomes the chosen one and the list closes.
 */
public class VoucherItemClickListener implements AdapterView.OnItemClickListener {
    private final VoucherSelector selector;

    public VoucherItemClickListener(VoucherSelector selector) {
        this.selector = selector;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Indexes the selector's own list; this lines up with the rows because VoucherAdapter
        // reads the same list by position.
        selector.setSelected((Voucher) VoucherSelector.getVouchers(selector).get(position));
        selector.dismiss();
    }
}
