// State of the stand-in platform server (not the real service): the accounts it registers, the
// tokens and auto-login signs it issues, the codes it sends, the orders it creates, the stats it got.
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class State {
	public static class Account {
		public String id, name, password, phone;
		/** 0 passport (and guest), 1 DK, 2 91 or third party; upgrade: asked to upgrade at login. */
		public int type;
		public boolean upgrade;
		public boolean guest;
		/** The pay password (null until set). */
		public String payPassword;
		/** A notice {title, body}: the next sign-in answers with its tip (code <action>101) and clears it. */
		public String[] notice;
	}

	public final List<Account> accounts = new ArrayList<>();
	public final Map<String, Account> tokens = new HashMap<>();
	public final Map<String, Account> signs = new HashMap<>();
	public final Map<String, String> codes = new HashMap<>();
	public final Map<String, JSONObject> orders = new HashMap<>();
	public final List<String> tags = new ArrayList<>();
	public final JSONObject configureVersion = new JSONObject();
	/** Basic settings (action 60) and announcements (action 61, AnnounceList entries) the server hands out. */
	public final Map<String, String> settings = new HashMap<>();
	public final List<JSONObject> announcements = new ArrayList<>();
	/** Bean balance changes, oldest first: {AccountID, OrderType (1, 8 in; 2, 4 out), OrderSerial, Amount, StartDateTime "yyyyMMdd HH:mm:ss", Channel, OrderMoney, ItemName}. */
	public final List<JSONObject> beanChanges = new ArrayList<>();
	/** Bank cards bound per account id: {BindId, CardLast, CardName}. */
	public final Map<String, List<JSONObject>> cards = new HashMap<>();
	/** Kubi coin and 91 bean balances in cents per account id (none: 0). */
	public final Map<String, Long> coins = new HashMap<>();
	public final Map<String, Long> beans91 = new HashMap<>();
	/** Vouchers per account id, handed out with the pay center's account info (370): {ID, Amount (yuan), Expire}. */
	public final Map<String, List<JSONObject>> vouchers = new HashMap<>();
	/** The pay channels the pay configuration (390) hands out: PaymentChannel entries. */
	public final JSONArray payChannels = new JSONArray();
	private final Random random = new Random();

	public synchronized Account register(String name, String password, boolean guest) {
		Account a = new Account();
		a.id = String.valueOf(10000 + accounts.size());
		a.name = name;
		a.password = password;
		a.guest = guest;
		accounts.add(a);
		return a;
	}

	public synchronized Account find(String name) {
		for (Account a : accounts)
			if (a.name != null && a.name.equals(name))
				return a;
		return null;
	}

	/** The account of the request's AccessToken, or null with seq 18 (token invalid). */
	public synchronized Account signedIn(PlatformServer.Request r) {
		Account a = tokens.get(r.body.optString("AccessToken"));
		if (a == null)
			r.seq = 18;
		return a;
	}

	/** The account's order whose field key holds value, or null. */
	public synchronized JSONObject order(Account a, String key, String value) {
		for (JSONObject o : orders.values())
			if (a.id.equals(o.optString("AccountID")) && o.optString(key).equals(value))
				return o;
		return null;
	}

	/** The account's bean balance, summed from its bean changes. */
	public synchronized long beans(Account a) {
		long beans = 0;
		for (JSONObject c : beanChanges)
			if (a.id.equals(c.optString("AccountID")))
				beans += (c.optInt("OrderType") == 1 || c.optInt("OrderType") == 8 ? 1 : -1) * c.optLong("Amount");
		return beans;
	}

	/** Marks an order paid: only a test's own call does this, the server never pays an order. */
	public synchronized void markPaid(String cashOrderSerial) throws Exception {
		orders.get(cashOrderSerial).put("Paid", true);
	}

	/** A new access token for the account. */
	public synchronized String issueToken(Account a) {
		String t = UUID.randomUUID().toString().replace("-", "");
		tokens.put(t, a);
		return t;
	}

	/** A new auto-login sign for the account. */
	public synchronized String issueSign(Account a) {
		String s = UUID.randomUUID().toString();
		signs.put(s, a);
		return s;
	}

	/** A new six-digit code "sent" for the key (a phone, a mail, a bank order). */
	public synchronized String issueCode(String key) {
		String code = String.valueOf(100000 + random.nextInt(900000));
		codes.put(key, code);
		return code;
	}
}
