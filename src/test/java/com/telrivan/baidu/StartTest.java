/*
 * Robolectric tests that start the game through TestGame and sign in through the SDK's own login
 * screen. They then check what the SDK reports: session queries, logout and pause, the broadcasts
 * and GameSdk log lines the game receives, the alarm-driven session tick and the auto-login
 * switch. Every test shares one platform server per JVM, so the accounts created here live on from
 * test to test. The login helper drives the AssistActivity and LoginActivity pair. lastReport and
 * lastBroadcast read the newest result from the log and from the application's broadcasts.
 */
package com.telrivan.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Base64;
import android.widget.EditText;

import com.baidu.bdgame.sdk.core.BaiduSdkFacade;
import com.baidu.bdgame.sdk.core.SdkFacade;
import com.baidu.bdgame.sdk.core.ServiceTickScheduler;
import com.baidu.platformsdk.BDPlatformService;
import com.baidu.platformsdk.BDPlatformUser;
import com.baidu.platformsdk.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResultListener;
import unnamed.SdkBridge;
import unnamed.SdkInitParams;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Counts generated accounts across all tests in the JVM; since the server keeps its accounts,
     * each call must produce a name not used before.
     */
    private static int accounts;

    /** Signs in through the login screen's passport panel as a new account; returns its name. */
    private static String login(MainActivity game) {
        // Pre-increment: the first call signs in "start_1", the next "start_2".
        return login(game, "start_" + (++accounts));
    }

    /**
     * Signing in again with a name already used reaches the same server account, which
     * userQueriesReflectTheSession relies on. The callback list must end with exactly one code 0,
     * so a second callback or an error code fails the test.
     */
    private static String login(MainActivity game, String name) {
        final List<Integer> codes = new ArrayList<>();
        BaiduSdkFacade.setDebug(game, false); // no auto-login with the account saved before
        BaiduSdkFacade.login(game, (code, desc, data) -> codes.add(code));
        // Must come right after the login call: screen takes the next activity the application
        // started, which is the AssistActivity this call opened.
        TestGame.Screen<LoginActivity> login = TestGame.screen(LoginActivity.class);
        ((EditText) TestGame.view(login.get(), "edt_account")).setText(name);
        ((EditText) TestGame.view(login.get(), "edt_pass")).setText("secret");
        TestGame.view(login.get(), "btn_login").performClick();
        // The answer to the click arrives on the main looper, so await keeps idling it until the
        // screen finishes itself.
        TestGame.await(() -> login.get().isFinishing());
        // Without this the finished screen's result never reaches AssistActivity, and the callback
        // is never called.
        login.deliver();
        assertEquals(List.of(0), codes);
        return name;
    }

    /**
     * The newest line under tag GameSdk; tests compare its start with "result " and a code. If
     * nothing has been logged yet, this throws IndexOutOfBoundsException.
     */
    private static String lastReport() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("GameSdk");
        return logs.get(logs.size() - 1).msg;
    }

    /**
     * The newest broadcast the application sent; like lastReport, it throws when there is none.
     */
    private static Intent lastBroadcast() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void startInitializesTheSdkAndTellsTheGame() {
        MainActivity game = TestGame.start();
        assertTrue(SdkFacade.getInstance().isInitialized(game));
        assertTrue(lastReport().startsWith("result 0"));

        // A second init through SdkBridge, after start has already initialized the SDK, is
        // expected to be reported as RESULT_FAILED through the ResultListener, whose report
        // becomes the last GameSdk line.
        SdkBridge.getInstance().init(new SdkInitParams(game, game.getGameInfo(), 5666425, ""), null,
                game.getGameInfo(), game.getServiceConfig(), new ArrayList(), new ResultListener(game), null, null);
        assertTrue(lastReport().startsWith("result " + SdkFacade.RESULT_FAILED));
    }

    @Test
    public void userQueriesReflectTheSession() {
        MainActivity game = TestGame.start();
        assertFalse(BaiduSdkFacade.isLoggedIn(game));
        assertNull(BaiduSdkFacade.getUserName(game));
        String name = login(game);
        // The account gets a phone on the server and the user signs in again, so the session
        // checked below comes from a sign-in made after the account has a phone; the token
        // assertion then shows getToken does not return that phone.
        TestGame.server().state.find(name).phone = "13800000001";
        BaiduSdkFacade.logout(game);
        login(game, name);

        assertTrue(BaiduSdkFacade.isLoggedIn(game));
        // the user name the SDK gives is the access token the server issued to this account
        assertEquals(name, TestGame.server().state.tokens.get(BaiduSdkFacade.getUserName(game)).name);
        // the token is the passport BDUSS (the stand-in's is the name in Base64), not the phone
        assertEquals(name, new String(Base64.decode(BaiduSdkFacade.getToken(game), Base64.URL_SAFE)));
        BDPlatformUser user = SdkFacade.getInstance().getCurrentUser(game);
        assertEquals(BDPlatformUser.UserType.Baidu, user.getUserType());
        assertFalse(user.isGuest());
        assertEquals("3.1.2", BaiduSdkFacade.getVersion());
        // getClientId follows the device's Android id: once ANDROID_ID is set to "device-1", the
        // same string comes back.
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        assertEquals("device-1", SdkFacade.getInstance().getClientId(game));
        assertTrue(SdkFacade.getInstance().isAccountBound(game));
    }

    @Test
    public void logoutAndPauseEndTheSession() {
        MainActivity game = TestGame.start();
        login(game);
        BaiduSdkFacade.logout(game);
        assertFalse(BaiduSdkFacade.isLoggedIn(game));

        login(game);
        // Taken while signed in, because the server must later drop exactly this token.
        final String token = BaiduSdkFacade.getUserName(game);
        // Pausing alone ends the session: isLoggedIn turns false and the game gets a broadcast
        // with result_code -1003.
        BaiduSdkFacade.onPause(game);
        assertFalse(BaiduSdkFacade.isLoggedIn(game));
        // The default 0 differs from -1003, so a broadcast that lacks the extra fails.
        assertEquals(-1003, lastBroadcast().getIntExtra("result_code", 0));
        // The server forgets the token asynchronously, so await polls until it does.
        TestGame.await(() -> !TestGame.server().state.tokens.containsKey(token));
    }

    @Test
    public void sessionNoticesReachTheGame() {
        MainActivity game = TestGame.start();
        login(game);
        assertEquals(SdkFacade.LOGIN_INTENT_ACTION, lastBroadcast().getAction());
        // The default -1 keeps a missing result_code from passing as 0.
        assertEquals(0, lastBroadcast().getIntExtra("result_code", -1));

        // Expiring every session on the server makes the next session-bound call fail. The SDK
        // then signs the user out and reports ERROR_LOGIN_CANCELLED in its GameSdk log; the empty
        // callback here plays no part.
        TestGame.server().expireSessions();
        SdkFacade.getInstance().upgradeGuestAccount(game, (code, desc, data) -> { });
        TestGame.await(() -> !BaiduSdkFacade.isLoggedIn(game));
        assertTrue(lastReport().startsWith("result " + SdkFacade.ERROR_LOGIN_CANCELLED));
    }

    @Test
    public void sessionTickKeepsTheTokenChecked() {
        MainActivity game = TestGame.start();
        login(game);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
        // getNextScheduledAlarm also removes the alarm from the shadow's list; signing in must
        // already have scheduled it.
        ShadowAlarmManager.ScheduledAlarm tick = alarms.getNextScheduledAlarm();
        assertNotNull(tick);

        // the server no longer knows the token: the tick's check logs the user out
        TestGame.server().state.tokens.remove(BaiduSdkFacade.getUserName(game));
        Intent intent = new Intent(ServiceTickScheduler.TICK_ACTION).setClass(game, BDPlatformService.class);
        // Robolectric never fires alarms by itself, so the tick is delivered by starting the
        // service with the tick intent, as the alarm would.
        Robolectric.buildService(BDPlatformService.class, intent).create().startCommand(0, 1);
        TestGame.await(() -> !BaiduSdkFacade.isLoggedIn(game));

        login(game);
        BaiduSdkFacade.logout(game);
        // Signing in again scheduled a new tick; logout has to cancel it, leaving no alarm.
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void aSignInAfterAPauseHasItsTick() {
        MainActivity game = TestGame.start();
        login(game);
        // Pause ends the session but, as the next assertion shows, leaves the already scheduled
        // tick in place.
        BaiduSdkFacade.onPause(game);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
        // the tick comes while nobody is signed in: the service schedules no next one
        assertNotNull(alarms.getNextScheduledAlarm());
        Intent intent = new Intent(ServiceTickScheduler.TICK_ACTION).setClass(game, BDPlatformService.class);
        Robolectric.buildService(BDPlatformService.class, intent).create().startCommand(0, 1);
        // peek leaves the list alone. The earlier get already removed the paused session's alarm,
        // so null here means the tick scheduled no next one.
        assertNull(alarms.peekNextScheduledAlarm());

        login(game);
        // A new sign-in schedules the tick again, even though the last tick stopped the chain.
        assertNotNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void autoLoginSwitchDecidesTheLogin() {
        MainActivity game = TestGame.start();
        login(game);
        BaiduSdkFacade.logout(game);

        BaiduSdkFacade.setDebug(game, false);
        BaiduSdkFacade.login(game, (code, desc, data) -> { });
        TestGame.Screen<LoginActivity> typed = TestGame.screen(LoginActivity.class);
        // A condition that already holds makes await idle the main looper once, so any answer
        // already posted would have finished the screen; instead it stays open, waiting for typed
        // input.
        TestGame.await(() -> true);
        assertFalse(typed.get().isFinishing());

        // With the switch on, the login screen signs in the account saved by the earlier login by
        // itself and finishes without any typed input.
        BaiduSdkFacade.setDebug(game, true);
        final List<Integer> codes = new ArrayList<>();
        BaiduSdkFacade.login(game, (code, desc, data) -> codes.add(code));
        TestGame.Screen<LoginActivity> auto = TestGame.screen(LoginActivity.class);
        TestGame.await(() -> auto.get().isFinishing());
        auto.deliver();
        assertEquals(List.of(0), codes);
        assertTrue(BaiduSdkFacade.isLoggedIn(game));
    }
}
