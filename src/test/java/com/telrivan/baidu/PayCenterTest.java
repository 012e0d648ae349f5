/*
 * Drives the SDK's cashier screen end to end under Robolectric. Each test logs an account in
 * through the login screen, seeds the shared TestGame server's State (pay password, bean changes,
 * vouchers) and opens the pay center for an order through BaiduSdkFacade.pay. It then clicks views
 * it looks up by resource name and checks both the screen texts and the orders the server made.
 * The pay callback appends its code, and usually its data, to a list. TestGame.Screen.deliver
 * hands a finished screen's result back to the game before that list is read. The click helpers
 * move the main looper's clock so the SDK's timers and click guard act as they would for a person.
 */
package com.telrivan.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.bdgame.sdk.core.BaiduSdkFacade;
import com.baidu.bdgame.sdk.core.PayController;
import com.baidu.bdgame.sdk.core.PayStorage;
import com.baidu.bdgame.sdk.core.ResourceUtil;
import com.baidu.bdgame.sdk.core.SdkFacade;
import com.baidu.bdgame.sdk.core.SdkSettings;
import com.baidu.platformsdk.CashierDeskActivity;
import com.baidu.platformsdk.LoginActivity;
import com.baidu.platformsdk.PayOrderInfo;
import com.baidu.platformsdk.VisitorBindActivity;
import com.baidu.platformsdk.pay.view.PayChannelItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.State;

@RunWith(RobolectricTestRunner.class)
public class PayCenterTest {
    @Test
    public void cashierOpensWithTheOrderAndTheConfiguredChannels() throws Exception {
        // A named login leaves the pay configuration stored. Clearing the started-activity queue
        // next lets the assertNull below prove that the refused pays opened no screen.
        MainActivity game = login("btn_login", "acct_paycenter_open");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // prices outside the rules are refused before any screen
        List<Object> codes = new ArrayList<>();
        // Both refusals are read right after the calls without idling the looper, so the callback
        // must already have run when pay returns false.
        assertFalse(BaiduSdkFacade.pay(game, order("pc_over", 10000001), "req", (code, desc, data) -> codes.add(code)));
        PayOrderInfo free = order("pc_free", 0);
        // A price of 0 with ratio 10 does open the pay center in the other test class, where the
        // player picks the amount; here ratio 0 is what makes the order refused.
        free.setRatio(0);
        assertFalse(BaiduSdkFacade.pay(game, free, "req", (code, desc, data) -> codes.add(code)));
        assertEquals(List.of(SdkFacade.ERROR_PAY_FAILED, SdkFacade.ERROR_PAY_FAILED), codes);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // a pay start without a screen manager is refused too
        new PayController().startPay(null, null, null, null, false, null, 0, null);
        new PayController().startCardPay(null, null, null, null, null, null);

        // the pay password page: skipping it opens the pay center without the balance it guards
        State state = TestGame.server().state;
        State.Account a = state.find("acct_paycenter_open");
        a.payPassword = "123456";
        // This bean change of Amount 50 is what the tips line reports as the balance of 50 yuan.
        state.beanChanges.add(new JSONObject().put("AccountID", a.id).put("OrderType", 1).put("Amount", 50));
        codes.clear();
        // The order is 250 cents, so the pay line reads 250 / 100 = "2.5 yuan".
        TestGame.Screen<CashierDeskActivity> pay = open(game, order("pc_open", 250), codes);
        Activity act = pay.get();
        // The password page shows only after the SDK's network round trips, so the test waits for
        // its skip button instead of reading at once.
        TestGame.await(() -> find(act, "bdp_paycenter_btn_skp") != null);
        assertEquals("Your account holds 50 yuan. Enter the pay password to use it.", text(act, "bdp_paycenter_tv_account_tips"));
        click(act, "bdp_paycenter_btn_skp");
        TestGame.await(() -> channels(act.getWindow().getDecorView(), new ArrayList<>()).size() > 0);
        assertEquals("Acct: acct_paycenter_open", text(act, "bdp_paycenter_tv_current_account"));
        assertEquals("Pay: 2.5 yuan", text(act, "bdp_paycenter_tv_pay_money"));
        // The password was skipped, so the balance section that needs it stays hidden.
        assertFalse(find(act, "bdp_paycenter_layout_balance_pay").isShown());
        List<String> configured = new ArrayList<>();
        for (int i = 0; i < state.payChannels.length(); i++)
            configured.add(state.payChannels.getJSONObject(i).getString("ID"));
        // BaiduBeanPay is taken out, so the screen must keep that order and show no item for this
        // channel.
        configured.remove("BaiduBeanPay");
        assertEquals(configured, channels(act.getWindow().getDecorView(), new ArrayList<>()));

        // closing asks first; giving up hands the game the cancel
        click(act, "bdp_paycenter_iv_close");
        // The close button only opens a confirmation; the activity finishes once its ensure button
        // is pressed.
        click(ShadowDialog.getLatestDialog(), "bdp_paycenter_btn_dialog_ensure");
        assertTrue(act.isFinishing());
        pay.deliver();
        // The list was cleared before this pay, so entry 0 is the code of this cancel.
        assertEquals(SdkFacade.RESULT_CANCELLED, codes.get(0));

        // A fixed ANDROID_ID is set before the guest registration below, so it runs with a known
        // device ID.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "paycenter-device");
        // A null name skips typing, and the one-key register button creates the guest.
        game = login("btn_one_key_register", null);
        codes.clear();
        // a guest is sent to the visitor bind first; leaving it gives the game the order back
        PayOrderInfo order = order("pc_guest", 100);
        // pay returns true here even though the visitor bind screen is shown instead of the
        // cashier.
        assertTrue(BaiduSdkFacade.pay(game, order, "req", (code, desc, data) -> { codes.add(code); codes.add(data); }));
        TestGame.Screen<VisitorBindActivity> bind = TestGame.screen(VisitorBindActivity.class);
        bind.get().finish();
        bind.deliver();
        // The callback's data must be the order passed in, handed back unchanged after the bind
        // screen closes.
        assertEquals(List.of(SdkFacade.RESULT_CANCELLED, order), codes);

        // an account check that fails offers the way back, also after a turn to landscape
        game = login("btn_login", "acct_paycenter_open");
        String url = SdkSettings.payApiUrl;
        // Nothing listens on port 1 of the loopback address, so the account check fails and the
        // loading bar shows its button.
        SdkSettings.payApiUrl = "http://127.0.0.1:1/";
        try {
            pay = open(game, order("pc_down", 100), codes);
            Activity down = pay.get();
            TestGame.await(() -> loadingButton(down).isShown());
        } finally {
            // The URL is restored right after the failure, so the rotation below must keep the
            // failed state rather than retry against a working server.
            SdkSettings.payApiUrl = url;
        }
        RuntimeEnvironment.setQualifiers("+land");
        pay.target.configurationChange();
        // pay.get() is read again after the configuration change, so the check reads whatever
        // activity the screen holds now.
        assertEquals(ResourceUtil.getString(pay.get(), "bdp_paycenter_tips_back"), loadingButton(pay.get()).getText().toString());
    }

    private static TextView loadingButton(Activity act) {
        // The button is taken by position: the third child of the loading bar layout.
        return (TextView) ((ViewGroup) find(act, "bdp_paycenter_loading_bar")).getChildAt(2);
    }

    @Test
    public void beanPayAfterThePayPassword() throws Exception {
        State state = TestGame.server().state;
        MainActivity game = login("btn_login", "acct_paycenter_bean");
        State.Account a = state.find("acct_paycenter_bean");
        a.payPassword = "123456";
        state.beanChanges.add(new JSONObject().put("AccountID", a.id).put("OrderType", 1).put("Amount", 50));
        List<Object> codes = new ArrayList<>();
        TestGame.Screen<CashierDeskActivity> pay = open(game, order("pc_bean", 100), codes);
        Activity act = pay.get();

        // the pay password page checks the password before the pay center
        TestGame.await(() -> find(act, "bdp_paycenter_et_pwd_input") != null);
        // The wrong password 654321 must be refused with a toast and leave the password page open.
        type(act, "bdp_paycenter_et_pwd_input", "654321");
        click(act, "bdp_paycenter_btn_next");
        TestGame.await(() -> "Wrong pay password".equals(ShadowToast.getTextOfLatestToast()));
        type(act, "bdp_paycenter_et_pwd_input", "123456");
        click(act, "bdp_paycenter_btn_next");

        // the bean part asks the pay password in its dialog
        TestGame.await(() -> find(act, "bdp_non_merge_pay") != null);
        Dialog pwd = ShadowDialog.getLatestDialog();
        assertTrue(pwd.isShowing());
        // Resetting the toasts keeps the earlier "Wrong pay password" from satisfying the wait
        // that follows.
        ShadowToast.reset();
        type(pwd, "bdp_paycenter_input", "000000");
        click(pwd, "bdp_paycenter_btn_dialog_pay");
        TestGame.await(() -> "Wrong pay password".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password keeps the dialog open for another try.
        assertTrue(pwd.isShowing());
        type(pwd, "bdp_paycenter_input", "123456");
        click(pwd, "bdp_paycenter_btn_dialog_pay");
        TestGame.await(() -> !pwd.isShowing());

        JSONObject paid = clickAndPay(act, "bdp_non_merge_pay", state, "pc_bean");
        assertEquals(350, paid.getInt("Action"));
        // BankAmount is the order's 100 cents as a string.
        assertEquals("100", paid.getString("BankAmount"));
        finish(pay, "btn_back");
        // The callback appended the code and then the order, so index 0 is the code and index 1 is
        // the order.
        assertEquals(0, codes.get(0));
        assertEquals("pc_bean", ((PayOrderInfo) codes.get(1)).getCooperatorOrderSerial());
    }

    @Test
    public void voucherChoiceAndMergePay() throws Exception {
        State state = TestGame.server().state;
        MainActivity game = login("btn_login", "acct_paycenter_voucher");
        // The vouchers are 2 and 5 yuan and the order is 500 cents (5 yuan), so v2 covers the
        // whole price.
        state.vouchers.put(state.find("acct_paycenter_voucher").id, List.of(voucher("v1", 2), voucher("v2", 5)));
        List<Object> codes = new ArrayList<>();
        TestGame.Screen<CashierDeskActivity> pay = open(game, order("pc_voucher", 500), codes);
        Activity act = pay.get();
        // the voucher of the order's price is offered first
        TestGame.await(() -> find(act, "bdp_voucher_name") != null && find(act, "bdp_voucher_name").isShown());
        // The name joins the voucher's Amount, formatted with two decimals, and its Expire text as
        // given.
        assertEquals("Voucher of 5.00 yuan (until 12-31)", text(act, "bdp_voucher_name"));
        assertTrue(find(act, "bdp_non_merge_pay").isShown());

        // a smaller voucher leaves the rest to a pay channel
        chooseVoucher(act, 0);
        assertEquals("Voucher of 2.00 yuan (until 12-31)", text(act, "bdp_voucher_name"));
        // With the 2-yuan voucher, 3 yuan remain, so the merge-pay layout and the channel list
        // replace the single pay button.
        assertTrue(find(act, "bdp_merge_pay_layout").isShown());
        assertTrue(find(act, "bdp_paycenter_layout_channel_pay").isShown());
        assertFalse(find(act, "bdp_non_merge_pay").isShown());

        // Index 1 is the 5-yuan voucher again, which brings back the pay button that needs no
        // channel.
        chooseVoucher(act, 1);
        click(act, "bdp_non_merge_pay");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Pay 5.00 yuan with the voucher?", text(ask, "bdp_content_text"));
        click(ask, "bdp_ok");
        TestGame.await(() -> serverOrder(state, "pc_voucher") != null);
        JSONObject made = serverOrder(state, "pc_voucher");
        assertEquals(369, made.getInt("Action"));
        // The made order names the chosen voucher in its ActionInfo.
        assertTrue(made.getString("ActionInfo").contains("v2"));
        // never paid: the SDK asks until its timeout, then tells the game the pay is submitted
        TestGame.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Each round moves the clock 3 seconds. The dialog must differ from the confirmation
            // already shown and carry btn_back, which marks the result dialog.
            return ShadowDialog.getLatestDialog() != ask && find(ShadowDialog.getLatestDialog(), "btn_back") != null;
        });
        finish(pay, "btn_back");
        // The order was never marked paid, so the code differs from the 0 a paid order gives.
        assertEquals(-3003, codes.get(0));
        assertEquals("pc_voucher", ((PayOrderInfo) codes.get(1)).getCooperatorOrderSerial());
    }

    private static JSONObject voucher(String id, int yuan) throws Exception {
        // Amount is in whole yuan, and Expire is shown on the screen exactly as written here.
        return new JSONObject().put("ID", id).put("Amount", yuan).put("Expire", "until 12-31");
    }

    /** Opens the voucher list and takes the voucher at this place. */
    private static void chooseVoucher(Activity act, int index) {
        click(act, "bdp_voucher");
        // The voucher list opens as a popup whose content view is a ListView.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The click is made on the row at this index, so the index must be a row the list has laid
        // out.
        list.performItemClick(list.getChildAt(index), index, index);
        // Idling runs the work the click posted before the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity login(String button, String name) throws Exception {
        MainActivity game = TestGame.start();
        // The login screen follows this request. Its callback is ignored, since the test reads the
        // outcome from the login screen finishing.
        BaiduSdkFacade.sendRequest(game, 1, (code, desc, data) -> { });
        TestGame.Screen<LoginActivity> login = TestGame.screen(LoginActivity.class);
        // With no name the fields stay empty, as the one-key register button needs.
        if (name != null) {
            type(login.get(), "edt_account", name);
            type(login.get(), "edt_pass", "secret");
        }
        click(login.get(), button);
        TestGame.await(() -> login.get().isFinishing());
        login.deliver();
        // the pay configuration is fetched in the background after the handshake
        TestGame.await(() -> PayStorage.load(game) != null);
        return game;
    }

    private static PayOrderInfo order(String serial, long cents) {
        PayOrderInfo order = new PayOrderInfo();
        order.setCooperatorOrderSerial(serial);
        order.setProductName("gold");
        order.setTotalPriceCent(cents);
        // A ratio of 10 is what every order here uses; only the first test sets it to 0.
        order.setRatio(10);
        return order;
    }

    private static TestGame.Screen<CashierDeskActivity> open(MainActivity game, PayOrderInfo order, List<Object> codes) {
        // The callback appends the code and then the data, so each result takes two entries in
        // codes.
        assertTrue(BaiduSdkFacade.pay(game, order, "req", (code, desc, data) -> { codes.add(code); codes.add(data); }));
        return TestGame.screen(CashierDeskActivity.class);
    }

    private static JSONObject serverOrder(State state, String serial) {
        // The server's handlers change State while holding the server object, so the scan holds
        // the same lock.
        synchronized (TestGame.server()) {
            for (JSONObject o : state.orders.values())
                if (serial.equals(o.optString("CooperatorOrderSerial")))
                    return o;
        }
        // Null means the server has made no order for the serial yet.
        return null;
    }

    /**
     * Clicks pay and pays the order the server makes for this serial before the main looper runs
     * again, so the SDK's first order query finds it paid.
     */
    private static JSONObject clickAndPay(Object window, String id, State state, String serial) throws Exception {
        // The half second first gets the click past the SDK's click guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        find(window, id).performClick();
        long end = System.currentTimeMillis() + 10000;
        // The order is made on a server thread, so the loop waits on the wall clock and sleeps for
        // up to 10 seconds. It does not idle the looper, so the SDK's order query cannot run
        // before markPaid.
        while (serverOrder(state, serial) == null) {
            assertTrue("no order", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        state.markPaid(serverOrder(state, serial).getString("CashOrderSerial"));
        // The order is looked up again so the caller sees it after it was marked paid.
        return serverOrder(state, serial);
    }

    /** Waits for the result dialog, closes it with its button and hands the result to the game. */
    private static void finish(TestGame.Screen<CashierDeskActivity> pay, String button) {
        // The await rounds go on until a dialog that carries this button appears.
        TestGame.await(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog(), button) != null);
        click(ShadowDialog.getLatestDialog(), button);
        assertTrue(pay.get().isFinishing());
        pay.deliver();
    }

    private static List<String> channels(View v, List<String> out) {
        // The walk is depth-first and adds a parent before its children, so the list follows the
        // screen's view order.
        if (v instanceof PayChannelItem)
            out.add(((PayChannelItem) v).getChannel().getChannelName());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                channels(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private static View find(Object window, String id) {
        // Any window that is not a Dialog is cast to Activity, so other objects throw
        // ClassCastException.
        View root = window instanceof Dialog ? ((Dialog) window).getWindow().getDecorView() : ((Activity) window).getWindow().getDecorView();
        // findViewById returns null when the view is absent, which the await lambdas use as "not
        // yet".
        return root.findViewById(ResourceUtil.getId(root.getContext(), id));
    }

    /** Clicks as a person would, not within the half second the SDK's click guard drops. */
    private static void click(Object window, String id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        find(window, id).performClick();
        // Idling afterwards runs whatever the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Object window, String id, String text) {
        ((TextView) find(window, id)).setText(text);
    }

    private static String text(Object window, String id) {
        return ((TextView) find(window, id)).getText().toString();
    }
}
