package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.bdgame.sdk.core.PayOrder3;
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
        selector.setSelected((PayOrder3) VoucherSelector.getVouchers(selector).get(position));
        selector.dismiss();
    }
}
