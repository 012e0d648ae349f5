/*
 * Hosts three login panels in one container and swaps between them: a Baidu panel shown first, and
 * two sub panels reached from it. onCreateView binds the header views and the container, and
 * onInitView, which needs them, builds the panels and puts the Baidu one in. Each switch hides the
 * keyboard, sets the flag that back handling reads, changes the title and the back-text
 * visibility, and replaces the container's only child. Listener classes reach the private switches
 * through the static click methods.
 */
package com.baidu.bdgame.sdk.core;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.platformsdk.controller.ViewController;
import com.baidu.platformsdk.controller.ViewControllerManager;

import unnamed.BackClickListener;
import unnamed.BaiduPanelListener;
import unnamed.CloseClickListener;

/**
 * 账号登录界面控制器
 *
 */
public class BaiduAccountLoginController extends ViewController {

    private LinearLayout contentContainer;
    private TextView backText;
    private TextView titleText;
    private ImageView closeImage;
    
    /**
     * True while the 91 or Dk panel is shown.
     */
    private boolean subPanelShown; // 初始为false

    private BaiduLoginView baiduPanel;
    private AccountLoginView panel91;
    private DkLoginView dkPanel;

    public BaiduAccountLoginController(ViewControllerManager manager) {
        super(manager);
    }

    @Override
    protected View onCreateView(Activity activity) {
        View rootView =
            LayoutInflater.from(activity).inflate(ResourceUtil.getLayout(activity,
                "bdp_view_controller_account_login_baidu"), null);
        // These four lookups must succeed before onInitView, which uses contentContainer, backText
        // and closeImage without null checks.
        backText = (TextView) rootView.findViewById(ResourceUtil.getId(activity, "txt_back"));
        titleText = (TextView) rootView.findViewById(ResourceUtil.getId(activity, "txt_title"));
        closeImage = (ImageView) rootView.findViewById(ResourceUtil.getId(activity, "img_close")); 
        contentContainer = (LinearLayout) rootView.findViewById(ResourceUtil.getId(activity, "lin_view"));
        return rootView;
    }
    
    @Override
    public boolean onBackPressed() {
        // Back from a sub panel returns to the Baidu panel and is consumed; otherwise false leaves
        // handling to the caller.
        if (subPanelShown) {
        	showBaiduPanel(); // 仅在显示子界面时返回父界面
            return true;
        }
        return false;
    }

    @Override
    protected void onInitView(Activity activity, View view) {
        // All three panels are built once here and reused; switching only swaps which view sits in
        // the container.
        baiduPanel = new BaiduLoginView(this, true);
        // Only the Baidu panel is given a listener here; the other two are built with this
        // controller alone.
        baiduPanel.setListener(new BaiduPanelListener(this));
        panel91 = new AccountLoginView(this, false);
        dkPanel = new DkLoginView(this);
        
        // Clearing first keeps exactly one panel in the container.
        contentContainer.removeAllViews();
        // The title and the back-text visibility are not set here, so they come from the layout
        // until the first switch.
        contentContainer.addView(baiduPanel.getView());
        
        backText.setOnClickListener(new BackClickListener(this));
        closeImage.setOnClickListener(new CloseClickListener(this));
    }
    
    private void showBaiduPanel() {//父界面
        // Soft input is hidden before the swap, so the keyboard of the panel being removed does
        // not stay open.
        getViewControllerManager().hideSoftInput();
        // Clearing the flag makes the next back press return false.
        subPanelShown = false;
        titleText.setText(ResourceUtil.getString(getContext(), "bdp_account_login_title_baidu"));
        backText.setVisibility(View.INVISIBLE);
        contentContainer.removeAllViews();
        contentContainer.addView(baiduPanel.getView());
    }
    
    /**
     * Same steps as showBaiduPanel, but setting the flag to true makes back return to the Baidu
     * panel.
     */
    private void show91Panel() {//子界面
        getViewControllerManager().hideSoftInput();
        subPanelShown = true;
        titleText.setText(ResourceUtil.getString(getContext(), "bdp_account_login_title_91"));
        backText.setVisibility(View.VISIBLE);
        contentContainer.removeAllViews();
        contentContainer.addView(panel91.getView());
    }
    
    /**
     * Mirrors show91Panel with the Dk panel and title. Both sub panels share one flag, so back
     * from either goes to the Baidu panel.
     */
    private void showDkPanel() {
        getViewControllerManager().hideSoftInput();
        subPanelShown = true;
        titleText.setText(ResourceUtil.getString(getContext(), "bdp_account_login_title_dk"));
        backText.setVisibility(View.VISIBLE);
        contentContainer.removeAllViews();
        contentContainer.addView(dkPanel.getView());
    }
    
    /**
     * Static entry points taking the controller, so listener classes outside this type can switch
     * panels without reaching the private methods.
     */
    public static void on91Clicked(BaiduAccountLoginController self) {
        self.show91Panel();
    }
    
    public static void onDkClicked(BaiduAccountLoginController self) {
        // As with on91Clicked, a null controller throws on the method call.
        self.showDkPanel();
    }
    
    public static void onBaiduClicked(BaiduAccountLoginController self) {
        // Also the route by which a listener can return to the Baidu panel without a back press.
        self.showBaiduPanel();
    }
}
