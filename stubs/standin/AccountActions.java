// Stand-in platform server (not the real service): the account area's actions. Codes "sent" to a
// phone or mail are kept in state.codes under "bind:<name>" (visitor bind), "mail:<account id>"
// (mail check), "oldphone:<account id>" (old-phone check), "phone:<number>" (new phone) and
// "sms:<account id>" (upgrade SMS, which the phone sends and no action here reads); the later steps
// check the code they are given against them.
package standin;

import org.json.JSONObject;

import static standin.PlatformServer.fail;
import static standin.PlatformServer.ok;

public class AccountActions {
	static void register(final PlatformServer server) {
		final State state = server.state;
		server.on(21, new PlatformServer.Handler() { // BindUserNameRequest.createBind (guest)
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				return sendBindCode(state, r, true);
			}
		});
		server.on(38, new PlatformServer.Handler() { // BindUserNameRequest.createRebind (convert)
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				return sendBindCode(state, r, false);
			}
		});
		server.on(22, new PlatformServer.Handler() { // AccountBindRequest.create (guest bind)
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				return bind(state, r, true);
			}
		});
		server.on(39, new PlatformServer.Handler() { // AccountBindRequest.createWithSession (convert)
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				JSONObject reply = bind(state, r, false);
				if (reply != null && "0".equals(reply.getString("ResultCode")))
					reply.put("AlertMessageTitle", "Account converted").put("AlertMessageBody",
							"Log in as " + r.body.getString("BindUserName") + " from now on.");
				return reply;
			}
		});
		server.on(16, new PlatformServer.Handler() { // TokenSecurityQueryRequest (code to the bound mail)
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				return sendSecurityCode(state, r, true);
			}
		});
		server.on(17, new PlatformServer.Handler() { // SecurityCodeCheckRequest (mail code)
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				return check(state, r, "mail:");
			}
		});
		server.on(18, new PlatformServer.Handler() { // TokenSecurityVerifyRequest (code to the bound phone)
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				return sendSecurityCode(state, r, false);
			}
		});
		server.on(19, new PlatformServer.Handler() { // SecurityCodeSubmitRequest (old-phone code)
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				return check(state, r, "oldphone:");
			}
		});
		server.on(10, new PlatformServer.Handler() { // BindPhoneRequest (code to the new phone)
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				State.Account a = state.signedIn(r);
				if (a == null)
					return null;
				String phone = r.body.optString("PhoneNo");
				if (!phone.matches("1\\d{10}"))
					return fail("Please enter a valid phone number");
				String error = securityError(state, a, r.body);
				if (error != null)
					return fail(error);
				state.issueCode("phone:" + phone);
				return ok();
			}
		});
		server.on(11, new PlatformServer.Handler() { // PhoneVerifyRequest (bind the new phone)
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				State.Account a = state.signedIn(r);
				if (a == null)
					return null;
				String phone = r.body.optString("PhoneNo");
				String error = securityError(state, a, r.body);
				if (error == null && !r.body.optString("PhoneCode").equals(state.codes.get("phone:" + phone)))
					error = "The code is wrong";
				if (error != null)
					return fail(error);
				state.codes.remove("phone:" + phone);
				state.codes.remove("mail:" + a.id);
				state.codes.remove("oldphone:" + a.id);
				a.phone = phone;
				return ok();
			}
		});
		server.on(12, new PlatformServer.Handler() { // SmsCodeRequest (the SMS the phone sends)
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				State.Account a = state.signedIn(r);
				if (a == null)
					return null;
				return ok().put("SMSNumber", "10690000").put("SMSContent", "UP" + state.issueCode("sms:" + a.id));
			}
		});
		server.on(13, new PlatformServer.Handler() { // ChangePasswordRequest
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				State.Account a = state.signedIn(r);
				if (a == null)
					return null;
				if (!r.body.optString("OldPassword").equals(a.password))
					return fail("The old password is wrong");
				if (r.body.optString("NewPassword").isEmpty())
					return fail("Please enter a new password");
				a.password = r.body.getString("NewPassword");
				return ok();
			}
		});
		PlatformServer.Handler upgrade = new PlatformServer.Handler() {
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				return upgrade(state, r);
			}
		};
		server.on(33, upgrade); // BdussLoginRequest (upgrade with a passport sign-in)
		server.on(35, upgrade); // TokenLoginRequest (upgrade of a token account)
	}

	/**
	 * The fields of a login reply for the account: a new access token and auto-login sign. A bound
	 * phone is verified; an account with a phone or a mail must be checked before it binds another.
	 */
	public static JSONObject login(State state, State.Account a) throws Exception {
		return ok().put("AccessToken", state.issueToken(a)).put("AccountID", a.id)
				.put("AutoLoginSign", state.issueSign(a)).put("BaiduAccountName", a.name)
				.put("PhoneNo", a.phone == null ? "" : a.phone).put("IsGuest", a.guest ? "1" : "0")
				.put("PhoneVerified", a.phone != null ? "1" : "0")
				.put("NeedRebind", a.phone != null || mail(a) != null ? "1" : "0");
	}

	private static String mail(State.Account a) {
		return a.name != null && a.name.contains("@") ? a.name : null;
	}

	/** A code to the account's mail (answered in full) or phone (answered masked). */
	private static JSONObject sendSecurityCode(State state, PlatformServer.Request r, boolean toMail) throws Exception {
		State.Account a = state.signedIn(r);
		if (a == null)
			return null;
		String to = toMail ? mail(a) : a.phone;
		if (to == null)
			return fail(toMail ? "No mail is bound to this account" : "No phone is bound to this account");
		state.issueCode((toMail ? "mail:" : "oldphone:") + a.id);
		return ok().put("SecurityInfo", toMail ? to : to.substring(0, 3) + "****" + to.substring(7));
	}

	private static JSONObject check(State state, PlatformServer.Request r, String kind) throws Exception {
		State.Account a = state.signedIn(r);
		if (a == null)
			return null;
		String code = state.codes.get(kind + a.id);
		return code != null && code.equals(r.body.optString("SecurityCode")) ? ok() : fail("The code is wrong");
	}

	/** SecurityType 1 needs the checked mail code, 2 the checked old-phone code, 0 an account without either. */
	private static String securityError(State state, State.Account a, JSONObject body) {
		String type = body.optString("SecurityType");
		String key = "1".equals(type) ? "mail:" + a.id : "2".equals(type) ? "oldphone:" + a.id : null;
		if (key == null)
			return a.phone != null || mail(a) != null ? "Please confirm your identity first" : null;
		String code = state.codes.get(key);
		return code != null && code.equals(body.optString("SecurityCode")) ? null : "Please confirm your identity first";
	}

	private static JSONObject sendBindCode(State state, PlatformServer.Request r, boolean guest) throws Exception {
		State.Account a = state.signedIn(r);
		if (a == null)
			return null;
		String name = r.body.optString("BindUserName");
		if (a.guest != guest)
			return fail(guest ? "Only a guest account can be bound" : "A guest account cannot be converted");
		if (!name.matches("1\\d{10}") && !name.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
			return fail("Please enter a phone number or mail address");
		if (state.find(name) != null)
			return fail("This account is already registered");
		state.issueCode("bind:" + name);
		return ok();
	}

	private static JSONObject bind(State state, PlatformServer.Request r, boolean guest) throws Exception {
		State.Account a = state.signedIn(r);
		if (a == null)
			return null;
		String name = r.body.optString("BindUserName");
		String code = state.codes.get("bind:" + name);
		if (a.guest != guest)
			return fail(guest ? "Only a guest account can be bound" : "A guest account cannot be converted");
		if (code == null || !code.equals(r.body.optString("BindCode")))
			return fail("The code is wrong");
		if (r.body.optString("PassWord").isEmpty())
			return fail("Please enter a password");
		if (state.find(name) != null)
			return fail("This account is already registered");
		state.codes.remove("bind:" + name);
		a.name = name;
		a.password = r.body.getString("PassWord");
		a.guest = false;
		if (name.matches("1\\d{10}"))
			a.phone = name;
		return login(state, a);
	}

	/**
	 * Upgrades the account of the login result's access token: with a BDUSS it becomes a passport
	 * account (type 0), without one it keeps its type; either way it is no longer asked to upgrade.
	 */
	private static JSONObject upgrade(State state, PlatformServer.Request r) throws Exception {
		State.Account a = state.signedIn(r);
		if (a == null)
			return null;
		if (!r.body.optString("BDUSS").isEmpty())
			a.type = 0;
		a.upgrade = false;
		return login(state, a).put("AccountIDType", a.type).put("AlertMessageTitle", "Upgrade done")
				.put("AlertMessageBody", "Your account " + a.name + " is upgraded.");
	}
}
