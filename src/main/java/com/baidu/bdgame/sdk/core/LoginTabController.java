/*
 * Builds a two-tab login screen. onCreateView inflates the layout and finds the tab strip, close
 * button and pager; onInitView, which relies on those views, creates both pages and attaches the
 * adapter and tab strip to the pager. On the first resume the starting tab comes from the bundle's
 * index if one is present, otherwise from the platform type: 0 selects the first tab and any other
 * value the second. Static accessors expose both pages and the pager to other classes.
 */
package com.baidu.bdgame.sdk.core;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.baidu.platformsdk.controller.ViewController;
import com.baidu.platformsdk.controller.ViewControllerManager;
import com.baidu.platformsdk.widget.unproguard.PagerSlidingTabStrip;

import unnamed.CloseClickListener;
import unnamed.LoginPagerAdapter;

public class LoginTabController extends ViewController {

    public static final String BUNDLE_KEY_INDEX = "bundle_key_index";
    public static final int TAB_FIRST = 0;
    public static final int TAB_SECOND = 1;
    
    private PagerSlidingTabStrip tabStrip;
    private ImageView closeButton;
    private ViewPager viewPager;
    private PagerAdapter adapter;
    
    private DkLoginView firstPage;
    private BaiduLoginView secondPage;

    public LoginTabController(ViewControllerManager manager) {
        super(manager);
    }

    public static BaiduLoginView getSecondPage(LoginTabController controller) {
        return controller.secondPage;
    }

    public static DkLoginView getFirstPage(LoginTabController controller) {
        return controller.firstPage;
    }

    public static ViewPager getViewPager(LoginTabController controller) {
        return controller.viewPager;
    }

    @Override
    protected View onCreateView(Activity activity) {
        View contentView = LayoutInflater.from(activity).inflate(ResourceUtil.getLayoutId(activity,
                "bdp_view_controller_account_login_dk"), null);
        tabStrip = (PagerSlidingTabStrip) contentView.findViewById(ResourceUtil.getViewId(activity, "psts_title"));
        closeButton = (ImageView) contentView.findViewById(ResourceUtil.getViewId(activity, "img_close"));
        viewPager = (ViewPager) contentView.findViewById(ResourceUtil.getViewId(activity, "vp_view"));
        return contentView;
    }

    @Override
    protected void onInitView(Activity activity, View view) {
        this.firstPage = new DkLoginView(this);
        this.secondPage = new BaiduLoginView(this, false);
        
        // Both pages exist before the adapter, which is built from this controller, is set on the
        // pager.
        adapter = new LoginPagerAdapter(this);
        viewPager.setAdapter(adapter);
        // The tab strip is bound only after the pager already has its adapter.
        tabStrip.setViewPager(viewPager);
        tabStrip.setColor(Color.rgb(36, 114, 210));
        
        closeButton.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    protected void onResume(boolean isFirstTime, Bundle extraData) {
        super.onResume(isFirstTime, extraData);
        // Later resumes leave whichever tab the user is on.
        if (isFirstTime) {
            if (extraData != null && extraData.containsKey(BUNDLE_KEY_INDEX)) {
                viewPager.setCurrentItem(extraData.getInt(BUNDLE_KEY_INDEX));
                // A bundle index takes priority and skips the platform-type default below.
                return;
            } else {
                if (BdPlatform.getPlatformType(getContext()) == 0) {
                    viewPager.setCurrentItem(TAB_FIRST);
                } else {
                    viewPager.setCurrentItem(TAB_SECOND);
                }
            }
        }
    }
}
