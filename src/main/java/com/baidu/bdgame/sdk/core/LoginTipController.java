/*
 * Shows a login tip with a fixed title and content and one OK view whose click listener can fetch
 * the stored OnConfirmListener through getListener. AccountFlowController.showLoginTip creates it
 * and sets a listener before showing it.
 */
package com.baidu.bdgame.sdk.core;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.platformsdk.controller.ViewController;
import com.baidu.platformsdk.controller.ViewControllerManager;

import unnamed.LoginTipOkClickListener;

public class LoginTipController extends ViewController {
    private String title;
    private String content;
    private TextView titleView;
    private TextView contentView;
    private TextView okView;
    private OnConfirmListener listener;

    /**
     * Turns each two-character backslash-n sequence into a real newline, so "a\\nb" shows on two
     * lines. Null or empty content leaves the field null, and the content view stays blank.
     */
    public LoginTipController(ViewControllerManager controllerManager, String title, String content) {
        super(controllerManager);
        this.title = title;
        if (!TextUtils.isEmpty(content)) {
            this.content = content.replace("\\n", "\n");
        }
    }

    /**
     * Gives the OK click listener the stored callback; it stays null if setListener was never
     * called.
     */
    public static OnConfirmListener getListener(LoginTipController controller) {
        return controller.listener;
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected View onCreateView(Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(ResourceUtil.getLayoutId(activity, "bdp_view_controller_account_tip_baidu_login"), null);
        this.titleView = (TextView) view.findViewById(ResourceUtil.getId(activity, "txt_title"));
        this.contentView = (TextView) view.findViewById(ResourceUtil.getId(activity, "txt_content"));
        this.okView = (TextView) view.findViewById(ResourceUtil.getId(activity, "txt_ok"));
        return view;
    }

    @Override
    protected void onInitView(Activity activity, View view) {
        // The title and content fields are set by the constructor, and the views by onCreateView,
        // which must run first.
        this.titleView.setText(this.title);
        this.contentView.setText(this.content);
        this.okView.setOnClickListener(new LoginTipOkClickListener(this));
        super.onInitView(activity, view);
    }
}
