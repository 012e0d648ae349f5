/*
 * Drives the pay center through its card and balance channels against the test server's shared
 * state, one account per test. Each test signs in through payCenter, which sets the account field
 * and leaves a 10 yuan order open. choose, shown and dialog then wait for the next page or dialog
 * before the test fills it in and taps it. The server's orders, SMS codes, saved cards and
 * balances are read and seeded through state(), so a test can check what the client sent and steer
 * what the server answers. result moves the result page's polling forward and returns the codes
 * the game's pay callback received.
 */
package com.telrivan.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.bdgame.sdk.core.BaiduSdkFacade;
import com.baidu.bdgame.sdk.core.BalanceDialog;
import com.baidu.bdgame.sdk.core.ClickGuard;
import com.baidu.bdgame.sdk.core.CreditManageDialog;
import com.baidu.bdgame.sdk.core.PayInfoDialog;
import com.baidu.bdgame.sdk.core.PayResultDialog;
import com.baidu.bdgame.sdk.core.PayStorage;
import com.baidu.bdgame.sdk.core.ResourceUtil;
import com.baidu.bdgame.sdk.core.VerifyCreditPhoneDialog;
import com.baidu.bdgame.sdk.core.VerifyPayPwdDialog;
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
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.State;

/** The card and balance channels of the pay center: credit card, recharge card, game card, 91 beans, Kubi. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {
    /**
     * Result codes the game's callbacks receive. open clears the list, so result returns only the
     * codes of the current payment and not those of the sign-in.
     */
    private final List<Integer> codes = new ArrayList<>();
    /**
     * The signed-in account, set by payCenter. open and order() both read it, so payCenter must
     * run before either of them.
     */
    private State.Account account;
    private MainActivity game;

    /**
     * Every call goes through the running test server, so the tests see the same state objects the
     * server reads and changes.
     */
    private static State state() {
        return TestGame.server().state;
    }

    /** Signs the account in, waits for the pay configuration and opens the pay center for a 10 yuan order. */
    private TestGame.Screen<CashierDeskActivity> payCenter(String user) {
        game = TestGame.start();
        BaiduSdkFacade.login(game, (code, desc, data) -> codes.add(code));
        TestGame.Screen<LoginActivity> login = TestGame.screen(LoginActivity.class);
        ((EditText) TestGame.view(login.get(), "edt_account")).setText(user);
        ((EditText) TestGame.view(login.get(), "edt_pass")).setText("secret");
        TestGame.view(login.get(), "btn_login").performClick();
        // The login screen finishing marks the sign-in as done; deliver then hands its result back
        // to the game.
        TestGame.await(() -> login.get().isFinishing());
        login.deliver();
        // The pay center is opened only once the pay configuration has been stored after the
        // sign-in.
        TestGame.await(() -> PayStorage.load(game) != null);
        account = state().find(user);
        // 1000 cents is the 10 yuan order every test pays unless it opens another one.
        return open(1000);
    }

    /** Opens the pay center for an order of these cents (0: the player types the amount). */
    private TestGame.Screen<CashierDeskActivity> open(long cents) {
        PayOrderInfo order = new PayOrderInfo();
        // The serial carries the account name, and each test signs in with its own name, so orders
        // from different tests differ.
        order.setCooperatorOrderSerial("g-" + account.name);
        order.setProductName("Sword");
        order.setTotalPriceCent(cents);
        order.setRatio(10);
        codes.clear();
        BaiduSdkFacade.pay(game, order, "x", (code, desc, data) -> codes.add(code));
        return TestGame.screen(CashierDeskActivity.class);
    }

    /** Taps a view. The SDK's click guard keeps the virtual uptime of the last tap, which Robolectric sets back for each test. */
    private static void tap(View v) {
        // The field is set again before every tap, not once per test, so a second tap in the same
        // test is not held back by the first.
        ReflectionHelpers.setStaticField(ClickGuard.class, "lastClick", -1000L);
        v.performClick();
    }

    /** Taps the channel in the pay center's list. */
    private static void choose(Activity pay, String channel) {
        ArrayList<View> found = new ArrayList<>();
        TestGame.await(() -> {
            // findViewsWithText matches views whose text contains the channel name, ignoring case,
            // and appends to found on every poll. Only PayChannelItem rows are kept, so a label
            // with the same words elsewhere on the page is never tapped.
            pay.getWindow().getDecorView().findViewsWithText(found, channel, View.FIND_VIEWS_WITH_TEXT);
            found.removeIf(v -> !(v instanceof PayChannelItem));
            return !found.isEmpty();
        });
        // The first matching row is tapped; duplicates added by later polls make no difference.
        tap(found.get(0));
    }

    /** The view of the screen once the page that holds it is shown. */
    private static <V extends View> V shown(Activity a, String id) {
        // The page is built only after a channel or button is tapped, so the id is looked up
        // repeatedly until the view exists.
        TestGame.await(() -> a.findViewById(ResourceUtil.getId(a, id)) != null);
        return TestGame.view(a, id);
    }

    private static <D extends Dialog> D dialog(Class<D> type) {
        // Both type and isShowing are checked: the latest dialog can be an earlier one that is
        // still shown, or one of the right type that has already been dismissed.
        TestGame.await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    private static <V extends View> V in(Dialog dialog, String id) {
        // ResourceUtil resolves the id name in the dialog's own context before the lookup.
        return dialog.findViewById(ResourceUtil.getId(dialog.getContext(), id));
    }

    private static String string(Activity a, String name) {
        return ResourceUtil.getString(a, name);
    }

    /** The order the server created for this test's account, or null. */
    private JSONObject order() {
        // The server also changes the orders map, so the map is iterated under the server's lock,
        // as kubiPay does when it removes an order.
        synchronized (TestGame.server()) {
            // Returns the first order of this account, so a test that pays twice must remove the
            // first order before it looks for the second.
            for (JSONObject o : state().orders.values())
                if (account.id.equals(o.optString("AccountID")))
                    return o;
        }
        return null;
    }

    /** Lets the result page poll the order until it is paid or its time is up, closes it and returns what the game got. */
    private List<Integer> result(TestGame.Screen<CashierDeskActivity> pay) {
        TestGame.await(() -> {
            // Each poll moves the main looper 61 seconds ahead, so the result page's timers fire
            // until PayResultDialog appears.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            return ShadowDialog.getLatestDialog() instanceof PayResultDialog;
        });
        // Leaving the result dialog closes the pay center; deliver then passes its result to the
        // game's pay callback, which adds it to codes.
        tap(in(ShadowDialog.getLatestDialog(), "btn_back"));
        pay.deliver();
        return codes;
    }

    /**
     * Fills in a fixed expiry, security code and phone, so only the card number decides whether
     * the form passes.
     */
    private static void creditForm(Activity pay, String number) {
        ((EditText) shown(pay, "edt_credit_number")).setText(number);
        ((EditText) TestGame.view(pay, "edt_credit_valid")).setText("1230");
        ((EditText) TestGame.view(pay, "edt_credit_code")).setText("123");
        ((EditText) TestGame.view(pay, "edt_credit_phone")).setText("13800000000");
        tap(TestGame.view(pay, "btn_pay"));
    }

    /**
     * A 15 digit number is turned away on the client with the card-details toast and no order. The
     * 16 digit number creates the order and the SMS dialog, and after payment the server keeps the
     * card with its last four digits, 1111.
     */
    @Test
    public void creditCardNewCardWithTheBankCode() throws Exception {
        TestGame.Screen<CashierDeskActivity> pay = payCenter("acct_cards_credit1");
        choose(pay.get(), "Credit card");
        creditForm(pay.get(), "411111111111111");
        assertEquals(string(pay.get(), "bdp_paycenter_tip_credit_card_codeordate_error"), ShadowToast.getTextOfLatestToast());
        assertNull(order());
        creditForm(pay.get(), "4111111111111111");
        VerifyCreditPhoneDialog sms = dialog(VerifyCreditPhoneDialog.class);
        JSONObject order = order();
        state().markPaid(order.getString("CashOrderSerial")); // the bank pays once the code confirms the order
        ((EditText) in(sms, "edt_credit_code")).setText(state().codes.get(order.getString("BankOrderSerial")));
        tap(in(sms, "bdp_paycenter_btn_dialog_pay"));
        // 0 is what the game receives once the polled order is seen as paid.
        assertEquals(List.of(0), result(pay));
        assertTrue(order.optBoolean("SmsConfirmed"));
        assertEquals("1111", state().cards.get(account.id).get(0).getString("CardLast"));
    }

    /**
     * The account and its 2 yuan voucher exist before sign-in, so the voucher is there from the
     * start. The saved cards are added after the pay center opens and still appear, so the list is
     * fetched when the channel is chosen.
     */
    @Test
    public void creditCardSavedCardsRemoveOneAndPayWithTheOther() throws Exception {
        State.Account a = state().register("acct_cards_credit2", "secret", false);
        state().vouchers.put(a.id, List.of(new JSONObject().put("ID", "v1").put("Amount", 2).put("Expire", "12-31")));
        TestGame.Screen<CashierDeskActivity> pay = payCenter("acct_cards_credit2");
        List<JSONObject> saved = new ArrayList<>();
        saved.add(new JSONObject().put("BindId", "C1").put("CardLast", "4444").put("CardName", "VISA"));
        saved.add(new JSONObject().put("BindId", "C2").put("CardLast", "5555").put("CardName", "MasterCard"));
        state().cards.put(account.id, saved);
        choose(pay.get(), "Credit card");
        ViewGroup list = shown(pay.get(), "cccl_choose");
        assertEquals(2, list.getChildCount());
        assertEquals("To pay: 8 yuan", ((TextView) TestGame.view(pay.get(), "txt_pay_money")).getText().toString()); // the rest after the voucher
        tap(TestGame.view(pay.get(), "btn_content_card_manage"));
        CreditManageDialog manage = dialog(CreditManageDialog.class);
        ViewGroup items = in(manage, "bdp_paycenter_layout_card_parent");
        // Removes the last row in the manage dialog, the 5555 card, as the remaining VISA 4444 row
        // shows; the ensure button confirms the removal.
        tap(items.getChildAt(items.getChildCount() - 1).findViewById(ResourceUtil.getId(pay.get(), "bdp_paycenter_credit_remove_bind")));
        tap(in(manage, "bdp_paycenter_btn_dialog_ensure"));
        TestGame.await(() -> list.getChildCount() == 1);
        // The server removed the card from the very list seeded above, so that list's size drops
        // too.
        assertEquals(1, saved.size());
        assertEquals("VISA 4444", ((TextView) list.getChildAt(0)).getText().toString());

        // With one card left, that card is the one used: the order carries its bind id C1.
        tap(TestGame.view(pay.get(), "btn_pay"));
        VerifyCreditPhoneDialog sms = dialog(VerifyCreditPhoneDialog.class);
        JSONObject order = order();
        assertEquals("C1", order.getString("BindId"));
        ((EditText) in(sms, "edt_credit_code")).setText("000000");
        tap(in(sms, "bdp_paycenter_btn_dialog_pay"));
        TestGame.await(() -> "Wrong code".equals(ShadowToast.getTextOfLatestToast()) && sms.isShowing());
        ((EditText) in(sms, "edt_credit_code")).setText(state().codes.get(order.getString("BankOrderSerial")));
        tap(in(sms, "bdp_paycenter_btn_dialog_pay"));
        // Unlike the first test, the order is confirmed by SMS but never marked paid, so the
        // result page keeps polling until its time is up.
        TestGame.await(() -> order.optBoolean("SmsConfirmed"));
        assertEquals(List.of(-3003), result(pay)); // the order stays unpaid: submitted
    }

    /** Picks the card value, enters the number and the password and taps pay. */
    private static void cardForm(Activity pay, int value, String number, String password) {
        // value is the index of the amount button in the panel; 1 picks the second one.
        tap(((ViewGroup) shown(pay, "bdp_paycenter_layout_line_feed_panel")).getChildAt(value));
        ((EditText) TestGame.view(pay, "bdp_paycenter_et_card_number")).setText(number);
        ((EditText) TestGame.view(pay, "bdp_paycenter_et_card_password")).setText(password);
        tap(TestGame.view(pay, "bdp_paycenter_btn_game_card_pay"));
    }

    /**
     * A 16 digit card number is refused with the number error toast, and 17 digits pass.
     * Confirming in the info dialog creates the order, which records 2000 for the second card
     * value against the order's 1000.
     */
    @Test
    public void rechargeCardOrderIsSubmitted() throws Exception {
        TestGame.Screen<CashierDeskActivity> pay = payCenter("acct_cards_phone");
        choose(pay.get(), "Phone card");
        cardForm(pay.get(), 1, "1234567890123456", "123456789012345678");
        assertEquals(string(pay.get(), "bdp_paycenter_pay_card_number_error"), ShadowToast.getTextOfLatestToast());
        cardForm(pay.get(), 1, "12345678901234567", "123456789012345678");
        tap(in(dialog(PayInfoDialog.class), "bdp_paycenter_btn_dialog_ensure"));
        TestGame.await(() -> order() != null);
        assertEquals(List.of("RechargeCardPay", "CMCC", "1000", "2000"), List.of(order().getString("PayID"),
                order().getString("BankId"), order().getString("TotalAmount"), order().getString("BankAmount")));
        assertEquals(List.of(-3003), result(pay));
    }

    /**
     * The first row of the card list is the game card. A 7 digit password is refused and 8 digits
     * pass, and the order records 3000 for the second value against the order's 1000.
     */
    @Test
    public void gameCardOrderIsSubmitted() throws Exception {
        TestGame.Screen<CashierDeskActivity> pay = payCenter("acct_cards_game");
        choose(pay.get(), "Game card");
        assertEquals("Game card", ((TextView) ((ViewGroup) shown(pay.get(), "bdp_paycenter_layout_game_card_list")).getChildAt(0)).getText());
        cardForm(pay.get(), 1, "123456789012345", "1234567");
        assertEquals(string(pay.get(), "bdp_paycenter_pay_card_pwd_error"), ShadowToast.getTextOfLatestToast());
        cardForm(pay.get(), 1, "123456789012345", "12345678");
        tap(in(dialog(PayInfoDialog.class), "bdp_paycenter_btn_dialog_ensure"));
        TestGame.await(() -> order() != null);
        assertEquals(List.of("GameCardPay", "GAME", "1000", "3000"), List.of(order().getString("PayID"),
                order().getString("BankId"), order().getString("TotalAmount"), order().getString("BankAmount")));
        assertEquals(List.of(-3003), result(pay));
    }

    /** Chooses the balance channel with too small a balance, then with enough, and taps the balance page's pay button. */
    private void balancePay(TestGame.Screen<CashierDeskActivity> pay, String channel, java.util.Map<String, Long> balances) {
        // 900 shows in the tip as 9, under the 10 yuan order, so choosing the channel shows
        // BalanceDialog instead of the pay page.
        balances.put(account.id, 900L);
        choose(pay.get(), channel);
        BalanceDialog tooSmall = dialog(BalanceDialog.class);
        assertTrue(((TextView) in(tooSmall, "bdp_paycenter_layout_balance_tips")).getText().toString().contains(" 9 "));
        tap(in(tooSmall, "bdp_paycenter_btn_dialog_close"));
        // The map changed here is the one the server reads, so choosing the channel again picks up
        // the balance of 5000.
        balances.put(account.id, 5000L);
        account.payPassword = "246810"; // set once the pay center has opened without asking for it
        choose(pay.get(), channel);
        tap(shown(pay.get(), "bdp_paycenter_btn_pay"));
    }

    /**
     * The password dialog rejects a wrong password with a toast and creates no order. The password
     * set in balancePay creates an order for the full 1000.
     */
    @Test
    public void bean91PayWithThePassword() throws Exception {
        TestGame.Screen<CashierDeskActivity> pay = payCenter("acct_cards_bean");
        balancePay(pay, "91 bean", state().beans91);
        VerifyPayPwdDialog password = dialog(VerifyPayPwdDialog.class);
        ((EditText) in(password, "bdp_paycenter_input")).setText("135790");
        tap(in(password, "bdp_paycenter_btn_dialog_pay"));
        TestGame.await(() -> "Wrong pay password".equals(ShadowToast.getTextOfLatestToast()) && password.isShowing());
        assertNull(order());
        ((EditText) in(password, "bdp_paycenter_input")).setText("246810");
        tap(in(password, "bdp_paycenter_btn_dialog_pay"));
        TestGame.await(() -> order() != null);
        assertEquals(List.of("Bean91Pay", "1000"), List.of(order().getString("PayID"), order().getString("TotalAmount")));
        assertEquals(List.of(-3003), result(pay));
    }

    /**
     * Here the balance page's pay button leads straight to an order with no password step. A
     * second order opened with no amount lets the player type one instead.
     */
    @Test
    public void kubiPay() throws Exception {
        TestGame.Screen<CashierDeskActivity> pay = payCenter("acct_cards_kubi");
        balancePay(pay, "Kubi", state().coins);
        TestGame.await(() -> order() != null);
        assertEquals(List.of("KubiPay", "1000"), List.of(order().getString("PayID"), order().getString("TotalAmount")));
        assertEquals(List.of(-3003), result(pay));
        synchronized (TestGame.server()) {
            // Removing the first order lets order() find the second one, since order() returns the
            // first match for the account.
            state().orders.values().remove(order());
        }
        account.payPassword = null; // no password page before the pay center
        // Clears the started activities recorded during the first payment, so the screen found
        // next is the new pay center.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        pay = open(0);
        choose(pay.get(), "Kubi");
        ((EditText) shown(pay.get(), "bdp_paycenter_et_money")).setText("16.80");
        tap(TestGame.view(pay.get(), "bdp_paycenter_btn_pay"));
        TestGame.await(() -> order() != null);
        // The 16.80 typed in yuan is sent as 1680 cents.
        assertEquals("1680", order().getString("TotalAmount"));
    }
}
