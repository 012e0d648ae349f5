// Actions of the start area for the stand-in platform server (not the real service).
package standin;

import org.json.JSONObject;

import static standin.PlatformServer.ok;

class StartActions {
	static void register(PlatformServer server) {
		final State state = server.state;
		server.on(15, new PlatformServer.Handler() { // AccessTokenRequest: the session tick's token check
			public JSONObject handle(PlatformServer.Request r) throws Exception {
				return state.signedIn(r) == null ? null : ok();
			}
		});
	}
}
