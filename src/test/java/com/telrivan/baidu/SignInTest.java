/*
 * Robolectric tests of the SDK's sign-in flows on LoginActivity: passport and other-panel logins,
 * relogin with a saved sign or token, third-party sign-in through WebActivity, the guest quota,
 * captchas, login tips and the saved-account history. Each test starts the game and opens the
 * login screen through BaiduSdkFacade.login or sendRequest with an Answer listener. It then works
 * views by resource name through click, type and text, and ends with finish, which clicks, waits
 * for the screen to finish and delivers its result. signedIn turns the game's user name into an
 * account name through the server's token table, so every check of who is signed in goes through
 * server State. gamesSavedLogin must run before TestGame.start, and platformType before the login
 * screen it should affect is opened.
 */
package com.telrivan.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.bdgame.sdk.core.BaiduSdkFacade;
import com.baidu.bdgame.sdk.core.ResourceUtil;
import com.baidu.bdgame.sdk.core.SdkFacade;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.BDPlatformUser;
import com.baidu.platformsdk.LoginActivity;
import com.baidu.platformsdk.WebActivity;
import com.baidu.sapi2.SapiHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.State;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /** What the game's listener got last. */
    private static class Answer implements IResponse {
        /**
         * code starts at 99, so a listener that was never called is easy to tell apart from the
         * success code 0.
         */
        int code = 99;
        Object data;

        /**
         * Keeps only the latest answer. Several tests reuse one Answer across requests, so each
         * assert reads the most recent call.
         */
        public void onResponse(int resultCode, String resultDesc, Object extraData) {
            code = resultCode;
            data = extraData;
        }
    }

    /**
     * Checks two screens. The default one offers the other-account row, and closing it cancels.
     * With BDPlatformType 1, the screen opened through sendRequest uses the tabbed layout and
     * signs in a Bridetra user.
     */
    @Test
    public void loginScreenFollowsThePlatformTypeForLoginAndSwitchAccount() {
        MainActivity game = TestGame.start();
        Answer answer = new Answer();
        BaiduSdkFacade.login(game, answer);
        TestGame.Screen<LoginActivity> login = TestGame.screen(LoginActivity.class);
        assertEquals(View.VISIBLE, TestGame.view(login.get(), "lin_other_account").getVisibility());
        click(login.get(), "img_close");
        login.deliver();
        // Closing with img_close reports RESULT_CANCELLED once the result is delivered.
        assertEquals(SdkFacade.RESULT_CANCELLED, answer.code);

        // The type is set after start but before the next screen opens, and that screen is the one
        // checked for psts_title.
        platformType(1);
        BaiduSdkFacade.sendRequest(game, 7, answer);
        login = TestGame.screen(LoginActivity.class);
        // Looking up psts_title checks that the tabbed layout is in use.
        TestGame.view(login.get(), "psts_title");
        type(login.get(), "edt_account", "acct_signin_tab");
        type(login.get(), "edt_pass", "pw-tab");
        finish(login, "btn_login");
        assertEquals(0, answer.code);
        // The request code 7 passed to sendRequest comes back as the answer's data on success.
        assertEquals(7, answer.data);
        assertEquals(BDPlatformUser.UserType.Bridetra, SdkFacade.getInstance().getCurrentUser(game).getUserType());
        assertEquals("acct_signin_tab", signedIn(game));
    }

    @Test
    public void passportLogin() {
        MainActivity game = TestGame.start();
        Answer answer = new Answer();
        BaiduSdkFacade.login(game, answer);
        TestGame.Screen<LoginActivity> login = TestGame.screen(LoginActivity.class);
        type(login.get(), "edt_pass", "secret");
        // With only a password typed, the login button stays disabled until an account name is
        // typed too.
        assertFalse(TestGame.view(login.get(), "btn_login").isEnabled());
        type(login.get(), "edt_account", "acct_signin_pass");
        finish(login, "btn_login");
        assertEquals(0, answer.code);
        // A passport login answers with the BDPlatformUser itself as data, of type Baidu.
        assertEquals(BDPlatformUser.UserType.Baidu, ((BDPlatformUser) answer.data).getUserType());
        assertEquals("acct_signin_pass", signedIn(game));
    }

    @Test
    public void passportLoginWithoutSession() {
        MainActivity game = TestGame.start();
        Answer answer = new Answer();
        BaiduSdkFacade.login(game, answer);
        TestGame.Screen<LoginActivity> login = TestGame.screen(LoginActivity.class);
        // the SDK's logout drops the session keys of the screen's handshakes, so the tap handshakes first
        BaiduSdkFacade.logout(game);
        type(login.get(), "edt_account", "acct_signin_nosession");
        type(login.get(), "edt_pass", "secret");
        finish(login, "btn_login");
        // The login still succeeds after the logout made while the screen was open.
        assertEquals(0, answer.code);
        assertEquals("acct_signin_nosession", signedIn(game));
    }

    /**
     * For the 91 and DK panels in turn: a password login, then after logout a relogin on the same
     * panel from the saved account. Last comes a wrong password on the 91 panel, which keeps the
     * screen open.
     */
    @Test
    public void ninetyOneAndDkLoginsThenTokenRelogin() {
        MainActivity game = TestGame.start();
        // Each row holds the panel button id, the account name, and the expected UserType constant
        // name.
        String[][] panels = { { "btn_other_login_91", "acct_signin_91", "_91" }, { "btn_other_login_dk", "acct_signin_dk", "Bridetra" } };
        for (String[] panel : panels) {
            Answer answer = new Answer();
            BaiduSdkFacade.sendRequest(game, 1, answer);
            TestGame.Screen<LoginActivity> login = TestGame.screen(LoginActivity.class);
            click(login.get(), panel[0]);
            type(login.get(), "edt_account", panel[1]);
            type(login.get(), "edt_pass", "pw-1");
            finish(login, "btn_login");
            assertEquals(0, answer.code);
            // name() compares the enum constant by its text, _91 for the first panel and Bridetra
            // for the second.
            assertEquals(panel[2], SdkFacade.getInstance().getCurrentUser(game).getUserType().name());
            BaiduSdkFacade.logout(game);

            // the panel offers the saved account with its sign: a token login, no password typed
            BaiduSdkFacade.sendRequest(game, 2, answer);
            login = TestGame.screen(LoginActivity.class);
            click(login.get(), panel[0]);
            // Choosing the panel again fills in the saved account name.
            assertEquals(panel[1], text(login.get(), "edt_account"));
            assertFalse("pw-1".equals(text(login.get(), "edt_pass")));
            finish(login, "btn_login");
            assertEquals(0, answer.code);
            assertEquals(panel[1], signedIn(game));
            BaiduSdkFacade.logout(game);
        }

        // a wrong password is told and the screen stays
        BaiduSdkFacade.sendRequest(game, 3, new Answer());
        TestGame.Screen<LoginActivity> login = TestGame.screen(LoginActivity.class);
        click(login.get(), "btn_other_login_91");
        type(login.get(), "edt_account", "acct_signin_91");
        type(login.get(), "edt_pass", "wrong");
        click(login.get(), "btn_login");
        // The wrong-password toast is matched as a literal string, not through a resource lookup.
        TestGame.await(() -> "The password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        // The screen is not finishing, so no result reaches the listener.
        assertFalse(login.get().isFinishing());
    }

    @Test
    public void thirdPartySignInThroughItsPage() {
        MainActivity game = TestGame.start();
        // Type 2 is set before login, so this screen offers img_qq_login.
        platformType(2);
        Answer answer = new Answer();
        BaiduSdkFacade.login(game, answer);
        TestGame.Screen<LoginActivity> login = TestGame.screen(LoginActivity.class);

        // the page comes back without an identity: the not-bound notice, whose OK returns to login
        thirdPartyPage(login.get(), "");
        // An empty uid leads to a notice with btn_ok rather than a sign-in.
        TestGame.await(() -> find(login.get(), "btn_ok") != null);
        click(login.get(), "btn_ok");

        // A non-empty uid completes the sign-in. The account is named "QQ:" plus the uid, so carol
        // becomes QQ:carol.
        thirdPartyPage(login.get(), "carol");
        TestGame.await(() -> login.get().isFinishing());
        login.deliver();
        assertEquals(0, answer.code);
        assertTrue(((BDPlatformUser) answer.data).isThirdPartyUser());
        assertEquals("QQ:carol", signedIn(game));
    }

    @Test
    public void guestLoginUntilTheDailyQuotaLeadsToRegister() {
        // A fixed ANDROID_ID is set before start, so every guest in this test counts against one
        // device.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "signin-guest-device");
        MainActivity game = TestGame.start();
        BaiduSdkFacade.sendRequest(game, 1, new Answer());
        TestGame.Screen<LoginActivity> named = TestGame.screen(LoginActivity.class);
        type(named.get(), "edt_account", "acct_signin_named");
        type(named.get(), "edt_pass", "pw-n");
        // A named account signs in first, so the history has a real name to offer at the end.
        finish(named, "btn_login");
        int guests = 0;
        // Guest logins repeat until one is refused. The loop ends only through the break, after
        // the quota toast.
        while (true) {
            Answer answer = new Answer();
            BaiduSdkFacade.sendRequest(game, 1, answer);
            TestGame.Screen<LoginActivity> login = TestGame.screen(LoginActivity.class);
            click(login.get(), "btn_one_key_register");
            // Either outcome ends the wait: a finishing screen means another guest was made, and a
            // shown btn_register means the quota is reached.
            TestGame.await(() -> login.get().isFinishing() || find(login.get(), "btn_register") != null);
            if (!login.get().isFinishing()) {
                assertEquals(ResourceUtil.getString(game, "bdp_account_guest_beyond_quota"), ShadowToast.getTextOfLatestToast());
                break;
            }
            login.deliver();
            assertEquals(0, answer.code);
            assertTrue(SdkFacade.getInstance().getCurrentUser(game).isGuest());
            guests++;
        }
        // Three guests succeed on this device before the fourth is refused.
        assertEquals(3, guests);

        // the saved guests have no name to list: the named account is offered, alone
        BaiduSdkFacade.sendRequest(game, 1, new Answer());
        TestGame.Screen<LoginActivity> again = TestGame.screen(LoginActivity.class);
        TestGame.await(() -> "acct_signin_named".equals(text(again.get(), "edt_account")));
        click(again.get(), "img_arrow");
        assertEquals(1, ((ViewGroup) TestGame.view(again.get(), "lin_history")).getChildCount());
    }

    @Test
    public void signInWithATipKeepsTheUserSignedIn() {
        MainActivity game = TestGame.start();
        // The account is registered on the server with type 2 and a two-string notice. The tip's
        // txt_content shows the second string.
        State.Account a = TestGame.server().state.register("acct_signin_tip", "pw-t", false);
        a.type = 2;
        a.notice = new String[] { "Notice", "Maintenance tonight" };
        Answer answer = new Answer();
        BaiduSdkFacade.sendRequest(game, 1, answer);
        TestGame.Screen<LoginActivity> login = TestGame.screen(LoginActivity.class);
        click(login.get(), "btn_other_login_91");
        type(login.get(), "edt_account", a.name);
        type(login.get(), "edt_pass", "pw-t");
        // Only a click here, not finish: the screen waits on the tip, which confirmTip closes.
        click(login.get(), "btn_login");
        confirmTip(login, "Maintenance tonight");
        assertEquals(0, answer.code);
        assertEquals("acct_signin_tip", signedIn(game));

        // the auto-login with the saved sign (36) too
        BaiduSdkFacade.onPause(game);
        // The notice changes before the relogin, so the second tip is known to come from a fresh
        // server answer.
        a.notice = new String[] { "Notice", "Back tomorrow" };
        BaiduSdkFacade.setDebug(game, true);
        BaiduSdkFacade.login(game, answer);
        confirmTip(TestGame.screen(LoginActivity.class), "Back tomorrow");
        assertEquals("acct_signin_tip", signedIn(game));
    }

    @Test
    public void passportAutoLoginKeepsItsBduss() {
        MainActivity game = TestGame.start();
        BaiduSdkFacade.login(game, new Answer());
        TestGame.Screen<LoginActivity> login = TestGame.screen(LoginActivity.class);
        type(login.get(), "edt_account", "acct_signin_bduss");
        type(login.get(), "edt_pass", "secret");
        finish(login, "btn_login");
        // The BDUSS from the typed login is kept, to compare after the automatic relogin.
        String bduss = SdkFacade.getInstance().getCurrentUser(game).getBaiduBDUSS();
        assertFalse(bduss.isEmpty());
        BaiduSdkFacade.logout(game);

        Answer answer = new Answer();
        BaiduSdkFacade.login(game, answer);
        TestGame.Screen<LoginActivity> auto = TestGame.screen(LoginActivity.class);
        // Nothing is typed: the screen finishes by itself through the passport auto-login.
        TestGame.await(() -> auto.get().isFinishing());
        auto.deliver();
        assertEquals(0, answer.code);
        assertEquals(bduss, SdkFacade.getInstance().getCurrentUser(game).getBaiduBDUSS());
        // the switch-account panel still offers the account with its passport sign-in
        BaiduSdkFacade.sendRequest(game, 1, answer);
        TestGame.Screen<LoginActivity> panel = TestGame.screen(LoginActivity.class);
        // The saved entry fills edt_pass with the BDUSS itself.
        TestGame.await(() -> bduss.equals(text(panel.get(), "edt_pass")));
    }

    @Test
    public void autoLoginWithTheSavedSignIn() {
        // Saved before start, so the SDK finds the game's login when it initialises.
        State.Account dk = gamesSavedLogin("acct_signin_auto");
        MainActivity game = TestGame.start();
        try {
            // the game's own saved login, taken over at init
            Answer answer = new Answer();
            BaiduSdkFacade.login(game, answer);
            TestGame.Screen<LoginActivity> login = TestGame.screen(LoginActivity.class);
            TestGame.await(() -> login.get().isFinishing());
            login.deliver();
            assertEquals(0, answer.code);
            assertEquals("acct_signin_auto", signedIn(game));

            // after a restart: the sign saved at the last login
            BaiduSdkFacade.logout(game);
            BaiduSdkFacade.login(game, answer);
            TestGame.Screen<LoginActivity> again = TestGame.screen(LoginActivity.class);
            TestGame.await(() -> again.get().isFinishing());
            again.deliver();
            assertEquals(0, answer.code);
            assertEquals("acct_signin_auto", signedIn(game));

            // an expired sign: told, and the login screen stays for typing
            BaiduSdkFacade.logout(game);
            // Removing every sign that maps to this account invalidates the saved sign on the
            // server.
            TestGame.server().state.signs.values().removeIf(a -> a == dk);
            BaiduSdkFacade.login(game, answer);
            TestGame.Screen<LoginActivity> expired = TestGame.screen(LoginActivity.class);
            TestGame.await(() -> "The saved sign-in has expired, please log in again".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(expired.get().isFinishing());
            // The btn_login lookup checks that the screen is ready for typing.
            TestGame.view(expired.get(), "btn_login");
        } finally {
            // Logout runs even when an assert fails, leaving the game signed out.
            BaiduSdkFacade.logout(game);
        }
    }

    /**
     * A typed sign-in replaces the game's saved DK login. The later auto-login signs in the typed
     * account, and no server token belongs to the DK account.
     */
    @Test
    public void theGamesSavedLoginOnlyWhileAutoLoginIsOnAndUntilAnotherSignIn() {
        State.Account dk = gamesSavedLogin("acct_signin_game");
        MainActivity game = TestGame.start();
        // With setDebug(false), the screen waits for typing despite the saved login.
        BaiduSdkFacade.setDebug(game, false);
        Answer answer = new Answer();
        BaiduSdkFacade.login(game, answer);
        TestGame.Screen<LoginActivity> typed = TestGame.screen(LoginActivity.class);
        type(typed.get(), "edt_account", "acct_signin_other");
        type(typed.get(), "edt_pass", "pw-o");
        finish(typed, "btn_login");
        assertEquals("acct_signin_other", signedIn(game));

        BaiduSdkFacade.onPause(game);
        // onPause, then setDebug(true), before login lets the next screen finish without input.
        BaiduSdkFacade.setDebug(game, true);
        BaiduSdkFacade.login(game, answer);
        TestGame.Screen<LoginActivity> auto = TestGame.screen(LoginActivity.class);
        TestGame.await(() -> auto.get().isFinishing());
        auto.deliver();
        assertEquals("acct_signin_other", signedIn(game));
        // No token maps to the saved account, so its login was never used.
        assertFalse(TestGame.server().state.tokens.containsValue(dk));
    }

    @Test
    public void registerThenSignInAgainThroughTheCaptcha() {
        MainActivity game = TestGame.start();
        Answer answer = new Answer();
        BaiduSdkFacade.login(game, answer);
        TestGame.Screen<LoginActivity> login = TestGame.screen(LoginActivity.class);
        click(login.get(), "btn_username_register");
        type(login.get(), "edt_account", "acct_signin_reg");
        // A five-character password keeps btn_register disabled, and the seven-character one typed
        // next enables it.
        type(login.get(), "edt_pass", "12345");
        assertFalse(TestGame.view(login.get(), "btn_register").isEnabled());
        type(login.get(), "edt_pass", "secret1");
        click(login.get(), "btn_register");
        // The first register click asks for a captcha, and the second click, inside finish,
        // submits it.
        solveCaptcha(login.get());
        finish(login, "btn_register");
        assertEquals(0, answer.code);
        assertEquals("acct_signin_reg", signedIn(game));
        BaiduSdkFacade.logout(game);

        // a wrong password, then the captcha the passport sign-in asks for
        BaiduSdkFacade.sendRequest(game, 4, answer);
        TestGame.Screen<LoginActivity> again = TestGame.screen(LoginActivity.class);
        // The account just registered is filled in on the next screen.
        assertEquals("acct_signin_reg", text(again.get(), "edt_account"));
        type(again.get(), "edt_pass", "wrong1");
        click(again.get(), "btn_login");
        // The wrong-password toast is the bdp_error_wrong_password resource string.
        TestGame.await(() -> ResourceUtil.getString(game, "bdp_error_wrong_password").equals(ShadowToast.getTextOfLatestToast()));
        type(again.get(), "edt_pass", "secret1");
        click(again.get(), "btn_login");
        // After the wrong attempt, the correct password also needs a captcha before the sign-in
        // finishes.
        solveCaptcha(again.get());
        finish(again, "btn_login");
        assertEquals(0, answer.code);
        assertEquals("acct_signin_reg", signedIn(game));
    }

    @Test
    public void savedAccountsFindPasswordAndServiceNumber() {
        MainActivity game = TestGame.start();
        // Two accounts sign in and out in order, so h2 is the newest saved account.
        for (String name : new String[] { "acct_signin_h1", "acct_signin_h2" }) {
            BaiduSdkFacade.sendRequest(game, 1, new Answer());
            TestGame.Screen<LoginActivity> login = TestGame.screen(LoginActivity.class);
            type(login.get(), "edt_account", name);
            type(login.get(), "edt_pass", "pw-h");
            finish(login, "btn_login");
            BaiduSdkFacade.logout(game);
        }

        Answer answer = new Answer();
        BaiduSdkFacade.sendRequest(game, 1, answer);
        TestGame.Screen<LoginActivity> login = TestGame.screen(LoginActivity.class);
        // The customer support row becomes shown once the service number has loaded.
        TestGame.await(() -> TestGame.view(login.get(), "lin_customer_support").isShown());
        assertEquals("400-000-0000", text(login.get(), "txt_customer_support"));
        click(login.get(), "txt_find_pass");
        Intent[] page = new Intent[1];
        // Polls the activities started so far until a WebActivity intent appears, skipping any
        // others.
        TestGame.await(() -> (page[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && page[0].getComponent().getClassName().equals(WebActivity.class.getName()));
        assertEquals(text(login.get(), "txt_find_pass"), page[0].getStringExtra("title"));
        // The find-password page url ends in the user password path.
        assertTrue(page[0].getStringExtra("url").endsWith("/getpassword/user/baidu"));

        // the newest is offered; the list deletes one and chooses the other
        assertEquals("acct_signin_h2", text(login.get(), "edt_account"));
        click(login.get(), "img_arrow");
        ViewGroup history = TestGame.view(login.get(), "lin_history");
        assertEquals(2, history.getChildCount());
        // Deleting row 0 removes h2, the newest and first listed, so the remaining row picks h1.
        history.getChildAt(0).findViewById(ResourceUtil.getId(game, "img_del")).performClick();
        assertEquals(1, history.getChildCount());
        history.getChildAt(0).performClick();
        assertEquals("acct_signin_h1", text(login.get(), "edt_account"));
        finish(login, "btn_login");
        assertEquals(0, answer.code);
        assertEquals("acct_signin_h1", signedIn(game));
        BaiduSdkFacade.logout(game);

        // the deleted account stays forgotten
        BaiduSdkFacade.sendRequest(game, 1, answer);
        TestGame.Screen<LoginActivity> again = TestGame.screen(LoginActivity.class);
        click(again.get(), "img_arrow");
        assertEquals(1, ((ViewGroup) TestGame.view(again.get(), "lin_history")).getChildCount());
    }

    /** A DK account the game itself saved a login of, which the SDK takes over at init. */
    private static State.Account gamesSavedLogin(String name) {
        // Registered with password pw and type 1. The bridetra_platform preferences get its name
        // under username, and a fresh sign from issueSign under dktoken.
        State.Account dk = TestGame.server().state.register(name, "pw", false);
        dk.type = 1;
        // commit writes the preferences synchronously, so they are in place before the game
        // starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("bridetra_platform", 0).edit()
                .putString("username", dk.name).putString("dktoken", TestGame.server().state.issueSign(dk)).commit();
        return dk;
    }

    /** Waits for the login tip with this text; its OK ends the login. */
    private static void confirmTip(TestGame.Screen<LoginActivity> login, String body) {
        // The tip must exist and show this body. Then its OK must finish the screen at once.
        TestGame.await(() -> find(login.get(), "txt_content") != null && body.equals(text(login.get(), "txt_content")));
        click(login.get(), "txt_ok");
        assertTrue(login.get().isFinishing());
        login.deliver();
    }

    /** Clicks the QQ icon and answers the sign-in page it opens with this identity. */
    private static void thirdPartyPage(LoginActivity login, String uid) {
        click(login, "img_qq_login");
        ShadowActivity.IntentForResult[] page = new ShadowActivity.IntentForResult[1];
        // Waits for the QQ icon to start a WebActivity for a result, skipping other started
        // activities.
        TestGame.await(() -> (page[0] = shadowOf(login).getNextStartedActivityForResult()) != null
                && page[0].intent.getComponent().getClassName().equals(WebActivity.class.getName()));
        Intent started = page[0].intent;
        // The web screen is built by hand from the same intent, because Robolectric only records a
        // started activity and does not run it.
        ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class, started).setup();
        WebView view = TestGame.view(web.get(), "web_view");
        assertEquals("QQ", ((TextView) TestGame.view(web.get(), "txt_title")).getText().toString());
        Uri url = Uri.parse(shadowOf(view).getLastLoadedUrl());
        // Builds the redirect the page would follow: redirect_uri plus the uid, with the state
        // echoed back, for example redirect_uri?uid=carol&state=<state>.
        String done = url.getQueryParameter("redirect_uri") + "?uid=" + uid + "&state=" + url.getQueryParameter("state");
        // shouldOverrideUrlLoading returns true, so the page's client takes the redirect and sets
        // the screen's result.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, done));
        // Passes the web screen's result code and intent back to the login screen as if it had
        // returned.
        shadowOf(login).receiveResult(started, shadowOf(web.get()).getResultCode(), shadowOf(web.get()).getResultIntent());
    }

    /** Waits for the captcha the screen shows and types what its image says. */
    private static void solveCaptcha(Activity screen) {
        TestGame.await(() -> TestGame.view(screen, "lin_verifycode").isShown()
                && TestGame.view(screen, "img_verifycode").getVisibility() == View.VISIBLE && SapiHelper.getInstance().getLastCaptcha() != null);
        // The empty-captcha toast comes from the click that made the captcha appear.
        assertEquals(ResourceUtil.getString(screen, "bdp_error_empty_verifycode"), ShadowToast.getTextOfLatestToast());
        // getLastCaptcha holds the text of the captcha shown last, which is typed as the answer.
        type(screen, "edt_verifycode", SapiHelper.getInstance().getLastCaptcha());
    }

    private static void finish(TestGame.Screen<LoginActivity> login, String button) {
        // Clicks, waits for the screen to finish, then delivers its result so the listener runs.
        click(login.get(), button);
        TestGame.await(() -> login.get().isFinishing());
        login.deliver();
    }

    /** The server's name of the account the game's session token belongs to. */
    private static String signedIn(MainActivity game) {
        // The login check comes first, so the lookup below runs only for a signed-in game.
        assertTrue(BaiduSdkFacade.isLoggedIn(game));
        // The game's user name is the session token that keys state.tokens.
        return TestGame.server().state.tokens.get(BaiduSdkFacade.getUserName(game)).name;
    }

    private static void platformType(int type) {
        // Writes BDPlatformType into the app's manifest metadata through the package manager
        // shadow, so later reads see the new type.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData.putInt("BDPlatformType", type);
    }

    private static View find(Activity activity, String id) {
        return activity.findViewById(ResourceUtil.getId(activity, id));
    }

    private static void click(Activity activity, String id) {
        View view = TestGame.view(activity, id);
        // A disabled view fails the test, naming its id, instead of the click being ignored.
        assertTrue(id + " is enabled", view.isEnabled());
        view.performClick();
        // Idling the main looper runs the work the click posted before the test checks the
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, String id, String text) {
        ((TextView) TestGame.view(activity, id)).setText(text);
    }

    private static String text(Activity activity, String id) {
        return ((TextView) TestGame.view(activity, id)).getText().toString();
    }
}
