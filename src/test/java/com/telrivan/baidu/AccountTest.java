/*
 * Robolectric tests that drive the account screens end to end against the test server's state.
 * Each test starts the game and seeds accounts in that state. It then signs in through the login
 * screen and clicks through the upgrade, password, guest bind, convert and phone-bind screens.
 * Checks cover on-screen text, toasts, broadcasts and server fields. The signIn helper leaves the
 * login screen open so a test can keep clicking on it. The login helper instead waits for the
 * screen to finish and delivers its result, returning the recorded callback codes.
 */
package com.telrivan.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.bdgame.sdk.core.BaiduSdkFacade;
import com.baidu.bdgame.sdk.core.ResourceUtil;
import com.baidu.bdgame.sdk.core.SdkFacade;
import com.baidu.bdgame.sdk.core.SdkSettings;
import com.baidu.platformsdk.BindPhoneActivity;
import com.baidu.platformsdk.LoginActivity;
import com.baidu.platformsdk.ModifyPasswordActivity;
import com.baidu.platformsdk.VisitorBindActivity;
import com.baidu.platformsdk.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.State;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Test
    public void upgradeAfterLogin() {
        MainActivity game = TestGame.start();
        shadowOf(game.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_READY);
        State.Account a = TestGame.server().state.register("acct_account_up91", "pw", false);
        // With the upgrade flag set, the login stops at the upgrade prompt instead of finishing,
        // as the await below expects.
        a.type = 2;
        a.upgrade = true;
        final List<Integer> codes = new ArrayList<>();
        TestGame.Screen<LoginActivity> login = signIn(game, codes, "btn_other_login_91", a.name, "pw");
        // signIn leaves the login activity open, so this one activity is checked through the
        // prompt and the done tip.
        Activity act = login.get();
        TestGame.await(() -> "Upgrade your account".equals(text(act, "txt_title")));
        assertEquals("Upgrade acct_account_up91 to a passport account to keep using it.", text(act, "txt_content"));
        TestGame.view(act, "txt_upgrade").performClick();
        TestGame.await(() -> "Upgrade done".equals(text(act, "txt_title")));
        // The server clears the account's upgrade flag once the upgrade succeeds.
        assertFalse(a.upgrade);
        TestGame.view(act, "txt_ok").performClick();
        // OK only finishes the activity; the callback sees nothing until deliver, after which
        // exactly one code, 0, has been recorded.
        assertTrue(act.isFinishing());
        login.deliver();
        assertEquals(List.of(0), codes);
        assertTrue(BaiduSdkFacade.isLoggedIn(game));
    }

    @Test
    public void upgradeWithoutSmsAfterGivingUpOnce() {
        MainActivity game = TestGame.start();
        State.Account a = TestGame.server().state.register("acct_account_updk", "pw", false);
        // Same flow with a type 1 account and no SIM state set, after one round of giving up.
        a.type = 1;
        a.upgrade = true;
        final List<Integer> codes = new ArrayList<>();
        TestGame.Screen<LoginActivity> login = signIn(game, codes, "btn_other_login_dk", a.name, "pw");
        Activity act = login.get();
        TestGame.await(() -> "Upgrade your account".equals(text(act, "txt_title")));
        // Giving up returns to the login screen at its first page, so the panel must be opened and
        // the form filled again.
        TestGame.view(act, "txt_giveup").performClick();
        TestGame.view(act, "btn_other_login_dk").performClick();
        ((EditText) TestGame.view(act, "edt_account")).setText(a.name);
        ((EditText) TestGame.view(act, "edt_pass")).setText("pw");
        TestGame.view(act, "btn_login").performClick();
        // The flag is still set, so the second login shows the prompt again.
        TestGame.await(() -> "Upgrade your account".equals(text(act, "txt_title")));
        TestGame.view(act, "txt_upgrade").performClick();
        TestGame.await(() -> "Upgrade done".equals(text(act, "txt_title")));
        assertFalse(a.upgrade);
        TestGame.view(act, "txt_ok").performClick();
        login.deliver();
        // Giving up added no code; the only code recorded is the 0 from the final success.
        assertEquals(List.of(0), codes);
    }

    @Test
    public void changePassword() {
        MainActivity game = TestGame.start();
        State.Account a = TestGame.server().state.register("acct_account_pw", "old1", false);
        a.type = 1;
        // The login helper waits for the login screen to finish and returns the codes it recorded;
        // a single 0 means the sign-in succeeded.
        assertEquals(List.of(0), login(game, "btn_other_login_dk", "acct_account_pw", "old1"));
        assertTrue(SdkFacade.getInstance().changePassword(game));
        TestGame.Screen<ModifyPasswordActivity> screen = TestGame.screen(ModifyPasswordActivity.class);
        Activity act = screen.get();
        ((EditText) TestGame.view(act, "edt_old_pwd")).setText("wrong");
        ((EditText) TestGame.view(act, "edt_new_pwd")).setText("new2");
        TestGame.view(act, "btn_ok").performClick();
        TestGame.await(() -> "The old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) TestGame.view(act, "edt_old_pwd")).setText("old1");
        // the keyboard's Enter in the one-line field adds nothing to the new password
        TestGame.view(act, "edt_new_pwd").dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TestGame.view(act, "btn_ok").performClick();
        TestGame.await(() -> "The password is changed.".equals(text(act, "txt_tip")));
        // The server now holds the new password, and the tip screen names the account whose
        // password changed.
        assertEquals("new2", a.password);
        assertEquals("acct_account_pw", text(act, "txt_account"));
    }

    @Test
    public void guestBindsAnAccount() {
        // a device of its own: the server makes a few guests a day per device
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "account-guest-device");
        MainActivity game = TestGame.start();
        // With no name given, signIn only clicks the one-key register button, which signs in a new
        // guest.
        assertEquals(List.of(0), login(game, "btn_one_key_register", null, null));
        assertTrue(SdkFacade.getInstance().getCurrentUser(game).isGuest());
        final List<Integer> codes = new ArrayList<>();
        assertTrue(SdkFacade.getInstance().startVisitorBind(game, (code, desc, data) -> codes.add(code)));
        TestGame.Screen<VisitorBindActivity> screen = TestGame.screen(VisitorBindActivity.class);
        Activity act = screen.get();
        String name = "acct_account_guest@mail.com";
        sendBindCode(act, name);
        ((EditText) TestGame.view(act, "edt_password")).setText("pw1");
        ((EditText) TestGame.view(act, "edt_verifycode")).setText("x");
        ((EditText) TestGame.view(act, "actv_account")).setText("other@mail.com");
        assertFalse(TestGame.view(act, "btn_complete").isEnabled());
        ((EditText) TestGame.view(act, "actv_account")).setText(name);
        TestGame.view(act, "btn_complete").performClick();
        // The placeholder code is refused with a toast, and the screen stays open for a retry.
        TestGame.await(() -> "The code is wrong".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) TestGame.view(act, "edt_verifycode")).setText(TestGame.server().state.codes.get("bind:" + name));
        TestGame.view(act, "btn_complete").performClick();
        TestGame.await(() -> str(act, "bdp_account_visitor_bind_success_tip").equals(text(act, "txt_tip")));
        assertEquals(str(act, "bdp_account_visitor_bind_success_remark_mail"), text(act, "txt_remark"));
        TestGame.view(act, "btn_ok").performClick();
        assertTrue(act.isFinishing());
        screen.deliver();
        assertEquals(List.of(0), codes);
        assertFalse(SdkFacade.getInstance().getCurrentUser(game).isGuest());
        // The bind also broadcasts the guest-upgrade action; broadcast scans every broadcast
        // recorded so far.
        assertTrue(broadcast(SdkFacade.GUEST_UPGRADE_INTENT_ACTION));
        assertEquals("pw1", TestGame.server().state.find(name).password);
        // the bind's auto-login sign signs the bound account in by itself next time
        BaiduSdkFacade.logout(game);
        // All-null arguments mean no panel click and no typing, so only the stored sign can
        // produce this 0.
        assertEquals(List.of(0), login(game, null, null, null));
    }

    @Test
    public void memberConvertsAndQueriesTheUpgrade() {
        MainActivity game = TestGame.start();
        TestGame.server().state.register("acct_account_dk", "pw", false).type = 1;
        assertEquals(List.of(0), login(game, "btn_other_login_dk", "acct_account_dk", "pw"));
        final List<Object> results = new ArrayList<>();
        // The upgrade query answers through its callback later, hence the await before checking
        // for the single 0.
        assertTrue(SdkFacade.getInstance().upgradeGuestAccount(game, (code, desc, data) -> results.add(code)));
        TestGame.await(() -> results.size() == 1);
        assertEquals(List.of(0), results);
        // The convert result is appended to the same list, so the end expects two zeros.
        assertTrue(SdkFacade.getInstance().startAccountConvert(game, (code, desc, data) -> results.add(code)));
        TestGame.Screen<VisitorBindActivity> screen = TestGame.screen(VisitorBindActivity.class);
        Activity act = screen.get();
        // The convert flow reuses the bind activity, told apart by its title string.
        assertEquals(str(act, "bdp_account_visitor_bind_title_not_baidu"), text(act, "txt_title"));
        String name = "acct_account_convert@mail.com";
        sendBindCode(act, name);
        ((EditText) TestGame.view(act, "edt_password")).setText("pw2");
        ((EditText) TestGame.view(act, "edt_verifycode")).setText(TestGame.server().state.codes.get("bind:" + name));
        TestGame.view(act, "btn_complete").performClick();
        TestGame.await(() -> "Account converted".equals(text(act, "txt_title")));
        TestGame.view(act, "txt_ok").performClick();
        assertTrue(act.isFinishing());
        screen.deliver();
        assertEquals(List.of(0, 0), results);
        assertTrue(broadcast(SdkFacade.CONVERT_ACCOUNT_INTENT_ACTION));
    }

    @Test
    public void bindPhoneAfterTheMailCheck() {
        MainActivity game = TestGame.start();
        // a DK account with a mail and no phone
        State.Account a = TestGame.server().state.register("acct_account_dk@mail.com", "pw", false);
        a.type = 1;
        assertEquals(List.of(0), login(game, "btn_other_login_dk", a.name, "pw"));
        // With a mail but no phone, the unverified entry is refused and the verified one opens the
        // screen.
        assertFalse(SdkFacade.getInstance().bindPhoneUnverified(game));
        assertTrue(SdkFacade.getInstance().bindPhoneVerified(game));
        Activity act = TestGame.screen(BindPhoneActivity.class).get();
        TestGame.view(act, "btn_get_verifycode").performClick();
        // The bound mail shows masked: six characters of the local part, three dots, then the
        // domain.
        TestGame.await(() -> "acct_a...@mail.com".equals(text(act, "txt_binded_mail")));
        ((EditText) TestGame.view(act, "edt_verifycode")).setText("x");
        TestGame.view(act, "btn_next").performClick();
        TestGame.await(() -> "The code is wrong".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) TestGame.view(act, "edt_verifycode")).setText(TestGame.server().state.codes.get("mail:" + a.id));
        TestGame.view(act, "btn_next").performClick();
        // The new-phone form has appeared once its phone field exists.
        TestGame.await(() -> act.findViewById(ResourceUtil.getId(act, "edt_phone_no")) != null);
        bindNewPhone(act, "13900000091");
        assertEquals("13900000091", a.phone);
    }

    @Test
    public void bindPhoneAfterTheOldPhoneCheck() {
        MainActivity game = TestGame.start();
        State.Account a = TestGame.server().state.register("acct_account_phone", "pw", false);
        a.type = 1;
        a.phone = "13800000031";
        assertEquals(List.of(0), login(game, "btn_other_login_dk", a.name, "pw"));
        assertTrue(SdkFacade.getInstance().bindPhoneVerified(game));
        Activity act = TestGame.screen(BindPhoneActivity.class).get();
        TestGame.view(act, "btn_get_verifycode").performClick();
        // The old phone shows masked, keeping its first three and last four digits.
        TestGame.await(() -> "138****0031".equals(text(act, "txt_binded_phone")));
        ((EditText) TestGame.view(act, "edt_verifycode")).setText(TestGame.server().state.codes.get("oldphone:" + a.id));
        TestGame.view(act, "btn_next").performClick();
        TestGame.await(() -> str(act, "bdp_account_bind_phone_new_title").equals(text(act, "txt_title")));
        bindNewPhone(act, "13800000032");
        assertEquals("13800000032", a.phone);
    }

    @Test
    public void bindPhoneAtOnceWithoutPhoneOrMail() {
        MainActivity game = TestGame.start();
        TestGame.server().state.register("acct_account_nophone", "pw", false).type = 1;
        assertEquals(List.of(0), login(game, "btn_other_login_dk", "acct_account_nophone", "pw"));
        // With neither phone nor mail, the verified entry is refused and the unverified one opens
        // the new-phone form directly.
        assertFalse(SdkFacade.getInstance().bindPhoneVerified(game));
        assertTrue(SdkFacade.getInstance().bindPhoneUnverified(game));
        Activity direct = TestGame.screen(BindPhoneActivity.class).get();
        bindNewPhone(direct, "13800000033");
        assertEquals("13800000033", TestGame.server().state.find("acct_account_nophone").phone);
    }

    @Test
    public void bindPhoneOfAPassportAccountOnTheWeb() {
        MainActivity game = TestGame.start();
        // A null panel skips the click, so the name and password go into the login screen's
        // default form.
        assertEquals(List.of(0), login(game, null, "acct_account_passport", "pw"));
        // For this account the call starts a web activity instead of a native screen; its url
        // extra must begin with the security URL followed by the t parameter.
        assertTrue(SdkFacade.getInstance().bindPhoneUnverified(game));
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith(SdkSettings.securityUrl + "&t="));
    }

    /** Sends the code to the phone, types it and submits: the success tip shows the masked phone. */
    private static void bindNewPhone(Activity act, String phone) {
        ((EditText) TestGame.view(act, "edt_phone_no")).setText(phone);
        TestGame.view(act, "btn_get_verifycode").performClick();
        TestGame.await(() -> TestGame.view(act, "txt_sent_tip").getVisibility() == View.VISIBLE);
        ((EditText) TestGame.view(act, "edt_verifycode")).setText(TestGame.server().state.codes.get("phone:" + phone));
        TestGame.view(act, "btn_submit").performClick();
        TestGame.await(() -> str(act, "bdp_account_bind_phone_success_tip").equals(text(act, "txt_tip")));
        // For an 11-digit number, substring(0, 3) keeps the first three digits and substring(7)
        // keeps the last four, so four asterisks replace the middle four.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(act, "txt_account"));
    }

    /**
     * Types the account, requests its code and waits for the sent tip, which must be the mail
     * variant because every name passed in here is a mail address.
     */
    private static void sendBindCode(Activity act, String name) {
        ((EditText) TestGame.view(act, "actv_account")).setText(name);
        TestGame.view(act, "btn_get_verifycode").performClick();
        TestGame.await(() -> TestGame.view(act, "txt_sent_tip").getVisibility() == View.VISIBLE);
        assertEquals(str(act, "bdp_account_visitor_bind_sent_tip_mail"), text(act, "txt_sent_tip"));
    }

    /**
     * Checks only the action of each broadcast Robolectric recorded; order and extras are ignored.
     */
    private static boolean broadcast(String action) {
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            if (action.equals(i.getAction()))
                return true;
        return false;
    }

    private static String str(Activity act, String name) {
        return act.getString(ResourceUtil.getStringId(act, name));
    }

    /**
     * Returns null for a missing id or a non-text view, so an await on it keeps polling instead of
     * throwing.
     */
    private static String text(Activity act, String id) {
        View v = act.findViewById(ResourceUtil.getId(act, id));
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    /** Logs in through the sign-in screen: clicks the button (a panel or the one-key login), then logs in with the name if given. */
    private static List<Integer> login(MainActivity game, String panel, String name, String password) {
        final List<Integer> codes = new ArrayList<>();
        TestGame.Screen<LoginActivity> login = signIn(game, codes, panel, name, password);
        // Waits until the login activity is finishing; deliver then passes its result, so the
        // callback records the code before the list is returned.
        TestGame.await(() -> login.get().isFinishing());
        login.deliver();
        return codes;
    }

    private static TestGame.Screen<LoginActivity> signIn(MainActivity game, List<Integer> codes, String panel, String name, String password) {
        // Each login result code is appended to the caller's list, which lets a test count results
        // across several screens.
        BaiduSdkFacade.login(game, (code, desc, data) -> codes.add(code));
        TestGame.Screen<LoginActivity> login = TestGame.screen(LoginActivity.class);
        // A null panel skips the click and a null name skips typing, leaving the screen's current
        // form or the stored sign to decide the login.
        if (panel != null)
            TestGame.view(login.get(), panel).performClick();
        if (name != null) {
            ((EditText) TestGame.view(login.get(), "edt_account")).setText(name);
            ((EditText) TestGame.view(login.get(), "edt_pass")).setText(password);
            TestGame.view(login.get(), "btn_login").performClick();
        }
        return login;
    }
}
