// Stand-in platform server (not the real service): the pay center's actions. The pay configuration
// is the server's own channel list in State (tests may change it and PayConfigVer); the bean and
// merged pays create orders that stay unpaid unless a test marks one paid (State.markPaid).
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import static standin.PlatformServer.fail;
import static standin.PlatformServer.ok;

public class PayCenterActions {
	static void register(final PlatformServer server) throws Exception {
		final State state = server.state;
		state.configureVersion.put("PayConfigVer", "1");
		String[][] channels = { // ID, Name, PayMethod
				{ "BaiduBeanPay", "Platform bean", "{SortOrder:10,PayType:'1'}" },
				{ "AliPay", "Alipay", "{Range:'1,5000',Amounts:'10,50,100',SortOrder:30,PayType:'2'}" },
				{ "BaiduPay", "Wallet", "{Range:'1,5000',Amounts:'10,50,100',SortOrder:30,PayType:'3'}" },
				{ "BankCardPay", "Bank card", "{Range:'1,5000',Amounts:'10,50,100',SortOrder:30,PayType:'4'}" },
				{ "QuickPay", "Credit card", "{Range:'1,5000',SortOrder:30,PayType:'5',CardNoLength:'16',"
						+ "IdNoLength:'3',PhoneLength:'11'}" },
				{ "TencentPay", "Tenpay", "{Range:'1,5000',Amounts:'10,50,100',SortOrder:30,PayType:'6'}" },
				{ "Mo9Pay", "Mo9 credit", "{Range:'1,500',Amounts:'10,50',SortOrder:30,PayType:'7'}" },
				{ "Bean91Pay", "91 bean", "{SortOrder:10,PayType:'8'}" },
				{ "KubiPay", "Kubi", "{SortOrder:10,PayType:'9'}" },
				{ "RechargeCardPay", "Phone card", "{Title:'Mobile card',BankId:'CMCC',Range:'10,100',"
						+ "Amounts:'10,20,30,50,100',CardNoLength:'17',CardPwdLength:'18',SortOrder:60,PayType:'10'}" },
				{ "GameCardPay", "Game card", "{Title:'Game card',Subtitle:'Game card',BankId:'GAME',Rate:1,Range:'5,30',Amounts:'5,10,30',"
						+ "CardNoLength:'15',CardPwdLength:'8',SortOrder:60,PayType:'11'}" } };
		for (String[] c : channels)
			state.payChannels.put(new JSONObject().put("ID", c[0]).put("Name", c[1])
					.put("PayMethod", new JSONArray().put(new JSONObject(c[2]).put("PayID", c[0]))));
		server.on(390, new PlatformServer.Handler() { // PayConfigRequest (the pay channels)
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				return ok().put("PaymentChannel", state.payChannels);
			}
		});
		PlatformServer.Handler beanPay = new PlatformServer.Handler() {
			// PasswordPayRequest: 350 bean pay, 368 bean pay with the pay password.
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				State.Account a = state.signedIn(r);
				if (a == null)
					return null;
				if (r.action == 368 && (a.payPassword == null || !a.payPassword.equals(r.body.optString("PayPassword"))))
					return fail("Wrong pay password");
				long beans = state.beans(a);
				if (beans * 100 < Long.parseLong(r.body.optString("BankAmount", "0")))
					return fail("The bean balance is too small for this order");
				return PayerActions.reply(PayerActions.order(server, r)).put("AccountMoney", beans + ".00");
			}
		};
		server.on(350, beanPay);
		server.on(368, beanPay);
		server.on(369, new PlatformServer.Handler() { // MergePayRequest (merged or voucher pay)
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				JSONObject order = PayerActions.order(server, r);
				return order == null ? null : PayerActions.reply(order.put("ActionInfo", r.body.optString("ActionInfo")));
			}
		});
	}
}
