// A stand-in for the platform server (not the real service): a small HTTP server on a loopback port
// that speaks the SDK's binary packet protocol, keeps sessions and answers each action from its own
// State. Every area registers its actions from its own <Area>Actions file (one line below each).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PlatformServer {
	/** Answers one action: returns the reply JSON, or sets {@code r.seq} (2 session invalid, 18 token invalid) and returns null. */
	public interface Handler {
		JSONObject handle(Request r) throws Exception;
	}

	public static class Session {
		public final String id;
		public final byte[] key;
		/** The device's CUID from the handshake. */
		public String device;

		Session(String id, byte[] key) {
			this.id = id;
			this.key = key;
		}
	}

	public static class Request {
		public int action;
		public int appId;
		public JSONObject body;
		public Session session;
		public int seq;
	}

	public final State state = new State();
	private final Map<Integer, Handler> handlers = new HashMap<>();
	private final Map<String, HttpHandler> pages = new HashMap<>();
	private final Map<String, Session> sessions = new HashMap<>();
	private final KeyPair keys;
	private HttpServer server;

	public PlatformServer() throws Exception {
		KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
		gen.initialize(1024);
		keys = gen.generateKeyPair();
		on(1, new Handler() { // InitRequest
			public JSONObject handle(Request r) throws Exception {
				return handshake(r);
			}
		});
		ProtocolActions.register(this); // 14 ErrorDescRequest, 40 TagListRequest, 370-373 AccountInfoRequest, 374-376 TokenQueryRequest, 377-378 OrderQueryRequest
		PayerActions.register(this); // 351 CashPayRequest, 352 CashParamRequest, 355 CashOrderJumpRequest, 367 CashOrderParameterRequest
		CardActions.register(this); // 357 BindCardListRequest, 358 CreditCardPayRequest, 359 BindCardPayRequest, 360 ValidateSmsRequest, 361 CardPayAltRequest, 362 CardPayRequest, 363 BankPaySmsRequest, 364 UnbindCardRequest, 365-366 PasswordPayRequest (91 beans, Kubi)
		RecordActions.register(this); // 60, 61 PlatformConfigRequest; 302 BeanOrderPageRequest; 379 PageQueryRequest
		AccountActions.register(this); // 10 BindPhoneRequest, 11 PhoneVerifyRequest, 12 SmsCodeRequest, 13 ChangePasswordRequest, 16 TokenSecurityQueryRequest, 17 SecurityCodeCheckRequest, 18 TokenSecurityVerifyRequest, 19 SecurityCodeSubmitRequest, 21/38 BindUserNameRequest, 22/39 AccountBindRequest, 33 BdussLoginRequest, 35 TokenLoginRequest
		SignInActions.register(this); // 2 GameLoginRequest, 7 OAuthRequest, 9 SessionCheckRequest, 20 SilentLoginRequest, 31 AutoLoginRequest, 32 PasswordLoginRequest, 34 AccountLoginRequest, 36 AutoLoginSignRequest, 37 ThirdPartyOAuthRequest, 41 TokenBasedLoginRequest, 42 AltLoginRequest
		PayCenterActions.register(this); // 350/368 PasswordPayRequest (bean), 369 MergePayRequest, 390 PayConfigRequest
		StartActions.register(this); // 15 AccessTokenRequest (the keep-alive tick)
	}

	/** Forgets every session, as a server does when sessions expire: the next request gets seq 2. */
	public synchronized void expireSessions() {
		sessions.clear();
	}

	public void on(int action, Handler handler) {
		handlers.put(action, handler);
	}

	/** A plain HTTP path beside the protocol endpoint (pages the SDK opens in a WebView). */
	public void page(String path, HttpHandler handler) {
		pages.put(path, handler);
	}

	public PlatformServer start() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::serve);
		for (Map.Entry<String, HttpHandler> p : pages.entrySet())
			server.createContext(p.getKey(), p.getValue());
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** The address of a path on this server. */
	public String url(String path) {
		return "http://127.0.0.1:" + port() + path;
	}

	public String getUrl() {
		return url("/call.ashx");
	}

	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static JSONObject ok() throws Exception {
		return new JSONObject().put("ResultCode", "0");
	}

	static JSONObject fail(String message) throws Exception {
		return new JSONObject().put("ResultCode", "1001").put("Result", message);
	}

	/** The decoded parameters of a URL query. */
	static Map<String, String> query(String query) {
		Map<String, String> map = new HashMap<>();
		for (String part : query == null ? new String[0] : query.split("&")) {
			int eq = part.indexOf('=');
			if (eq > 0)
				map.put(part.substring(0, eq), URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return map;
	}

	/** Answers a page request with the text. */
	static void send(HttpExchange ex, String type, String text) {
		try {
			byte[] body = text.getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ex.close();
	}

	private void serve(HttpExchange ex) {
		try {
			byte[] reply = answer(ex.getRequestBody().readAllBytes());
			ex.sendResponseHeaders(200, reply.length);
			ex.getResponseBody().write(reply);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		}
		ex.close();
	}

	private synchronized byte[] answer(byte[] packet) throws Exception {
		ByteBuffer head = ByteBuffer.wrap(packet);
		Request r = new Request();
		r.action = head.getShort(35);
		r.appId = head.getInt(42);
		r.session = sessions.get(new String(packet, 0, 32, StandardCharsets.US_ASCII));
		Handler handler = handlers.get(r.action);
		if (handler == null)
			throw new IllegalStateException("no handler for action " + r.action);
		if (r.session == null && r.action != 1)
			return reply(2, null);
		byte[] body = decode(packet[34], Arrays.copyOfRange(packet, 64, packet.length), r.session);
		r.body = body.length == 0 ? new JSONObject() : new JSONObject(new String(body, StandardCharsets.UTF_8));
		JSONObject json = handler.handle(r);
		return reply(r.seq, json);
	}

	private static byte[] decode(int type, byte[] body, Session session) throws Exception {
		if (type >= 2)
			body = des(session.key, Cipher.DECRYPT_MODE, body);
		if (type == 1 || type == 3)
			body = new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes();
		return body;
	}

	/** DESede/CBC with the session key, IV = the key's first 8 bytes. */
	public static byte[] des(byte[] key, int mode, byte[] data) throws Exception {
		Cipher c = Cipher.getInstance("DESede/CBC/PKCS5Padding");
		c.init(mode, new SecretKeySpec(key, "DESede"), new IvParameterSpec(Arrays.copyOf(key, 8)));
		return c.doFinal(data);
	}

	private static byte[] reply(int seq, JSONObject json) {
		byte[] payload = json == null ? new byte[0] : json.toString().getBytes(StandardCharsets.UTF_8);
		ByteBuffer out = ByteBuffer.allocate(32 + payload.length);
		out.putInt(3, seq);
		if (payload.length > 0) {
			out.position(8);
			out.put(Base64.getEncoder().encodeToString(payload).substring(0, 4).getBytes(StandardCharsets.US_ASCII));
			out.position(32);
			out.put(payload);
		}
		return out.array();
	}

	private JSONObject handshake(Request r) throws Exception {
		byte[] key;
		try {
			Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
			key = rsa.doFinal(Base64.getMimeDecoder().decode(r.body.optString("Sign")));
		} catch (Exception e) {
			return new JSONObject().put("ResultCode", "1002")
					.put("PubKey", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
		}
		Session s = new Session(UUID.randomUUID().toString().replace("-", ""), key);
		s.device = r.body.optString("CUID");
		sessions.put(s.id, s);
		String appKey = new String(des(key, Cipher.DECRYPT_MODE,
				Base64.getMimeDecoder().decode(r.body.optString("AppKey"))), StandardCharsets.UTF_8);
		JSONObject passport = new JSONObject().put("appid", String.valueOf(r.appId)).put("appkey", appKey)
				.put("tpl", "tpl" + r.appId);
		JSONObject reply = ok().put("SessionId", s.id)
				.put("SdkConfig", new JSONObject().put("sdk_baidu", passport)).put("ServerTime", now());
		if (state.configureVersion.length() > 0)
			reply.put("ConfigureVersion", state.configureVersion);
		return reply;
	}
}
