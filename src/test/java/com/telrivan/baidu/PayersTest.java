/*
 * Tests the pay channels that hand the order to an outside payer service, a wallet, a card payer
 * or a web page. payCenter logs an account in, opens the cashier for an order and taps the channel
 * named by its ID. Each test then drives that channel, and finish closes the result dialog and
 * returns the "code desc" strings the pay callback collected. order and markPaid read and change
 * the shared server State under the server's lock, so each test can check the Action and
 * TotalAmount of the order the server made and can mark it paid at the moment the flow needs.
 */
package com.telrivan.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import com.alipay.android.app.IAlixPay;
import com.alipay.android.app.IRemoteServiceCallback;
import com.baidu.android.pay.BaiduPay;
import com.baidu.bdgame.sdk.core.BaiduSdkFacade;
import com.baidu.bdgame.sdk.core.PayStorage;
import com.baidu.bdgame.sdk.core.ResourceUtil;
import com.baidu.bdgame.sdk.core.SdkSettings;
import com.baidu.platformsdk.CashierDeskActivity;
import com.baidu.platformsdk.LoginActivity;
import com.baidu.platformsdk.PayOrderInfo;
import com.baidu.platformsdk.pay.view.PayChannelItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The pay channels that hand the order to an outside payer or a web page. */
@RunWith(RobolectricTestRunner.class)
public class PayersTest {
    /**
     * The SDK binds to a service with this action. The first test registers a binder for it and
     * the second declares it unbindable.
     */
    private static final String PAYER_ACTION = "com.alipay.android.app.IAlixPay";

    @Test
    public void alipayPaysTheTypedAmountThroughThePayerService() {
        final List<String> paid = new ArrayList<>();
        IAlixPay.Stub payer = new IAlixPay.Stub() {
            public String Pay(String orderInfo) {
                // The regex takes the quoted out_trade_no value from the order string and marks
                // that order paid before answering, so the SDK's later state query finds it paid.
                markPaid(orderInfo.replaceAll(".*out_trade_no=\"([^\"]*)\".*", "$1"));
                paid.add(orderInfo);
                return "resultStatus={9000};memo={done};result={" + orderInfo + "}";
            }

            public void registerCallback(IRemoteServiceCallback callback) {
            }

            public void unregisterCallback(IRemoteServiceCallback callback) {
            }
        };
        // Robolectric hands this stub to any bindService call made with this action and package.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(PAYER_ACTION).setPackage("com.alipay.android.app"),
                new ComponentName("com.alipay.android.app", "Payer"), payer);
        List<String> results = new ArrayList<>();
        // 0 cents leaves the amount to the player, so the test types it into the field.
        TestGame.Screen<CashierDeskActivity> pay = payCenter("acct_PayersTest1", 0, results, "AliPay");
        EditText amount = TestGame.view(pay.get(), "bdp_paycenter_et_othermoney");
        amount.setText("5001");
        TestGame.view(pay.get(), "bdp_paycenter_btn_pay").performClick();
        // An amount of 5001 yuan is refused with a toast, and no order reaches the server.
        assertEquals("The amount may not exceed 5000 yuan", ShadowToast.getTextOfLatestToast());
        assertEquals(null, order("acct_PayersTest1"));
        amount.setText("16.80");
        TestGame.view(pay.get(), "bdp_paycenter_btn_pay").performClick();
        assertEquals(List.of("0 Payment made"), finish(pay, results));
        assertEquals(1, paid.size());
        JSONObject order = order("acct_PayersTest1");
        assertEquals(352, order.optInt("Action"));
        // The typed "16.80" yuan becomes 16.80 × 100 = 1680 cents on the order.
        assertEquals("1680", order.optString("TotalAmount"));
    }

    @Test
    public void alipayWithoutThePayerPromptsToInstallIt() {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(PAYER_ACTION);
        // The install prompt's URL points at the test server's path, so the prompt is shown
        // without reaching an outside host.
        SdkSettings.alipayUpdateUrl = "http://127.0.0.1:" + TestGame.server().port() + "/payer/alipay-update";
        payCenter("acct_PayersTest2", 500, new ArrayList<>(), "AliPay");
        TestGame.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // No order is made when the payer cannot be bound.
        assertEquals(null, order("acct_PayersTest2"));
    }

    @Test
    public void walletPaysTheOrderAndTheServerConfirmsIt() {
        // The BaiduPay instance keeps this state code for the whole process, so it is set back in
        // finally for the other tests.
        BaiduPay.getInstance().setStateCode(0);
        try {
            List<String> results = new ArrayList<>();
            TestGame.Screen<CashierDeskActivity> pay = payCenter("acct_PayersTest3", 700, results, "BaiduPay");
            // The wallet channel makes its order without any further tap, so the test waits for it
            // to appear on the server.
            TestGame.await(() -> order("acct_PayersTest3") != null);
            JSONObject order = order("acct_PayersTest3");
            assertEquals(351, order.optInt("Action"));
            assertEquals("700", order.optString("TotalAmount"));
            // The order is marked paid before finish, so the pay center's polling reports it as
            // made.
            markPaid(order.optString("CashOrderSerial"));
            assertEquals(List.of("0 Payment made"), finish(pay, results));
        } finally {
            BaiduPay.getInstance().setStateCode(2);
        }
    }

    @Test
    public void bankCardOrderCancelledByTheCardPayerFails() {
        List<String> results = new ArrayList<>();
        TestGame.Screen<CashierDeskActivity> pay = payCenter("acct_PayersTest4", 0, results, "BankCardPay");
        // No amount is typed, yet the order is expected at 1000 cents and the card payer's cancel
        // gives -3002.
        TestGame.view(pay.get(), "bdp_paycenter_btn_pay").performClick();
        assertEquals(List.of("-3002 Payment cancelled"), finish(pay, results));
        JSONObject order = order("acct_PayersTest4");
        assertEquals(367, order.optInt("Action"));
        assertEquals("1000", order.optString("TotalAmount"));
    }

    @Test
    public void mo9CreditPageReportsTheUnpaidOrder() {
        List<String> results = new ArrayList<>();
        TestGame.Screen<CashierDeskActivity> pay = payCenter("acct_PayersTest5", 0, results, "Mo9Pay");
        ViewGroup amounts = TestGame.view(pay.get(), "bdp_paycenter_layout_line_feed_panel");
        // The second choice in the amount panel is what yields the 5000-cent order checked below.
        amounts.getChildAt(1).performClick();
        TestGame.view(pay.get(), "bdp_paycenter_btn_pay").performClick();
        webResult(pay.get());
        assertEquals(List.of("-3002 not paid"), finish(pay, results));
        JSONObject order = order("acct_PayersTest5");
        assertEquals(355, order.optInt("Action"));
        assertEquals("5000", order.optString("TotalAmount"));
    }

    @Test
    public void tenpayPageReportsThePaidOrder() {
        List<String> results = new ArrayList<>();
        TestGame.Screen<CashierDeskActivity> pay = payCenter("acct_PayersTest6", 300, results, "TencentPay");
        TestGame.await(() -> order("acct_PayersTest6") != null);
        // Marking the order paid before the link is followed makes the result "Payment made".
        markPaid(order("acct_PayersTest6").optString("CashOrderSerial"));
        webResult(pay.get());
        assertEquals(List.of("0 Payment made"), finish(pay, results));
    }

    /** Logs the account in, opens the pay center for the order (0 cents: the player picks the amount) and taps the channel. */
    private static TestGame.Screen<CashierDeskActivity> payCenter(String name, long cents, List<String> results, String channel) {
        MainActivity game = TestGame.start();
        BaiduSdkFacade.login(game, (code, desc, data) -> { });
        TestGame.Screen<LoginActivity> login = TestGame.screen(LoginActivity.class);
        ((EditText) TestGame.view(login.get(), "edt_account")).setText(name);
        ((EditText) TestGame.view(login.get(), "edt_pass")).setText("secret");
        ((Button) TestGame.view(login.get(), "btn_login")).performClick();
        TestGame.await(() -> login.get().isFinishing());
        login.deliver();
        TestGame.await(() -> PayStorage.load(game) != null);
        PayOrderInfo order = new PayOrderInfo();
        order.setCooperatorOrderSerial("co_" + name);
        order.setProductName("gold");
        order.setTotalPriceCent(cents);
        order.setRatio(10);
        BaiduSdkFacade.pay(game, order, "req", (code, desc, data) -> results.add(code + " " + desc));
        TestGame.Screen<CashierDeskActivity> pay = TestGame.screen(CashierDeskActivity.class);
        List<PayChannelItem> found = new ArrayList<>();
        // find keeps adding to found across the await rounds and is true once any matching item
        // has been seen; the first one is tapped.
        TestGame.await(() -> find(pay.get().getWindow().getDecorView(), channel, found));
        found.get(0).performClick();
        TestGame.await(() -> true);
        return pay;
    }

    /** Follows the link of the web pay page the pay center shows, as the player does. */
    private static void webResult(Activity pay) {
        int id = ResourceUtil.getId(pay, "bdp_paycenter_layout_web");
        // The web layout appears only after the pay tap's round trip, so the test waits for it.
        TestGame.await(() -> pay.findViewById(id) != null);
        WebView web = pay.findViewById(id);
        String url = shadowOf(web).getLastLoadedUrl();
        String html;
        // The page is fetched again over HTTP from the URL the WebView last loaded.
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // The leading .* is greedy, so the last href on the page is taken and its &amp; is turned
        // back into &. A page with no href would leave the whole HTML as the link.
        String link = html.replaceAll("(?s).*href=\"([^\"]*)\".*", "$1").replace("&amp;", "&");
        // The link goes straight to the pay center's WebViewClient, which must claim it for the
        // result to reach the game.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
    }

    /** Closes the pay result dialog; the results ("code text") that reached the game. */
    private static List<String> finish(TestGame.Screen<CashierDeskActivity> pay, List<String> results) {
        int back = ResourceUtil.getId(pay.get(), "btn_back");
        // The pay center polls the order's state on a timer: the clock goes on while it waits.
        TestGame.await(() -> {
            // Each round moves the clock 100 ms so the timed polls can fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(back) != null;
        });
        ShadowDialog.getLatestDialog().findViewById(back).performClick();
        // The activity finishes only after the back click, and deliver then passes its result to
        // the game's callback.
        TestGame.await(() -> pay.get().isFinishing());
        pay.deliver();
        return results;
    }

    /** The server's answers change its state under its own lock. */
    private static void markPaid(String serial) {
        synchronized (TestGame.server()) {
            try {
                TestGame.server().state.markPaid(serial);
            } catch (Exception e) {
                // The server's checked exceptions are rethrown as AssertionError so the tests fail
                // with them.
                throw new AssertionError(e);
            }
        }
    }

    /** The one order the server holds of the account (null without one). */
    private static JSONObject order(String name) {
        synchronized (TestGame.server()) {
            // The account's ID is what the server stores in each order's AccountID.
            String id = TestGame.server().state.find(name).id;
            JSONObject found = null;
            for (JSONObject o : TestGame.server().state.orders.values())
                if (id.equals(o.optString("AccountID"))) {
                    // A second order for the same account fails the test here.
                    assertEquals(null, found);
                    found = o;
                }
            return found;
        }
    }

    private static boolean find(View v, String id, List<PayChannelItem> out) {
        if (v instanceof PayChannelItem && id.equals(((PayChannelItem) v).getChannel().getChannelName()))
            out.add((PayChannelItem) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                find(((ViewGroup) v).getChildAt(i), id, out);
        // The result reflects everything found so far, including earlier calls that shared the
        // same list.
        return !out.isEmpty();
    }
}
