// Stand-in platform server (not the real service): the card and balance pay actions. Bound bank
// cards are kept per account, SMS codes are issued per bank order and checked, orders are created
// unpaid, and a Kubi or 91 bean balance too small for the order is refused. Nothing here pays.
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static standin.PlatformServer.fail;
import static standin.PlatformServer.ok;

public class CardActions {
	static void register(final PlatformServer server) {
		final State state = server.state;
		server.on(357, new PlatformServer.Handler() { // BindCardListRequest
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				State.Account a = state.signedIn(r);
				if (a == null)
					return null;
				return ok().put("CardList", new JSONArray(cards(state, a)));
			}
		});
		server.on(358, new PlatformServer.Handler() { // CreditCardPayRequest (a new card)
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				JSONObject b = r.body;
				if (!b.optString("CardNo").matches("\\d{13,19}") || !b.optString("ValidThru").matches("(0[1-9]|1[0-2])\\d\\d")
						|| !b.optString("Cvv2").matches("\\d{3}") || !b.optString("MobilePhone").matches("\\d{11}"))
					return fail("The bank refused the card");
				JSONObject order = PayerActions.order(server, r);
				if (order == null)
					return null;
				order.put("CardNo", b.getString("CardNo"));
				return bankOrder(state, order);
			}
		});
		server.on(359, new PlatformServer.Handler() { // BindCardPayRequest (a bound card)
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				State.Account a = state.signedIn(r);
				if (a == null)
					return null;
				if (card(state, a, r.body.optString("BindId")) == null)
					return fail("No such card");
				JSONObject order = PayerActions.order(server, r);
				order.put("BindId", r.body.getString("BindId"));
				return bankOrder(state, order);
			}
		});
		server.on(363, new PlatformServer.Handler() { // BankPaySmsRequest (send the code again)
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				JSONObject order = findBankOrder(state, r);
				if (order == null)
					return r.seq == 0 ? fail("No such order") : null;
				state.issueCode(order.getString("BankOrderSerial"));
				return ok();
			}
		});
		server.on(360, new PlatformServer.Handler() { // ValidateSmsRequest (the code confirms the order)
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				JSONObject order = findBankOrder(state, r);
				if (order == null)
					return r.seq == 0 ? fail("No such order") : null;
				String serial = order.getString("BankOrderSerial");
				if (!r.body.optString("ValidateCode").equals(state.codes.get(serial)))
					return fail("Wrong code");
				state.codes.remove(serial);
				order.put("SmsConfirmed", true);
				if (order.has("CardNo")) {
					String no = order.getString("CardNo");
					JSONObject card = new JSONObject().put("BindId", "C" + serial).put("CardLast", no.substring(no.length() - 4))
							.put("CardName", no.startsWith("4") ? "VISA" : no.startsWith("5") ? "MasterCard" : "Credit card");
					cards(state, state.signedIn(r)).add(card);
				}
				return ok();
			}
		});
		server.on(364, new PlatformServer.Handler() { // UnbindCardRequest
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				State.Account a = state.signedIn(r);
				if (a == null)
					return null;
				JSONObject card = card(state, a, r.body.optString("BindId"));
				if (card == null)
					return fail("No such card");
				cards(state, a).remove(card);
				return ok();
			}
		});
		PlatformServer.Handler cardOrder = new PlatformServer.Handler() { // CardPayAltRequest, CardPayRequest
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				if (r.body.optString("BankId").isEmpty() || !r.body.optString("CardNo").matches("\\d+")
						|| !r.body.optString("CardPwd").matches("\\d+"))
					return fail("The card was refused");
				JSONObject order = PayerActions.order(server, r);
				if (order == null)
					return null;
				order.put("BankId", r.body.getString("BankId"));
				return PayerActions.reply(order);
			}
		};
		server.on(361, cardOrder);
		server.on(362, cardOrder);
		PlatformServer.Handler balancePay = new PlatformServer.Handler() { // PasswordPayRequest 365 91 beans, 366 Kubi
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				State.Account a = state.signedIn(r);
				if (a == null)
					return null;
				long balance = balance(state, a, r.action == 365 ? 372 : 371);
				if (balance < Long.parseLong(r.body.optString("TotalAmount", "0")))
					return fail("The balance is too small for this order");
				return PayerActions.reply(PayerActions.order(server, r)).put("AccountMoney", yuan(balance));
			}
		};
		server.on(365, balancePay);
		server.on(366, balancePay);
	}

	/** The Kubi (371) or 91 bean (372) balance of the account, in cents. */
	static long balance(State state, State.Account a, int action) {
		Long cents = (action == 371 ? state.coins : state.beans91).get(a.id);
		return cents == null ? 0 : cents;
	}

	static String yuan(long cents) {
		return String.format("%d.%02d", cents / 100, cents % 100);
	}

	private static List<JSONObject> cards(State state, State.Account a) {
		List<JSONObject> list = state.cards.get(a.id);
		if (list == null)
			state.cards.put(a.id, list = new ArrayList<>());
		return list;
	}

	private static JSONObject card(State state, State.Account a, String bindId) {
		for (JSONObject card : cards(state, a))
			if (card.optString("BindId").equals(bindId))
				return card;
		return null;
	}

	/** Issues the order's SMS code and answers that the bank wants it. */
	private static JSONObject bankOrder(State state, JSONObject order) throws Exception {
		String serial = "B" + order.getString("CashOrderSerial");
		order.put("BankOrderSerial", serial);
		state.issueCode(serial);
		return PayerActions.reply(order).put("SmsConfirm", "1").put("BankOrderSerial", serial);
	}

	/** The signed-in account's order named by the body's BankOrderSerial, or null. */
	private static JSONObject findBankOrder(State state, PlatformServer.Request r) {
		State.Account a = state.signedIn(r);
		return a == null ? null : state.order(a, "BankOrderSerial", r.body.optString("BankOrderSerial"));
	}
}
