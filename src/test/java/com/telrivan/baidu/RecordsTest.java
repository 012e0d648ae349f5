/*
 * Robolectric tests that drive the game activity through the SDK's record screens and platform
 * queries, and check what these show against the test server's State. Each test starts the game
 * with TestGame.start, seeds or edits State (bean changes, orders, announcements, settings, tags),
 * calls SDK entry points, and polls with TestGame.await until the asynchronous callbacks or list
 * loads land. Most tests call the login helper first, because several entry points refuse to act
 * before an account is signed in. Tests that edit shared State or static settings put the old
 * values back in finally blocks, so the edits do not outlast the test.
 */
package com.telrivan.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.bdgame.sdk.core.Announcement;
import com.baidu.bdgame.sdk.core.BaiduSdkFacade;
import com.baidu.bdgame.sdk.core.BdGameApi;
import com.baidu.bdgame.sdk.core.BdPlatform;
import com.baidu.bdgame.sdk.core.Passport;
import com.baidu.bdgame.sdk.core.PayOrder;
import com.baidu.bdgame.sdk.core.PlatformConfig;
import com.baidu.bdgame.sdk.core.ResourceUtil;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.SdkFacade;
import com.baidu.bdgame.sdk.core.SdkSettings;
import com.baidu.bdgame.sdk.core.SectionListAdapter;
import com.baidu.bdgame.sdk.core.StatsUploader;
import com.baidu.bdgame.sdk.core.TagEntry;
import com.sun.net.httpserver.HttpServer;
import com.baidu.platformsdk.BaiduBeanDetailActivity;
import com.baidu.platformsdk.LoginActivity;
import com.baidu.platformsdk.OrderDetailActivity;
import com.baidu.platformsdk.PayOrderInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import standin.RecordActions;
import standin.State;

/**
 * The Robolectric runner supplies the main looper, the toast shadow and the activity shadows that
 * every test here relies on.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    /**
     * Seeds 21 bean changes, then checks the paging: the first page holds 20 rows with the newest
     * on top, scrolling loads the last entry, and a further scroll shows the no-more-page toast.
     */
    @Test
    public void beanRecordsShowPageByPage() throws Exception {
        MainActivity game = TestGame.start();
        // Before any login, openBeanDetail returns false and no screen opens.
        assertFalse(SdkFacade.getInstance().openBeanDetail(game));
        State state = TestGame.server().state;
        State.Account a = login(game, "rec_bean");
        // Odd i passes 1 and even i passes 2, and the rows asserted below show the effect: i=21
        // (odd) reads +21 and i=20 (even) reads -20.
        for (int i = 1; i <= 21; i++)
            RecordActions.beanChange(state, a, i % 2 == 1 ? 1 : 2, String.valueOf(i), "AliPay", i + ".00", "Gem " + i);
        assertTrue(SdkFacade.getInstance().openBeanDetail(game));
        TestGame.Screen<BaiduBeanDetailActivity> screen = TestGame.screen(BaiduBeanDetailActivity.class);
        ListView list = TestGame.view(screen.get(), "alsv_baidu_bean");
        // The list counts 20 of the 21 entries. The wait also needs at least one child view, so
        // rows are laid out before they are read.
        TestGame.await(() -> list.getCount() == 20 && list.getChildCount() > 0);
        View newest = list.getChildAt(0);
        assertEquals("+21", text(newest, "bdp_bean_amount"));
        assertEquals("AliPay", text(newest, "bdp_bean_channel"));
        // A date must have a four-digit year, then month and day with no padding, separated by
        // dots, then a two-digit hour and minute.
        assertTrue(text(newest, "bdp_bean_date").matches("\\d{4}\\.\\d+\\.\\d+ \\d\\d:\\d\\d"));
        assertEquals("-20", text(list.getChildAt(1), "bdp_bean_amount"));
        // Selecting the last loaded row, index 19, makes the list fetch its next page, which
        // brings in the one remaining entry.
        list.setSelection(19);
        TestGame.await(() -> list.getCount() == 21);
        // Selecting row 20 of a list that is already complete asks for yet another page. The
        // server has none left, so the no-more-page string appears as a toast.
        list.setSelection(20);
        TestGame.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(ResourceUtil.getString(game, "bdp_amazing_loading_no_more_page"), ShadowToast.getTextOfLatestToast());
        // The bottom row is the oldest change, i=1, shown as +1.
        assertEquals("+1", text(list.getChildAt(list.getChildCount() - 1), "bdp_bean_amount"));
        // a refresh starts again from the first page, whatever the page size
        SectionListAdapter adapter = (SectionListAdapter) list.getAdapter();
        adapter.setPageSize(20);
        adapter.refresh();
        // The count drops back from 21 to 20, which shows the refresh replaced the loaded rows
        // rather than adding to them.
        TestGame.await(() -> list.getCount() == 20 && list.getChildCount() > 0);
        assertEquals("+21", text(list.getChildAt(0), "bdp_bean_amount"));
    }

    /**
     * Creates 21 orders through the payment path rather than writing them into State. It then
     * checks the first page of the order list against the JSON the server stored.
     */
    @Test
    public void orderRecordsShowPageByPage() throws Exception {
        MainActivity game = TestGame.start();
        // Like the bean screen, the order screen will not open before login.
        assertFalse(SdkFacade.getInstance().openOrderDetail(game));
        State state = TestGame.server().state;
        State.Account a = login(game, "rec_order");
        // Counts payment callbacks whatever their code, so the list is opened only after all 21
        // dispatches have answered.
        AtomicInteger made = new AtomicInteger();
        for (int i = 1; i <= 21; i++) {
            PayOrderInfo info = new PayOrderInfo();
            info.setCooperatorOrderSerial("game-" + i);
            info.setProductName("Gem " + i);
            // The price is given in cents, so i*100 gives 100 to 2100 cents for orders 1 to 21.
            info.setTotalPriceCent(i * 100);
            info.setRatio(1);
            BdGameApi.dispatchPayment(game, null, null, PayOrder.fromPayOrderInfo(info), (code, desc, data) -> made.incrementAndGet());
        }
        TestGame.await(() -> made.get() == 21);
        assertTrue(SdkFacade.getInstance().openOrderDetail(game));
        TestGame.Screen<OrderDetailActivity> screen = TestGame.screen(OrderDetailActivity.class);
        ListView list = TestGame.view(screen.get(), "alsv_order");
        TestGame.await(() -> list.getCount() == 20 && list.getChildCount() > 0);
        View row = list.getChildAt(0);
        // The row's order number is the key into state.orders, so each shown field is checked
        // against what the server stored, not against the loop's values.
        JSONObject order = state.orders.get(text(row, "bdp_order_no"));
        assertEquals(a.id, order.getString("AccountID"));
        assertEquals(order.getString("MerchandiseName"), text(row, "bdp_order_product"));
        // The remark column shows the game's own serial, game-N.
        assertEquals(order.getString("CooperatorOrderSerial"), text(row, "bdp_order_remark"));
        assertTrue(text(row, "bdp_order_date").matches("\\d{4}\\.\\d+\\.\\d+ \\d\\d:\\d\\d"));
        // As with beans, selecting index 19 loads the 21st order.
        list.setSelection(19);
        TestGame.await(() -> list.getCount() == 21);
    }

    /**
     * Checks that only announcements whose begin-to-end window contains now are returned. It also
     * checks that the returned list is kept: one added later shows up only after 601 seconds of
     * looper time.
     */
    @Test
    public void announcementsFetchedKeptAndFilteredToActive() throws Exception {
        MainActivity game = TestGame.start();
        List<JSONObject> news = TestGame.server().state.announcements;
        // day is 24*60*60*1000 = 86400000 ms, and every window is built from offsets of now by
        // whole days.
        long now = System.currentTimeMillis(), day = 86400000L;
        try {
            news.add(announcement("rec_a1", "Open now", now - day, now + day));
            // rec_a2 ended a day ago and rec_a3 begins a day from now, so the filter drops both.
            news.add(announcement("rec_a2", "Over", now - 2 * day, now - day));
            news.add(announcement("rec_a3", "Later", now + day, now + 2 * day));
            assertEquals("[Open now]", contents(announcements(game)));
            news.add(announcement("rec_a4", "Just posted", now - day, now + day));
            // rec_a4 is already active, yet the second fetch returns the same single entry. The
            // earlier answer is reused instead of the server being asked again.
            assertEquals("[Open now]", contents(announcements(game)));
            // Advancing the main looper by 601 seconds is enough for the next fetch to include
            // rec_a4.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(601));
            assertEquals("[Open now, Just posted]", contents(announcements(game)));
        } finally {
            // Clearing the server's announcement list keeps these entries out of later fetches.
            news.clear();
        }
    }

    @Test
    public void platformValuesAndLinksFetchedAndKept() throws Exception {
        MainActivity game = TestGame.start();
        Map<String, String> settings = TestGame.server().state.settings;
        // Link settings are stored as paths and come back with this base URL in front, while the
        // service phone comes back unchanged.
        String base = "http://127.0.0.1:" + TestGame.server().port();
        Map<String, Object> got = new HashMap<>();
        BdPlatform.fetchServicePhone(game, (code, desc, data) -> got.put("phone", data));
        BdPlatform.fetchUserPasswordUrl(game, 1, (code, desc, data) -> got.put("user", data));
        BdGameApi.fetchPayPasswordUrl(game, 2, (code, desc, data) -> got.put("pay", data));
        BdPlatform.fetchUserCssUrl(game, (code, desc, data) -> got.put("css", data));
        new PlatformConfig().fetchPhoneAssistantUrl(game, (code, desc, data) -> got.put("assistant", data));
        new PlatformConfig().fetchTaskOpenState(game, (code, desc, data) -> got.put("task", data));
        // All six callbacks write into one map under distinct keys, so a size of 6 means every
        // fetch has answered.
        TestGame.await(() -> got.size() == 6);
        assertEquals(settings.get("BaiduServicePhone"), got.get("phone"));
        assertEquals(base + settings.get("GetPassword_UserBridetra"), got.get("user"));
        assertEquals(base + settings.get("GetPassword_Pay91"), got.get("pay"));
        assertEquals(base + settings.get("BaiduUserCssUrl"), got.get("css"));
        assertEquals(base + settings.get("BaiduPhoneAssistant_SiteUrl"), got.get("assistant"));
        // The task open state arrives as Boolean.TRUE rather than as a string.
        assertEquals(Boolean.TRUE, got.get("task"));
        // put returns the previous phone, which finally restores. The fetch after the change still
        // yields that old value, so the phone from the first answer is kept.
        String phone = settings.put("BaiduServicePhone", "400-999-9999");
        try {
            got.clear();
            BdGameApi.fetchServicePhone(game, (code, desc, data) -> got.put("phone", data));
            TestGame.await(() -> got.size() == 1);
            assertEquals(phone, got.get("phone"));
        } finally {
            settings.put("BaiduServicePhone", phone);
        }
    }

    /**
     * Points uploads at a local server that answers 503 and waits for a refused send. It then
     * restores the URL and checks that the queued tags reach the real server on a retry.
     */
    @Test
    public void usageTagsUploadAndRetryAfterAFailedSend() throws Exception {
        MainActivity game = TestGame.start();
        login(game, "rec_stats");
        AtomicInteger refused = new AtomicInteger();
        // Port 0 takes any free port. The handler counts each request and replies 503 with
        // response length -1, meaning no body.
        HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        down.createContext("/", ex -> {
            refused.incrementAndGet();
            ex.sendResponseHeaders(503, -1);
            ex.close();
        });
        down.start();
        // userActionUrl is a static field, so its value is saved here and put back in finally
        // whatever happens.
        String url = SdkSettings.userActionUrl;
        SdkSettings.userActionUrl = "http://127.0.0.1:" + down.getAddress().getPort() + "/call.ashx";
        try {
            // Past the flush window of the last upload: the next tag sends the queue.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
            StatsUploader.submit(game, TagEntry.create(9361));
            // The URL is restored only after the refused send has happened, so the retry goes to
            // the working server.
            TestGame.await(() -> refused.get() == 1);
        } finally {
            SdkSettings.userActionUrl = url;
            down.stop(0);
        }
        List<String> tags = TestGame.server().state.tags;
        // Each poll advances looper time by one more second until tag 9361 arrives.
        TestGame.await(() -> {
            // The retry waits a second after the failed send.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return tags.contains("9361");
        });
        // Tag "1" is checked too, though this test itself submits only 9361.
        assertTrue(tags.contains("1"));
    }

    @Test
    public void userCenterQueryAnswersTheSignedInAccount() throws Exception {
        MainActivity game = TestGame.start();
        login(game, "rec_center");
        // A two-slot array carries code and data out of the lambda, which can only capture
        // effectively final locals.
        Object[] answer = new Object[2];
        BaiduSdkFacade.registerCallback(game, (code, desc, data) -> {
            answer[0] = code;
            answer[1] = data;
        });
        // answer[0] stays null until the callback runs, so the wait ends at the first answer.
        TestGame.await(() -> answer[0] != null);
        assertEquals(0, answer[0]);
        // The data comes back as a Passport whose account is the signed-in name.
        assertEquals("rec_center", ((Passport) answer[1]).getAccount());
    }

    @Test
    public void submitOrderSendsThePhoneAndItsCode() throws Exception {
        MainActivity game = TestGame.start();
        ResultCallback ignore = (code, desc, data) -> { };
        // bindPhone returns false before any login.
        assertFalse(BdPlatform.bindPhone(game, "13800000361", "000000", ignore));
        State state = TestGame.server().state;
        State.Account a = login(game, "rec_phone");
        int[] codes = { -1, -1, -1 };
        // requestPhoneCode returns true once signed in. Its callback code 0 means the server
        // recorded a code.
        assertTrue(BdPlatform.requestPhoneCode(game, "13800000361", (code, desc, data) -> codes[0] = code));
        TestGame.await(() -> codes[0] == 0);
        // The server keeps the code it sent under the key "phone:" plus the number.
        String sent = state.codes.get("phone:13800000361");
        // Picks a code certain to differ from the one sent: 111111 when sent is 000000, otherwise
        // 000000.
        assertTrue(BdPlatform.bindPhone(game, "13800000361", sent.equals("000000") ? "111111" : "000000",
                (code, desc, data) -> codes[1] = code));
        TestGame.await(() -> codes[1] != -1);
        assertNotEquals(0, codes[1]);
        // A rejected code leaves the account's phone unset.
        assertEquals(null, a.phone);
        assertTrue(BdPlatform.bindPhone(game, "13800000361", sent, (code, desc, data) -> codes[2] = code));
        TestGame.await(() -> codes[2] != -1);
        assertEquals(0, codes[2]);
        assertEquals("13800000361", a.phone);
    }

    /**
     * Builds an announcement in the JSON shape the server's list holds. Times are formatted as
     * yyyy-MM-dd HH:mm:ss in the default time zone, and the link is empty.
     */
    private static JSONObject announcement(String id, String content, long begin, long end) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return new JSONObject().put("AnnounceId", id).put("Content", content).put("LinkUrl", "")
                .put("BeginTime", f.format(new Date(begin))).put("EndTime", f.format(new Date(end)));
    }

    private static List<?> announcements(MainActivity game) {
        Object[] got = new Object[1];
        // got[0] holds data when code is 0 and desc otherwise, so the wait ends on either outcome.
        BdGameApi.fetchAnnouncements(game, (code, desc, data) -> got[0] = code == 0 ? data : desc);
        TestGame.await(() -> got[0] != null);
        return (List<?>) got[0];
    }

    private static String contents(List<?> list) {
        StringBuilder b = new StringBuilder("[");
        // A separator is added only once the builder holds more than "[", so the result reads [a,
        // b] with no leading comma.
        for (Object a : list)
            b.append(b.length() > 1 ? ", " : "").append(((Announcement) a).getContent());
        return b.append("]").toString();
    }

    private static String text(View row, String id) {
        // View ids are looked up by resource name through ResourceUtil, using the row's own
        // context.
        return ((TextView) row.findViewById(ResourceUtil.getId(row.getContext(), id))).getText().toString();
    }

    /**
     * Signs in by typing the name with the fixed password secret on the login screen. It waits for
     * the screen to finish, hands its result to the game, and returns the server account stored
     * under that name.
     */
    private static State.Account login(MainActivity game, String name) {
        BaiduSdkFacade.login(game, (code, desc, data) -> { });
        TestGame.Screen<LoginActivity> login = TestGame.screen(LoginActivity.class);
        ((EditText) TestGame.view(login.get(), "edt_account")).setText(name);
        ((EditText) TestGame.view(login.get(), "edt_pass")).setText("secret");
        ((Button) TestGame.view(login.get(), "btn_login")).performClick();
        TestGame.await(() -> login.get().isFinishing());
        // Delivery follows the finishing wait, so the result is handed over only after the screen
        // has closed itself.
        login.deliver();
        return TestGame.server().state.find(name);
    }
}
