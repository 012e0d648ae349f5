/*
 * Shows a titled WebView in one of two modes, chosen by whether a "config" extra is present.
 * Without one it loads "url" and keeps every navigation inside the WebView; start opens this mode.
 * With one, the WebViewClient watches each navigation for the config's callback URL and answers
 * LoginActivity instead of loading that page.
 */
package com.baidu.platformsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.baidu.bdgame.sdk.core.ResourceUtil;
import com.baidu.bdgame.sdk.core.ThirdPartyConfig;

/**
 * A web page under a title. Opened for a third-party sign-in with the extra "config" (a
 * ThirdPartyConfig), it shows the config's login page and, when the page reaches the config's
 * callback URL, ends with RESULT_OK, its own extras and the URL's OAuth params ("params").
 */
public class WebActivity extends Activity {

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // NEW_TASK lets start be called with a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "bdp_activity_web"));
        ((TextView) findViewById(ResourceUtil.getId(this, "txt_title"))).setText(getIntent().getStringExtra("title"));
        final ThirdPartyConfig config = getIntent().getParcelableExtra("config");
        WebView webView = findViewById(ResourceUtil.getId(this, "web_view"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the URL itself, which in plain mode
                // happens for every link; the callback test is a plain prefix match.
                if (config == null || !url.startsWith(config.getCallback())) {
                    return false;
                }
                // The launching intent is reused as the result, so its extras, "config" among
                // them, go back with "params". getEncodedQuery keeps percent escapes, so a URL
                // ending "?code=a%20b&state=1" yields "code=a%20b&state=1", and a URL with no
                // query yields null.
                setResult(RESULT_OK, getIntent().putExtra("params", Uri.parse(url).getEncodedQuery()));
                finish();
                // true keeps the WebView from loading the callback page.
                return true;
            }
        });
        // In config mode the "url" extra is ignored.
        webView.loadUrl(config == null ? getIntent().getStringExtra("url") : config.getUrl());
    }
}
