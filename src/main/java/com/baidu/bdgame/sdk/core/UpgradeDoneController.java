/*
 * Shows a tip after an upgrade finishes, with a title, content and one OK view.
 * AccountFlowController.showUpgradeDoneTip creates it and sets an OnOkListener, which the OK click
 * listener gets back through getListener.
 */
package com.baidu.bdgame.sdk.core;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.platformsdk.controller.ViewController;
import com.baidu.platformsdk.controller.ViewControllerManager;

import unnamed.UpgradeDoneOkClickListener;

public class UpgradeDoneController extends ViewController {
    private String title;
    private String content;
    private TextView titleView;
    private TextView contentView;
    private TextView okView;
    private OnOkListener listener;

    /**
     * Literal backslash-n pairs in the content become newlines; null or empty content stays null,
     * so the content view is blank.
     */
    public UpgradeDoneController(ViewControllerManager controllerManager, String title, String content) {
        super(controllerManager);
        this.title = title;
        if (!TextUtils.isEmpty(content)) {
            this.content = content.replace("\\n", "\n");
        }
    }

    /**
     * Returns null until setListener is called.
     */
    public static OnOkListener getListener(UpgradeDoneController controller) {
        return controller.listener;
    }

    public void setListener(OnOkListener listener) {
        this.listener = listener;
    }

    @Override
    protected View onCreateView(Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(ResourceUtil.getLayoutId(activity, "bdp_view_controller_account_tip_upgrade_done"), null);
        this.titleView = (TextView) view.findViewById(ResourceUtil.getId(activity, "txt_title"));
        this.contentView = (TextView) view.findViewById(ResourceUtil.getId(activity, "txt_content"));
        this.okView = (TextView) view.findViewById(ResourceUtil.getId(activity, "txt_ok"));
        return view;
    }

    @Override
    protected void onInitView(Activity activity, View view) {
        // The title and content come from the constructor; onCreateView must have set the views
        // first.
        this.titleView.setText(this.title);
        this.contentView.setText(this.content);
        this.okView.setOnClickListener(new UpgradeDoneOkClickListener(this));
        super.onInitView(activity, view);
    }
}
