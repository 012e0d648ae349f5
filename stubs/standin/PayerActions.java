// Stand-in platform server (not the real service): the outside payers' order actions and the pages
// the SDK opens for them. Orders are created unpaid in the server's state; nothing here pays them.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static standin.PlatformServer.ok;
import static standin.PlatformServer.query;
import static standin.PlatformServer.send;

public class PayerActions {
	static void register(final PlatformServer server) {
		server.on(351, new PlatformServer.Handler() { // CashPayRequest (wallet order)
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				JSONObject order = order(server, r);
				if (order == null)
					return null;
				return reply(order).put("Parameter", "order_no=" + order.getString("CashOrderSerial") + "&total_amount="
						+ order.getString("TotalAmount") + "&goods_name=" + order.getString("MerchandiseName"));
			}
		});
		server.on(352, new PlatformServer.Handler() { // CashParamRequest (Alipay order)
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				JSONObject order = order(server, r);
				if (order == null)
					return null;
				return reply(order).put("Parameter", "out_trade_no=\"" + order.getString("CashOrderSerial") + "\"&subject=\""
						+ order.getString("MerchandiseName") + "\"&total_fee=\"" + order.getString("TotalAmount") + "\"");
			}
		});
		server.on(367, new PlatformServer.Handler() { // CashOrderParameterRequest (bank-card order)
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				JSONObject order = order(server, r);
				if (order == null)
					return null;
				return reply(order).put("Parameter", "tn=" + order.getString("CashOrderSerial"));
			}
		});
		server.on(355, new PlatformServer.Handler() { // CashOrderJumpRequest (Tenpay and Mo9 credit web orders)
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				JSONObject order = order(server, r);
				if (order == null)
					return null;
				return reply(order).put("JumpURL", pageUrl(server, order));
			}
		});
		server.page("/payer/web", new HttpHandler() { // the web pay page of an order
			public void handle(HttpExchange ex) {
				String serial = query(ex.getRequestURI().getRawQuery()).get("order");
				JSONObject order = server.state.orders.get(serial);
				String html;
				if (order == null) {
					html = "<html><body>No such order</body></html>";
				} else {
					boolean paid = order.optBoolean("Paid");
					String message = paid ? "paid" : "not paid";
					html = "<html><body><p>Order " + serial + ": " + order.optString("TotalAmount") + " cents, " + message
							+ "</p><a href=\"" + pageUrl(server, order) + "&BDP_91_SDK_ACTION=BDPPayResult&Result="
							+ (paid ? 1 : 0) + "&Message=" + URLEncoder.encode(message, StandardCharsets.UTF_8).replace("+", "%20")
							+ "\">Back</a></body></html>";
				}
				send(ex, "text/html; charset=utf-8", html);
			}
		});
		server.page("/payer/alipay-update", new HttpHandler() { // the Alipay payer's update check
			public void handle(HttpExchange ex) {
				// The stand-in holds no payer package, so it never offers one.
				send(ex, "application/json", "{\"needUpdate\":\"false\"}");
			}
		});
	}

	/** A new unpaid order of the signed-in account, or null (token invalid, seq 18) without one. */
	static JSONObject order(PlatformServer server, PlatformServer.Request r) throws Exception {
		State.Account account = server.state.signedIn(r);
		if (account == null)
			return null;
		JSONObject order = new JSONObject().put("CashOrderSerial", r.action + "" + (100000 + server.state.orders.size()))
				.put("Action", r.action).put("AccountID", account.id).put("PayID", r.body.optString("PayID"))
				.put("CooperatorOrderSerial", r.body.optString("CooperatorOrderSerial"))
				.put("MerchandiseName", r.body.optString("MerchandiseName"))
				.put("TotalAmount", r.body.optString("TotalAmount")).put("BankAmount", r.body.optString("BankAmount"))
				.put("CreateTime", PlatformServer.now()).put("Paid", false);
		server.state.orders.put(order.getString("CashOrderSerial"), order);
		return order;
	}

	static JSONObject reply(JSONObject order) throws Exception {
		return ok().put("CashOrderSerial", order.getString("CashOrderSerial"));
	}

	static String pageUrl(PlatformServer server, JSONObject order) {
		return server.url("/payer/web?order=" + order.optString("CashOrderSerial"));
	}
}
