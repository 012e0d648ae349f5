// Stand-in platform server (not the real service): the sign-in area's actions. 91 (type 2) and DK
// (type 1) accounts are registered by their first login with a name and a password; passport
// accounts (type 0) come with the BDUSS of the passport library stand-in, the URL-safe Base64 of
// the name; guests (type 0) are made by one-key login, GUEST_QUOTA a day per device; third-party
// accounts (type 2) by the identity their sign-in page hands back. Every login answers a new access
// token and auto-login sign; a 91 or DK account flagged `upgrade` gets the upgrade alert (code
// <action>100) instead, and an account with a notice is signed in with the notice as the tip (code
// <action>101) of the sign-ins that have one.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static standin.PlatformServer.fail;
import static standin.PlatformServer.ok;
import static standin.PlatformServer.query;
import static standin.PlatformServer.send;

public class SignInActions {
	static final int GUEST_QUOTA = 3;

	static void register(final PlatformServer server) {
		final State state = server.state;
		final Map<String, Integer> guests = new HashMap<>(); // device and day -> guest accounts made
		final Map<String, String> pages = new HashMap<>(); // state of a third-party sign-in page -> its platform type
		PlatformServer.Handler passport = new PlatformServer.Handler() {
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				String name;
				try {
					name = new String(Base64.getUrlDecoder().decode(r.body.optString("BDUSS")), StandardCharsets.UTF_8);
				} catch (IllegalArgumentException e) {
					name = "";
				}
				if (name.isEmpty())
					return fail("The passport sign-in is not valid");
				return login(state, account(state, 0, name, null), 0);
			}
		};
		server.on(2, passport); // GameLoginRequest
		server.on(31, passport); // AutoLoginRequest (the caller's JSON: a passport BDUSS)
		server.on(20, new PlatformServer.Handler() { // SilentLoginRequest (guest)
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				String key = r.session.device + " " + LocalDate.now();
				int made = guests.containsKey(key) ? guests.get(key) : 0;
				if (made >= GUEST_QUOTA)
					return new JSONObject().put("ResultCode", "20101").put("Result", "This device has made its guest accounts for today");
				guests.put(key, made + 1);
				return login(state, state.register(null, null, true), 20);
			}
		});
		server.on(32, password(state, 2, 32)); // PasswordLoginRequest (91)
		server.on(34, password(state, 1, 34)); // AccountLoginRequest (DK)
		server.on(42, token(state, 2, 42)); // AltLoginRequest (91 token)
		server.on(41, token(state, 1, 41)); // TokenBasedLoginRequest (DK token)
		server.on(36, new PlatformServer.Handler() { // AutoLoginSignRequest (saved auto-login sign)
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				State.Account a = state.signs.get(r.body.optString("AutoLoginSign"));
				if (a == null || !a.id.equals(r.body.optString("AccountIDValue"))
						|| !String.valueOf(a.type).equals(r.body.optString("AccountIDType")))
					return fail("The saved sign-in has expired, please log in again");
				return login(state, a, 36);
			}
		});
		server.on(9, new PlatformServer.Handler() { // SessionCheckRequest (logout)
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				return state.tokens.remove(r.body.optString("AccessToken")) == null ? fail("Not signed in") : ok();
			}
		});
		server.on(7, new PlatformServer.Handler() { // OAuthRequest (the third-party sign-in page)
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				String type = r.body.optString("ThirdPlatformType");
				if (type.isEmpty())
					return fail("Unknown sign-in platform");
				String id = UUID.randomUUID().toString();
				pages.put(id, type);
				String callback = server.url("/oauth/done");
				return ok().put("CallbackUrl", callback).put("LoginUrl", server.url("/oauth?type="
						+ type + "&state=" + id + "&redirect_uri=" + URLEncoder.encode(callback, StandardCharsets.UTF_8)));
			}
		});
		server.page("/oauth", new HttpHandler() { // the third-party sign-in page: the identity goes to redirect_uri
			public void handle(HttpExchange ex) {
				Map<String, String> q = query(ex.getRequestURI().getRawQuery());
				send(ex, "text/html; charset=utf-8", "<html><body><form action=\"" + q.get("redirect_uri") + "\">"
						+ q.get("type") + " account: <input name=\"uid\"><input type=\"hidden\" name=\"state\" value=\""
						+ q.get("state") + "\"><input type=\"submit\" value=\"Sign in\"></form></body></html>");
			}
		});
		server.on(37, new PlatformServer.Handler() { // ThirdPartyOAuthRequest (the page's identity)
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				Map<String, String> params = query(r.body.optString("OAuthParams"));
				String type = pages.remove(params.get("state"));
				String uid = params.get("uid");
				if (type == null || !type.equals(r.body.optString("ThirdPlatformType")) || uid == null || uid.isEmpty())
					return new JSONObject().put("ResultCode", "37103").put("Result", "The third-party account is not bound");
				return login(state, account(state, 2, type + ":" + uid, null), 37);
			}
		});
	}

	/** Name and password login; the first login of a name registers it. */
	private static PlatformServer.Handler password(final State state, final int type, final int action) {
		return new PlatformServer.Handler() {
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				String name = r.body.optString("UserName");
				String password = r.body.optString("PassWord");
				if (name.isEmpty() || password.isEmpty())
					return fail("Please enter the account and the password");
				State.Account a = account(state, type, name, password);
				if (!password.equals(a.password))
					return fail("The password is wrong");
				return login(state, a, action);
			}
		};
	}

	/** Login with an auto-login sign the server gave an account of this type. */
	private static PlatformServer.Handler token(final State state, final int type, final int action) {
		return new PlatformServer.Handler() {
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				State.Account a = state.signs.get(r.body.optString("Token"));
				if (a == null || a.type != type)
					return fail("The saved sign-in has expired, please log in with the password");
				return login(state, a, action);
			}
		};
	}

	/** The account of this type and name, registered with the password when there is none. */
	private static synchronized State.Account account(State state, int type, String name, String password) {
		for (State.Account a : state.accounts)
			if (a.type == type && name.equals(a.name))
				return a;
		State.Account a = state.register(name, password, false);
		a.type = type;
		return a;
	}

	private static JSONObject login(State state, State.Account a, int action) throws Exception {
		if (a.upgrade && a.type != 0)
			return new JSONObject().put("ResultCode", String.valueOf(action * 1000 + 100)).put("AccessToken", state.issueToken(a))
					.put("AlertMessageTitle", "Upgrade your account")
					.put("AlertMessageBody", "Upgrade " + a.name + " to a passport account to keep using it.");
		String[] notice = a.notice;
		if (notice != null && List.of(32, 34, 36, 41, 42).contains(action)) {
			a.notice = null;
			return AccountActions.login(state, a).put("ResultCode", String.valueOf(action * 1000 + 101))
					.put("AlertMessageTitle", notice[0]).put("AlertMessageBody", notice[1]);
		}
		return AccountActions.login(state, a);
	}
}
