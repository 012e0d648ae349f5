// Replacement for android.net.http.AndroidHttpClient, which Android dropped after API 22 (not the
// platform's class): an Apache HttpClient 4.5 client with the two members the code uses.
package android.net.http;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;

public final class AndroidHttpClient extends DefaultHttpClient {
	public static AndroidHttpClient newInstance(String userAgent) {
		// Unlike the platform's newInstance, sets no timeouts and leaves redirects on.
		AndroidHttpClient client = new AndroidHttpClient();
		client.getParams().setParameter(CoreProtocolPNames.USER_AGENT, userAgent);
		return client;
	}

	@Override
	public void close() {
		getConnectionManager().shutdown();
	}
}
