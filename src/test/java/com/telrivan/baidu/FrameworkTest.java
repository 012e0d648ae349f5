/*
 * Checks how an SDK activity stacks and replaces its screens, and how its result travels back to
 * the caller's callback, using the login activity as the host. An onResult with the auth-fail code
 * pushes a notice over the login screen, and its OK pops back to the very same view. Another code
 * swaps the screen out, so back finishes the activity as cancelled. A result set by a screen
 * finishes the activity and, after deliver, reaches the callback with the request value as its
 * data.
 */
package com.telrivan.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.baidu.bdgame.sdk.core.BaiduSdkFacade;
import com.baidu.bdgame.sdk.core.BdPlatform;
import com.baidu.bdgame.sdk.core.ListPopup;
import com.baidu.bdgame.sdk.core.LoginResult;
import com.baidu.bdgame.sdk.core.ResourceUtil;
import com.baidu.bdgame.sdk.core.SdkFacade;
import com.baidu.platformsdk.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The screen stack of an SDK activity and AssistActivity handing its result to the caller, on the sign-in screens. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {
    @Test
    public void controllerStackAndResultReachTheCaller() {
        MainActivity game = TestGame.start();
        final List<String> results = new ArrayList<>();
        // The request value 7 comes back as the data part of each result string, which ties each
        // result to its request.
        BaiduSdkFacade.sendRequest(game, 7, (code, desc, data) -> results.add(code + " " + desc + " " + data));
        TestGame.Screen<LoginActivity> login = TestGame.screen(LoginActivity.class);
        LoginActivity activity = login.get();
        View account = TestGame.view(activity, "edt_account");

        // show next: the no-bind notice goes over the login screen; its OK goes back to the login screen
        activity.onResult(BdPlatform.CODE_AUTH_FAIL, null, null);
        assertFalse(account.isAttachedToWindow());
        TestGame.view(activity, "btn_ok").performClick();
        // assertSame shows the stack kept the login view itself rather than building a new one.
        assertSame(account, TestGame.view(activity, "edt_account"));
        assertNull(activity.findViewById(ResourceUtil.getId(activity, "btn_ok")));
        assertFalse(activity.isFinishing());

        // without stack: the login tip replaces the login screen, so back leaves the activity, cancelled
        activity.onResult(12345, null, new LoginResult());
        TestGame.view(activity, "txt_ok");
        // Nothing lies under the tip, so back finishes the activity instead of returning to the
        // login screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        login.deliver();
        assertEquals(List.of(SdkFacade.RESULT_CANCELLED + " null 7"), results);

        // a result set by a screen finishes the activity and reaches the caller's callback
        results.clear();
        BaiduSdkFacade.sendRequest(game, 8, (code, desc, data) -> results.add(code + " " + desc + " " + data));
        TestGame.Screen<LoginActivity> again = TestGame.screen(LoginActivity.class);
        again.get().onResult(12345, null, new LoginResult());
        TestGame.view(again.get(), "txt_ok").performClick();
        assertTrue(again.get().isFinishing());
        again.deliver();
        // The result code, the description and the request value 8.
        assertEquals(List.of("0 Logged in 8"), results);

        // a drop-down list on a screen reports the row the user selects
        ListPopup popup = ListPopup.create(game);
        popup.setAdapter(new ArrayAdapter<>(game, android.R.layout.simple_list_item_1, List.of("a", "b", "c")));
        popup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                results.add("selected " + position);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        popup.showAsDropDown(game.getWindow().getDecorView());
        // A key press on the list's content moves the selection to the first row, which fires
        // onItemSelected with position 0.
        popup.getContentView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        TestGame.await(() -> results.contains("selected 0"));
    }
}
