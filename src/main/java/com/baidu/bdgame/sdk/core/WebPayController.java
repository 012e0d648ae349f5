/*
 * Shows a payment web page in a WebView with a loading view. onCreateView inflates the layout and
 * finds both views. onInitView then configures the WebView, attaches the reload listener and loads
 * the URL given to setInitialUrl, so that setter has to be called before the view is initialised.
 * The web clients, download listener and reload listener get this controller and use the static
 * access methods to reach the WebView, loading view, listener and reload. Back presses report a
 * cancel to the listener.
 */
package com.baidu.bdgame.sdk.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.baidu.platformsdk.controller.ViewController;
import com.baidu.platformsdk.controller.ViewControllerManager;
import com.baidu.platformsdk.pay.view.unproguard.PayCenterLoadingView;

import unnamed.WebPayChromeClient;
import unnamed.WebPayDownloadListener;
import unnamed.WebPayReloadListener;
import unnamed.WebPayViewClient;

/**
 * Web支付控制器
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebPayController extends ViewController {
	public static final int MODE_DEFAULT = 0;
	public static final int MODE_ALTERNATE = 1;

	/**
	 * 取消支付时回调的结果码
	 */
	public static final int CODE_CANCEL = 1000;

	public static final String ACTION_PREFIX = "BDP_91_SDK_ACTION=";
	public static final String RESULT_ACTION = "BDPPayResult";
	public static final String RESULT_KEY = "Result";
	public static final String MESSAGE_KEY = "Message";

	/** WebView控件 */
	private WebView webView;
	/** 进度加载控件 */
	private PayCenterLoadingView loadingView;

	/** 当前加载的地址 */
	private String currentUrl;

	/**
	 * May stay null, in which case back presses report nothing.
	 */
	private PayCenterListener listener;

	/** 要加载的
	 * WebUrl */
	private String initialUrl;
	
	/**
	 * 构造函数
	 * 
	 * @param viewControllerManager
	 */
	public WebPayController(ViewControllerManager viewControllerManager) {
		super(viewControllerManager);
	}

	// 以下静态方法供外部监听器访问内部成员
	public static void accessReloadUrl(WebPayController controller) {
		controller.reloadUrl();
	}

	public static PayCenterLoadingView accessLoadingView(WebPayController controller) {
		return controller.loadingView;
	}

	public static WebView accessWebView(WebPayController controller) {
		return controller.webView;
	}

	public static PayCenterListener accessListener(WebPayController controller) {
		return controller.listener;
	}

	@Override
	protected View onCreateView(Activity activity) {
		View rootView = LayoutInflater.from(activity).inflate(ResourceUtil.getLayoutId(activity, "bdp_paycenter_layout_webpay"), null);
		webView = (WebView) rootView.findViewById(ResourceUtil.getId(activity, "bdp_paycenter_layout_web"));
		loadingView = (PayCenterLoadingView) rootView.findViewById(ResourceUtil.getId(activity, "bdp_paycenter_loading_bar"));
		return rootView;
	}

	@Override
	protected void onInitView(Activity activity, View rootView) {
		super.onInitView(activity, rootView);
		configureWebView();
		loadingView.setReloadListener(new WebPayReloadListener(this));
		loadUrl(initialUrl);
	}

	/**
	 * 加载地址
	 * 
	 * @param url
	 *            加载地址
	 */
	protected void loadUrl(String url) {
		// currentUrl stores the built address, and reloadUrl passes it through buildUrl again.
		String uri = UrlHelper.buildUrl(getContext(), url);
		Logger.debug(getClass().getSimpleName(), "loadWebUrl :" + uri);
		// Before onCreateView the WebView is null, so the call does nothing and currentUrl is
		// unchanged.
		if (webView != null) {
			currentUrl = uri;
			webView.loadUrl(uri);
		}
	}

	private void configureWebView() {
		// JavaScript is turned on here, which is why the class suppresses the SetJavaScriptEnabled
		// lint warning.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
		webView.setDownloadListener(new WebPayDownloadListener(this));
		webView.setHorizontalScrollBarEnabled(true);
		webView.setVerticalScrollBarEnabled(true);
		webView.setWebChromeClient(new WebPayChromeClient(this, null));
		webView.setWebViewClient(new WebPayViewClient(this, null));
		webView.requestFocus();
	}
	
	public void setListener(PayCenterListener listener) {
		this.listener = listener;
	}

	private void reloadUrl() {
		// currentUrl is null until a load has happened with a WebView present.
		loadUrl(currentUrl);
	}

	@Override
	public boolean onBackPressed() {
		// Sends CODE_CANCEL, 1000, with the localized cancel text, and back is consumed whether or
		// not a listener is set.
		if (listener != null) {
			listener.onResult(CODE_CANCEL, ResourceUtil.getString(getContext(), "bdp_passport_pay_cancel"));
		}
		return true;
	}
	
	/**
	 * 设置加载地址
	 * 
	 * @param url
	 *            加载地址
	 */
	public void setInitialUrl(String url) {
		// Read only once, by onInitView.
		initialUrl = url;
	}
}
