/*
 * A view controller that shows a two-tab login screen: a tab strip over a ViewPager holding two
 * login pages, plus a close button. onCreateView inflates the layout and looks up the three
 * widgets by resource name. onInitView must run after it, because it wires up those widgets.
 * onResume picks the visible tab when the screen is re-entered. The static getters read the
 * private page and pager fields of a given controller instance.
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

public class AccountLoginController extends ViewController {

    /**
     * Bundle key for the tab index to show on re-entry. The expected values are TAB_INDEX_FIRST
     * (0) or TAB_INDEX_SECOND (1).
     */
    public static final String KEY_INDEX = "bundle_key_index";
    public static final int TAB_INDEX_FIRST = 0;
    public static final int TAB_INDEX_SECOND = 1;

    private ImageView closeButton;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;

    private BaiduLoginView accountPage;
    private AccountLoginView phonePage;

    public AccountLoginController(ViewControllerManager manager) {
        super(manager);
    }

    @Override
    protected View onCreateView(Activity activity) {
        View root = LayoutInflater.from(activity).inflate(
                ResourceUtil.getLayoutId(
                        activity,
                        "bdp_view_controller_account_login_91"),
                null
        );
        tabStrip = (PagerSlidingTabStrip) root.findViewById(ResourceUtil.getId(activity,
                "psts_title"));
        closeButton = (ImageView) root.findViewById(ResourceUtil.getId(activity,
                "img_close"));
        viewPager = (ViewPager) root.findViewById(ResourceUtil.getId(activity, "vp_view"));
        return root;
    }

    @Override
    protected void onInitView(Activity activity, View contentView) {
        // Both pages are created before the adapter, and the adapter is set on the pager before
        // setViewPager. The tab strip builds its tabs from the pager's adapter. The two pages
        // receive different boolean flags: false for the first and true for the second.
        accountPage = new BaiduLoginView(this, false);

        phonePage = new AccountLoginView(this, true);
        pagerAdapter = new LoginPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);

        tabStrip.setViewPager(viewPager);
        tabStrip.setIndicatorColor(Color.rgb(36, 114, 210));
        closeButton.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    protected void onResume(boolean isReenter, Bundle bundle) {
        super.onResume(isReenter, bundle);
        // A tab is chosen only on re-entry; a first entry keeps the pager's default item. An
        // explicit KEY_INDEX in the bundle wins. Otherwise the platform type decides:
        // PLATFORM_TYPE_FIRST shows tab 0, and any other type shows tab 1.
        if (isReenter) {
            if (bundle != null && bundle.containsKey(KEY_INDEX)) {
                int index = bundle.getInt(KEY_INDEX);
                viewPager.setCurrentItem(index);
            } else {
                if (BdPlatform.getPlatformType(getContext()) == BdPlatform.PLATFORM_TYPE_FIRST) {
                    viewPager.setCurrentItem(TAB_INDEX_FIRST);
                } else {
                    viewPager.setCurrentItem(TAB_INDEX_SECOND);
                }
            }
        }
    }

    public static BaiduLoginView getAccountPage(AccountLoginController view) {
        return view.accountPage;
    }

    public static AccountLoginView getPhonePage(AccountLoginController view) {
        return view.phonePage;
    }

    public static ViewPager getViewPager(AccountLoginController view) {
        return view.viewPager;
    }

}
