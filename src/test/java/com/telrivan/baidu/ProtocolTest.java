/*
 * Checks the session handshake and the reply rules of the SDK's protocol layer. login goes through
 * BdPlatform.openSessionWithIds and query through BdGameApi.queryBalance, and both wait until the
 * Result callback has a code. The fault tests point SdkSettings.payApiUrl at a local HttpServer
 * that answers every request with a hand-built packet. They restore the URL in finally, so later
 * calls reach the shared server again.
 */
package com.telrivan.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.baidu.bdgame.sdk.core.AccountManager;
import com.baidu.bdgame.sdk.core.BaiduSdkFacade;
import com.baidu.bdgame.sdk.core.BdGameApi;
import com.baidu.bdgame.sdk.core.BdPlatform;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.SdkCore2;
import com.baidu.bdgame.sdk.core.SdkPrefs;
import com.baidu.bdgame.sdk.core.SdkSettings;
import com.baidu.bdgame.sdk.core.SessionKeys;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

/** The session handshake and the reply rules of the platform protocol, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {
    @Test
    public void firstRequestHandshakesThenItsEncryptedRequestIsAnswered() {
        MainActivity game = TestGame.start();
        SdkCore2 sdk = SdkCore2.getInstance();
        // A fresh game has neither a session nor the server's RSA key, so the first request must
        // start with the handshake.
        assertTrue(sdk.isSessionMissing());
        assertNull(sdk.getRsaPublicKey(game));
        // no key yet: the init is answered 1002 with the server's key, retried, and the login (encrypted) follows
        assertEquals(0, login(game, "acct_ProtocolTest1"));
        assertNotNull(sdk.getRsaPublicKey(game));
        // The session key made by the handshake is 32 bytes long.
        assertEquals(32, sdk.getSession().getSessionKey().length);
        assertEquals("5666425", sdk.getPassportConfig().getAppId());
        assertEquals("YOUR_APP_KEY", sdk.getPassportConfig().getAppKey());
        assertTrue(BaiduSdkFacade.isLoggedIn(game));
        errorTextsFetched(game);
    }

    @Test
    public void badRepliesAndNetworkFailuresReachTheCallbackAsErrors() throws Exception {
        MainActivity game = TestGame.start();
        assertEquals(0, login(game, "acct_ProtocolTest2"));
        // The one-element array lets the test change the reply between calls while the server's
        // handler reads reply[0] at each request.
        byte[][] reply = new byte[1][];
        HttpServer bad = serve(reply);
        String url = SdkSettings.payApiUrl;
        try {
            SdkSettings.payApiUrl = "http://127.0.0.1:" + bad.getAddress().getPort() + "/call.ashx";
            reply[0] = packet(0, "{\"ResultCode\":\"0\",\"AccountMoney\":\"1.00\"}", true);
            // A good checksum with a ResultCode gives 0.
            assertEquals(0, query(game).code.intValue());
            reply[0] = packet(0, "{\"ResultCode\":\"0\",\"AccountMoney\":\"1.00\"}", false);
            // A bad checksum gives -2.
            assertEquals(-2, query(game).code.intValue());
            reply[0] = packet(0, "{\"AccountMoney\":\"1.00\"}", true);
            // A good checksum without a ResultCode also gives -2.
            assertEquals(-2, query(game).code.intValue());
            bad.stop(0);
            // Once the server has stopped the connection fails, which gives -1.
            assertEquals(-1, query(game).code.intValue());
        } finally {
            SdkSettings.payApiUrl = url;
            bad.stop(0);
        }
    }

    @Test
    public void sessionInvalidHandshakesAgainAndTokenInvalidLogsOut() throws Exception {
        MainActivity game = TestGame.start();
        SdkCore2 sdk = SdkCore2.getInstance();
        assertEquals(0, login(game, "acct_ProtocolTest3"));
        SessionKeys first = sdk.getSession();
        errorTextsFetched(game);
        // Seq 2 with an empty payload is the reply the SDK must answer by dropping its session.
        byte[][] reply = { packet(2, "", true) };
        HttpServer expired = serve(reply);
        String url = SdkSettings.payApiUrl;
        try {
            SdkSettings.payApiUrl = "http://127.0.0.1:" + expired.getAddress().getPort() + "/call.ashx";
            // The text comes from the status texts fetched after the init, which is why
            // errorTextsFetched runs first.
            assertEquals("2 Session expired, please try again", query(game).toString());
        } finally {
            SdkSettings.payApiUrl = url;
            expired.stop(0);
        }
        assertTrue(sdk.isSessionMissing());
        assertFalse(BaiduSdkFacade.isLoggedIn(game));

        assertEquals(0, login(game, "acct_ProtocolTest3"));
        SessionKeys second = sdk.getSession();
        // A new handshake runs, so the second session key must differ from the first.
        assertFalse(Arrays.equals(first.getSessionKey(), second.getSessionKey()));

        synchronized (TestGame.server().state) {
            // Removing the account's token makes the server refuse the next query as a login that
            // has expired.
            TestGame.server().state.tokens.remove(AccountManager.getInstance().getUserName());
        }
        assertEquals("18 Login expired, please log in again", query(game).toString());
        assertFalse(BaiduSdkFacade.isLoggedIn(game));
        // A login that has expired logs the account out but keeps the same session object.
        assertSame(second, sdk.getSession());
    }

    private static final class Result implements ResultCallback {
        /**
         * Both fields are written by the callback on another thread and read by the test's wait,
         * so they are volatile.
         */
        volatile String desc;
        volatile Integer code;

        public void onResult(int resultCode, String resultDesc, Object data) {
            desc = resultDesc;
            // code is written after desc, so a reader that sees a code also sees its desc.
            code = resultCode;
        }

        public String toString() {
            return code + " " + desc;
        }
    }

    /** A 91 login (the first one registers the name); the handshake runs first when there is no session. */
    private static int login(MainActivity game, String name) {
        Result r = new Result();
        BdPlatform.openSessionWithIds(game, name, "pw_" + name, r);
        TestGame.await(() -> r.code != null);
        return r.code;
    }

    /** The pay center's balance query, made with SdkSettings.payApiUrl; a status (seq) reply gives the text fetched for the init's ErrorDescVer. */
    private static Result query(MainActivity game) {
        Result r = new Result();
        assertTrue(BdGameApi.queryBalance(game, r));
        // queryBalance returns false when it does not send, which the assertion above turns into a
        // failure before the wait.
        TestGame.await(() -> r.code != null);
        return r;
    }

    /** The init reply's ErrorDescVer has its status texts fetched and stored. */
    private static void errorTextsFetched(MainActivity game) {
        // The wait ends when the cached version matches the server's ErrorDescVer, which means the
        // texts were stored.
        TestGame.await(() -> TestGame.server().state.configureVersion.optString("ErrorDescVer").equals(SdkPrefs.getCachedVersion(game)));
    }

    /** A loopback server that answers every request with reply[0]. */
    private static HttpServer serve(byte[][] reply) throws Exception {
        // Port 0 lets the system pick a free port, which the tests read back from getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // The request body is read fully before the answer is sent.
            ex.getRequestBody().readAllBytes();
            // The length is taken from reply[0] at the time of each request.
            ex.sendResponseHeaders(200, reply[0].length);
            ex.getResponseBody().write(reply[0]);
            ex.close();
        });
        server.start();
        return server;
    }

    /** A reply packet: seq at 3, checksum index 0 at 7, the payload's first four Base64 characters at 8. */
    private static byte[] packet(int seq, String json, boolean goodChecksum) {
        byte[] payload = json.getBytes(StandardCharsets.UTF_8);
        // The "====" suffix makes sure there are at least four characters even for an empty
        // payload, for example "====" for the seq-2 packet. "####" can never match a Base64
        // prefix.
        String check = goodChecksum ? Base64.getEncoder().encodeToString(payload) + "====" : "####";
        // The 32-byte header comes before the payload. putInt(3, seq) writes big-endian at offsets
        // 3 to 6, and byte 7 stays 0.
        ByteBuffer b = ByteBuffer.allocate(32 + payload.length).putInt(3, seq);
        b.position(8);
        b.put(check.substring(0, 4).getBytes(StandardCharsets.US_ASCII));
        b.position(32);
        b.put(payload);
        return b.array();
    }
}
