/*
 * Click handler that builds a tel: ACTION_DIAL intent from the number stored on PayCenterView and
 * starts it from the page's activity. ACTION_DIAL only fills in the dialler; it places no call.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.bdgame.sdk.core.PayCenterView;

/**
 * Opens the dialler with the customer service number.
 */
public class CustomerNumberClickListener implements View.OnClickListener {
    private final PayCenterView page;

    public CustomerNumberClickListener(PayCenterView page) {
        this.page = page;
    }

    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + PayCenterView.getCustomerNumber()));
        page.getActivity().startActivity(intent);
    }
}
