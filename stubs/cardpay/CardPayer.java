// Stand-in for the outside bank-card pay plugin that CardPayTask hands the order parameter to
// (the code names no such library). It answers "cancel" (not paid) unless a test's own call
// setPaid(true) made it answer "success"; an order without a parameter answers "fail".
package cardpay;

import android.app.Activity;

public final class CardPayer {
    public interface Listener {
        void onPayResult(String result);
    }

    private static boolean paid;

    private CardPayer() {
    }

    /** For tests only. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public static void pay(Activity activity, String orderParameter, Listener listener) {
        if (orderParameter == null || orderParameter.length() == 0) {
            listener.onPayResult("fail");
        } else {
            listener.onPayResult(paid ? "success" : "cancel");
        }
    }
}
