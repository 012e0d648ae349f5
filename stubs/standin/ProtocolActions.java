// Stand-in platform server (not the real service): the protocol area's actions.
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.UUID;

import static standin.PlatformServer.fail;
import static standin.PlatformServer.ok;

public class ProtocolActions {
	static void register(PlatformServer server) throws Exception {
		final State state = server.state;
		state.configureVersion.put("ErrorDescVer", "1");
		server.on(14, new PlatformServer.Handler() { // ErrorDescRequest (texts of the reply status codes)
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				return ok().put("ErrorDescList", new JSONObject().put("2", "Session expired, please try again")
						.put("18", "Login expired, please log in again"));
			}
		});
		server.on(40, new PlatformServer.Handler() { // TagListRequest (stats, userActionUrl)
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				JSONArray list = r.body.getJSONArray("TAGLIST");
				for (int i = 0; i < list.length(); i++)
					state.tags.add(list.getJSONObject(i).getString("ID"));
				return ok();
			}
		});
		PlatformServer.Handler balance = new PlatformServer.Handler() {
			// AccountInfoRequest: 370 pay center (with PayState and the vouchers), 371 coins, 372 91 beans (with RealName),
			// 373 pay center balance alone. Coins and 91 beans are the balances CardActions keeps.
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				State.Account a = state.signedIn(r);
				if (a == null)
					return null;
				String money = r.action == 371 || r.action == 372
						? CardActions.yuan(CardActions.balance(state, a, r.action)) : state.beans(a) + ".00";
				return ok().put("AccountMoney", money).put("PayState", a.payPassword == null ? 0 : 1)
						.put("RealName", a.guest ? "0" : "1").put("VoucherList", new JSONArray(state.vouchers.getOrDefault(a.id, List.of())));
			}
		};
		for (int action = 370; action <= 373; action++)
			server.on(action, balance);
		PlatformServer.Handler payToken = new PlatformServer.Handler() {
			// TokenQueryRequest: 374 pay center, 375 91 bean pay, 376 bean pay; a pay token for the pay password.
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				State.Account a = state.signedIn(r);
				if (a == null)
					return null;
				if (a.payPassword == null || !a.payPassword.equals(r.body.optString("PayPassword")))
					return fail("Wrong pay password");
				return ok().put("Token", UUID.randomUUID().toString().replace("-", ""));
			}
		};
		for (int action = 374; action <= 376; action++)
			server.on(action, payToken);
		PlatformServer.Handler orderState = new PlatformServer.Handler() {
			// OrderQueryRequest: 377 by CashOrderSerial, 378 by CooperatorOrderSerial; OrderStatus 1 paid, 0 not.
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				State.Account a = state.signedIn(r);
				if (a == null)
					return null;
				String key = r.action == 377 ? "CashOrderSerial" : "CooperatorOrderSerial";
				JSONObject o = state.order(a, key, r.body.optString(key));
				return o == null ? fail("No such order") : ok().put("OrderStatus", o.optBoolean("Paid") ? "1" : "0");
			}
		};
		server.on(377, orderState);
		server.on(378, orderState);
	}
}
