/*
 * Builds the shared shell for pay-center screens: a main frame with a title bar and a loading bar,
 * into which a subclass's content is built later. onCreateView inflates the frame and picks the
 * title layout by the landscape flag. onInitView then binds the shared views, starts the loading
 * bar, and either asks a started controller for data or calls onPrepare. onLoadData calls
 * ensureInitialized, which builds the content once and stops the loading bar. setLandscape only
 * has an effect if it is called before the inflation that reads the flag.
 */
package com.baidu.bdgame.sdk.core;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.platformsdk.BDPlatformSetting;
import com.baidu.platformsdk.controller.OrientationViewController;
import com.baidu.platformsdk.controller.ViewControllerManager;
import com.baidu.platformsdk.pay.view.unproguard.PayCenterLoadingView;
import com.baidu.platformsdk.pay.view.unproguard.ScreenSizeObRelativeLayout;
import com.baidu.platformsdk.pay.view.unproguard.ScreenSizeObRelativeLayout.OnSizeChangedListener;

import unnamed.ClickRestoreRunnable;
import unnamed.SizeChangedListenerWrapper;
import unnamed.TitleButtonClickListener;

/**
 * 初始化&有数据视图类.
 *
 * @see PayCenterView
 */
public abstract class PayCenterBaseView extends OrientationViewController {
    protected LayoutInflater inflater;
    public Activity activity;
    public Handler handler;
    public View rootView;
    /**
     * Container that initViews empties and refills, and that setupContent receives.
     */
    private LinearLayout contentLayout;
    private FrameLayout titleFrame;
    private ScreenSizeObRelativeLayout mainFrame;
    public ImageView backButton;
    public ImageView closeButton;
    private TextView titleView;
    protected PayCenterLoadingView loadingBar;
    /**
     * Read only when the title and content layouts are inflated, so a later change applies to the
     * next inflation only.
     */
    private boolean landscape;
    /**
     * May be null; updateTitle shows it as an empty string.
     */
    private String title;
    private PayCenterBaseController controller;
    /**
     * Makes ensureInitialized build the content once; reinitialize clears it to force a rebuild.
     */
    private boolean initialized = false;

    public PayCenterBaseView(ViewControllerManager manager, PayCenterBaseController controller) {
        super(manager, controller);
        activity = manager.getActivity();
        // Bound to the main looper so delayed runnables such as the click restore run on the UI
        // thread.
        handler = new Handler(activity.getMainLooper());
        this.controller = controller;
    }

    protected abstract void bindEvents();

    protected abstract void findViews();

    protected abstract int getLandscapeLayoutId();

    protected abstract int getPortraitLayoutId();

    protected abstract void setupContent(ViewGroup rootView);

    /**
     * The soft keyboard is hidden first, then the press either opens the controller's confirm
     * dialog or is passed to the manager as a normal back.
     */
    public void goBack() {
        getViewControllerManager().hideSoftInput();
        if (shouldInterceptBack()) {
            controller.showConfirmDialog();
        } else
            getViewControllerManager().onBackPressed();
    }

    /**
     * Defaults to false, so back leaves directly; subclasses return true to ask for confirmation
     * first.
     */
    protected boolean shouldInterceptBack() {
        return false;
    }

    protected boolean isLandscape() {
        return landscape;
    }

    @Override
    protected View onCreateView(Activity activity) {
        inflater = LayoutInflater.from(this.activity);
        rootView = inflater.inflate(ResourceUtil.getLayoutId(activity, "bdp_paycenter_main_frame"), null);

        mainFrame = (ScreenSizeObRelativeLayout)rootView.findViewById(ResourceUtil.getViewId(this.activity, "bdp_paycenter_layout_main_frame"));

        titleFrame = (FrameLayout)rootView.findViewById(ResourceUtil.getViewId(this.activity, "bdp_paycenter_title_frame"));
        // The landscape flag is read here, so the title layout is fixed when the view is created.
        int titleLayoutId = landscape ? ResourceUtil.getLayoutId(this.activity, "bdp_paycenter_title_land") : ResourceUtil.getLayoutId(this.activity, "bdp_paycenter_title");
        View titleView = inflater.inflate(titleLayoutId, null);
        titleFrame.addView(titleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        return rootView;
    }

    @Override
    protected void onEnterNewScreenOrientation() {
        super.onEnterNewScreenOrientation();
        // After a rotation, data is requested again only if the content has not been built yet.
        refreshIfNeeded();
    }

    @Override
    protected void onInitView(Activity activity, View view) {
        // bindViews must run first, because ensureInitialized, reached after data loads, uses
        // loadingBar and contentLayout.
        bindViews();

        if (controller.isStarted()) {
            controller.loadData();
        } else {
            // A controller that is not started gets the onPrepare hook instead of a data request.
            onPrepare();
        }
    }

    @Override
    protected void onLoadData(Object data) {
        super.onLoadData(data);
        // Only the first delivery builds the content; later deliveries pass through until
        // reinitialize resets the flag.
        ensureInitialized();
    }

    public static PayCenterBaseController getController(PayCenterBaseView view) {
        return view.controller;
    }

    /**
     * Clearing first stops a rebuild from stacking a second copy of the content. setupContent gets
     * the container, not the inflated child, and events are bound last, once every view exists.
     */
    private void initViews() {
        clearContent();
        findViews();
        inflateContent();
        setupContent(contentLayout);
        bindEvents();
    }

    /**
     * Looks up views under rootView, so onCreateView must have run. Back and close share one
     * listener instance.
     */
    private void bindViews() {
        loadingBar = (PayCenterLoadingView)rootView.findViewById(ResourceUtil.getViewId(activity, "bdp_paycenter_loading_bar"));
        contentLayout = (LinearLayout)rootView.findViewById(ResourceUtil.getViewId(activity, "bdp_paycenter_layout_content"));
        titleView = (TextView)rootView.findViewById(ResourceUtil.getViewId(activity, "bdp_paycenter_tv_title"));
        // Applies a title stored by setTitle before titleView existed, such as the one set in a
        // subclass constructor.
        updateTitle();
        backButton = (ImageView)rootView.findViewById(ResourceUtil.getViewId(activity, "bdp_paycenter_btn_back"));
        closeButton = (ImageView)rootView.findViewById(ResourceUtil.getViewId(activity, "bdp_paycenter_iv_close"));
        TitleButtonClickListener clickListener = new TitleButtonClickListener(this, null);
        backButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        loadingBar.startLoading();
    }

    /**
     * The title "Pay" in the debug domain shows as "Pay(DEBUG)", and a null title there shows as
     * "(DEBUG)". With titleView still null, the text is computed but not shown.
     */
    private void updateTitle() {
        String text = "";
        if (!TextUtils.isEmpty(title)) {
            text = title;
        }
        if (SdkSettings.domain == BDPlatformSetting.Domain.DOMAIN_DEBUG) {
            text = text + "(DEBUG)";
        }
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    private void inflateContent() {
        // Both orientations come from the abstract ids. The child is inflated without a parent and
        // added to fill the container in both directions.
        int contentLayoutId = landscape ? getLandscapeLayoutId() : getPortraitLayoutId();
        ViewGroup rootView = (ViewGroup)inflater.inflate(contentLayoutId, null);
        contentLayout.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void clearContent() {
        contentLayout.removeAllViews();
    }

    protected void onPrepare() {
    }

    /**
     * Clicks on the view are blocked for 1000 ms, after which ClickRestoreRunnable runs on the
     * main handler.
     */
    public void disableClickTemporarily(View view) {
        view.setClickable(false);
        handler.postDelayed(new ClickRestoreRunnable(this, view), 1000L);
    }

    /**
     * A null listener is ignored and keeps any earlier one. mainFrame is set in onCreateView, so
     * calls made before that would fail.
     */
    protected void setSizeListener(ScreenSizeObRelativeLayout.OnSizeChangedListener listener) {
        if (listener != null) {
            mainFrame.setOnSizeChangedListener(new SizeChangedListenerWrapper(this, listener));
        }
    }

    protected void setTitle(String title) {
        this.title = title;
        updateTitle();
    }

    public void setLandscape(boolean isLandscape) {
        landscape = isLandscape;
    }

    protected boolean isInitialized() {
        return initialized;
    }

    /**
     * Synchronized so two data deliveries cannot both build the content. loadingBar must already
     * be bound.
     */
    protected synchronized void ensureInitialized() {
        if (!initialized) {
            initViews();
            loadingBar.stopLoading();
            initialized = true;
        }
    }

    /**
     * Requests data only when the controller is started and the content is still unbuilt.
     */
    protected void refreshIfNeeded() {
        if (controller.isStarted()) {
            if (!initialized) {
                controller.loadData();
            }
        }
    }

    /**
     * Clearing the flag forces a full rebuild, which starts by removing the existing content.
     */
    protected void reinitialize() {
        initialized = false;
        ensureInitialized();
    }

}
