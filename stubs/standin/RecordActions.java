// Stand-in platform server (not the real service): the records and platform-content actions.
// Bean records and order records are pages computed from the server's state; settings and
// announcements come from the server's own configuration in State, which tests may change.
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static standin.PlatformServer.ok;

public class RecordActions {
	static void register(final PlatformServer server) {
		final State state = server.state;
		String[][] defaults = { { "AnnounceTimeInterval", "600" }, { "BaiduServicePhone", "400-000-0000" },
				{ "Task_IsOpen", "1" }, { "GetPassword_PayBaidu", "/getpassword/pay/baidu" },
				{ "GetPassword_Pay91", "/getpassword/pay/91" }, { "GetPassword_UserBaidu", "/getpassword/user/baidu" },
				{ "GetPassword_UserBridetra", "/getpassword/user/bridetra" },
				{ "GetPassword_User91", "/getpassword/user/91" }, { "BaiduUserCssUrl", "/usercenter.css" },
				{ "BaiduPhoneAssistant_SiteUrl", "/assistant" } };
		for (String[] d : defaults)
			state.settings.put(d[0], d[1]);
		server.on(60, new PlatformServer.Handler() { // PlatformConfigRequest.create (basic settings)
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				JSONObject reply = ok().put("BasicConfigVer", state.configureVersion.optString("BasicConfigVer"));
				for (Map.Entry<String, String> e : state.settings.entrySet())
					reply.put(e.getKey(), e.getValue().startsWith("/") ? server.url(e.getValue()) : e.getValue());
				return reply;
			}
		});
		server.on(61, new PlatformServer.Handler() { // PlatformConfigRequest.createAnnouncements
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				return ok().put("AnnounceList", new JSONArray(state.announcements));
			}
		});
		server.on(302, new PlatformServer.Handler() { // BeanOrderPageRequest (bean records of a month)
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				State.Account a = state.signedIn(r);
				if (a == null)
					return null;
				int types = Integer.parseInt(r.body.getString("OrderType"));
				List<JSONObject> rows = new ArrayList<>();
				for (JSONObject c : state.beanChanges)
					if (a.id.equals(c.getString("AccountID")) && (types & c.getInt("OrderType")) != 0
							&& c.getString("StartDateTime").startsWith(r.body.getString("OrderTime")))
						rows.add(0, c);
				return page(rows, r.body);
			}
		});
		server.on(379, new PlatformServer.Handler() { // PageQueryRequest (order records of a month)
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				State.Account a = state.signedIn(r);
				if (a == null)
					return null;
				int statuses = Integer.parseInt(r.body.getString("OrderType"));
				List<JSONObject> rows = new ArrayList<>();
				for (JSONObject o : state.orders.values()) {
					String time = o.optString("CreateTime").replace("-", "");
					int status = o.optBoolean("Paid") ? 1 : 0;
					if (a.id.equals(o.optString("AccountID")) && (statuses & 1 << status) != 0
							&& time.startsWith(r.body.getString("OrderTime")))
						rows.add(new JSONObject().put("OrderSerial", o.getString("CashOrderSerial"))
								.put("Amount", yuan(o.optString("TotalAmount"))).put("StartDateTime", time)
								.put("Status", String.valueOf(status)).put("ItemName", o.optString("MerchandiseName"))
								.put("Channel", o.optString("PayID")).put("Remark", o.optString("CooperatorOrderSerial")));
				}
				Collections.sort(rows, new Comparator<JSONObject>() {
					public int compare(JSONObject x, JSONObject y) {
						return y.optString("StartDateTime").compareTo(x.optString("StartDateTime"));
					}
				});
				return page(rows, r.body);
			}
		});
	}

	/**
	 * Records a change of an account's bean balance (type 1 or 8 in, 2 or 4 out; amount in beans,
	 * orderMoney the money of a recharge, itemName what was bought) for its records.
	 */
	public static synchronized JSONObject beanChange(State state, State.Account a, int type, String amount, String channel,
			String orderMoney, String itemName) throws Exception {
		JSONObject c = new JSONObject().put("AccountID", a.id).put("OrderType", type)
				.put("OrderSerial", "B" + (100000 + state.beanChanges.size())).put("Amount", amount)
				.put("StartDateTime", PlatformServer.now().replace("-", "")).put("Channel", channel)
				.put("OrderMoney", orderMoney).put("ItemName", itemName);
		state.beanChanges.add(c);
		return c;
	}

	static String yuan(String cents) {
		return cents.isEmpty() ? "" : CardActions.yuan(Long.parseLong(cents));
	}

	/** Page PageIndex (from 1) of PageSize rows, with TotalPage. */
	static JSONObject page(List<JSONObject> rows, JSONObject body) throws Exception {
		int size = body.getInt("PageSize");
		int from = (body.getInt("PageIndex") - 1) * size;
		JSONArray list = new JSONArray();
		for (int i = from; i < Math.min(rows.size(), from + size); i++)
			list.put(rows.get(i));
		return ok().put("TotalPage", (rows.size() + size - 1) / size).put("OrderList", list);
	}
}
