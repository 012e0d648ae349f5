// Actions of the start area for the stand-in platform server (not the real service).
package standin;

import org.json.JSONObject;

class StartActions {
	static void register(PlatformServer server) {
		final State state = server.state;
		server.on(15, new PlatformServer.Handler() { // AccessTokenRequest: the session tick's token check
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				if (!state.tokens.containsKey(r.body.optString("AccessToken"))) {
					r.seq = 18;
					return null;
				}
				return new JSONObject().put("ResultCode", "0");
			}
		});
	}
}
