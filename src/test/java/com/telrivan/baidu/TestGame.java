/*
 * Helpers that run the game and the SDK's screens under Robolectric against one platform server
 * shared by the JVM. start launches MainActivity pointed at that server. Any SDK call that opens a
 * screen is followed by screen, which takes the started AssistActivity, builds the screen it
 * started for a result and waits for that screen's first requests. view finds widgets by SDK
 * resource name, and once the screen finishes, Screen.deliver routes its result back to
 * AssistActivity. await pumps the main looper, where background requests post their answers, so
 * every wait in the tests goes through it.
 */
package com.telrivan.baidu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.baidu.bdgame.sdk.core.ClickGuard;
import com.baidu.bdgame.sdk.core.RequestDispatcher;
import com.baidu.bdgame.sdk.core.ResourceUtil;
import com.baidu.platformsdk.AssistActivity;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import standin.PlatformServer;

/**
 * Starts the game the way its launcher does, against one stand-in platform server per test JVM (the
 * SDK keeps the server address in static fields), and drives the activities it opens.
 */
public final class TestGame {
    /**
     * Created on first use and never stopped here, so its accounts and tokens carry over from test
     * to test.
     */
    private static PlatformServer server;

    public static PlatformServer server() {
        if (server == null) {
            try {
                server = new PlatformServer().start();
            } catch (Exception e) {
                // The checked exception of a failed start becomes an AssertionError, failing the
                // test that asked for the server first.
                throw new AssertionError(e);
            }
        }
        return server;
    }

    /** Launches MainActivity with the server address in its intent: this starts the SDK. */
    public static MainActivity start() {
        // the click guard keeps the uptime of the last click, and Robolectric starts the clock again each test
        ReflectionHelpers.setStaticField(ClickGuard.class, "lastClick", -1000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("service_url", server().getUrl());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Runs the main looper until the condition holds; background requests post their results there. */
    public static void await(BooleanSupplier condition) {
        // A 10-second limit on wall-clock time, because the answers come from real background
        // threads rather than from Robolectric's scheduled clock.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling comes before the check, so the condition is always tested after the looper
            // has run at least once, even when it already held.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // The 20 ms pause gives background threads time to post before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Opens the SDK screen the last SdkFacade call asked for: AssistActivity and the screen it starts. */
    public static <T extends Activity> Screen<T> screen(Class<T> type) {
        // Takes and removes the next started intent, so each call consumes one screen start, in
        // the order the SDK made them.
        Intent assistIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<AssistActivity> assist = Robolectric.buildActivity(AssistActivity.class, assistIntent).setup();
        // The intent AssistActivity passed to startActivityForResult; deliver needs this same
        // intent to match the result to that request.
        Intent intent = shadowOf(assist.get()).getNextStartedActivityForResult().intent;
        ActivityController<T> target = Robolectric.buildActivity(type, intent).setup();
        try {
            // the screen's first requests handshake one after another on the init executor: the test acts once they are done
            RequestDispatcher.getInitExecutor().submit(() -> { }).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return new Screen<T>(assist, target, intent);
    }

    /** The view the SDK's resources name, in the given window. */
    public static <V extends View> V view(Activity activity, String id) {
        // Resource names resolve through ResourceUtil, and a missing view fails here with its name
        // rather than as a later NullPointerException.
        V view = activity.findViewById(ResourceUtil.getId(activity, id));
        if (view == null) {
            throw new AssertionError("no view " + id);
        }
        return view;
    }

    /** An SDK screen and the AssistActivity that started it for a result. */
    public static final class Screen<T extends Activity> {
        public final ActivityController<AssistActivity> assist;
        public final ActivityController<T> target;
        private final Intent intent;

        Screen(ActivityController<AssistActivity> assist, ActivityController<T> target, Intent intent) {
            this.assist = assist;
            this.target = target;
            this.intent = intent;
        }

        public T get() {
            return target.get();
        }

        /** Hands the finished screen's result to AssistActivity, which tells the caller's callback. */
        public void deliver() {
            ShadowActivity shadow = shadowOf(target.get());
            // Robolectric matches the intent to AssistActivity's pending request and calls its
            // onActivityResult; call this only once the target has set its result and finished.
            shadowOf(assist.get()).receiveResult(intent, shadow.getResultCode(), shadow.getResultIntent());
        }
    }
}
