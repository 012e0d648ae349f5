/*
 * Shows a success tip with a title, account, tip and remark, all taken from a Bundle whose keys
 * are the public constants here. onCreateView looks up the text views and buttons, onInitView
 * attaches the close and OK listener classes, and onResume fills the texts.
 */
package com.baidu.bdgame.sdk.core;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.platformsdk.controller.ViewController;
import com.baidu.platformsdk.controller.ViewControllerManager;

import unnamed.SuccessTipCloseClickListener;
import unnamed.SuccessTipOkClickListener;

public class AccountSuccessTipController extends ViewController {
    /**
     * Callers put the four display strings under these keys in the bundle passed when this screen
     * is shown.
     */
    public static final String BUNDLE_KEY_TITLE = "bundle_key_title";
    public static final String BUNDLE_KEY_ACCOUNT = "bundle_key_account";
    public static final String BUNDLE_KEY_TIP = "bundle_key_tip";
    public static final String BUNDLE_KEY_REMARK = "bundle_key_remark";

    private TextView titleView;
    private ImageView closeButton;
    private TextView accountView;
    private TextView tipView;
    private TextView remarkView;
    private Button okButton;

    public AccountSuccessTipController(ViewControllerManager controllerManager) {
        super(controllerManager);
    }

    @Override
    protected View onCreateView(Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(ResourceUtil.getLayoutId(getContext(), "bdp_view_controller_account_success_tip"), null);
        this.titleView = (TextView) view.findViewById(ResourceUtil.getId(getContext(), "txt_title"));
        this.closeButton = (ImageView) view.findViewById(ResourceUtil.getId(getContext(), "img_close"));
        this.accountView = (TextView) view.findViewById(ResourceUtil.getId(getContext(), "txt_account"));
        this.tipView = (TextView) view.findViewById(ResourceUtil.getId(getContext(), "txt_tip"));
        this.remarkView = (TextView) view.findViewById(ResourceUtil.getId(getContext(), "txt_remark"));
        this.okButton = (Button) view.findViewById(ResourceUtil.getId(getContext(), "btn_ok"));
        return view;
    }

    @Override
    protected void onInitView(Activity activity, View view) {
        this.closeButton.setOnClickListener(new SuccessTipCloseClickListener(this));
        this.okButton.setOnClickListener(new SuccessTipOkClickListener(this));
        super.onInitView(activity, view);
    }

    @Override
    protected void onResume(boolean fromStack, Bundle bundle) {
        // Texts are set only when the screen is resumed from the stack with a bundle; otherwise
        // the texts set earlier stay. A key that is missing gives null from Bundle.getString.
        if (fromStack && bundle != null) {
            this.titleView.setText(bundle.getString(BUNDLE_KEY_TITLE));
            this.accountView.setText(bundle.getString(BUNDLE_KEY_ACCOUNT));
            this.tipView.setText(bundle.getString(BUNDLE_KEY_TIP));
            this.remarkView.setText(bundle.getString(BUNDLE_KEY_REMARK));
        }
        super.onResume(fromStack, bundle);
    }
}
