// Stand-in for the outside bank-card pay plugin that CardPayTask hands the order parameter to
// (the code names no such library). It pays nothing: it answers "cancel" (not paid), and "fail" for
// an order without a parameter.
package cardpay;

import android.app.Activity;

public final class CardPayer {
    public interface Listener {
        void onPayResult(String result);
    }

    private CardPayer() {
    }

    public static void pay(Activity activity, String orderParameter, Listener listener) {
        if (orderParameter == null || orderParameter.length() == 0) {
            listener.onPayResult("fail");
        } else {
            listener.onPayResult("cancel");
        }
    }
}
