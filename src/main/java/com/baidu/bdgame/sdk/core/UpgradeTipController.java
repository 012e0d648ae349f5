/*
 * Shows the upgrade tip with an upgrade choice and a give-up choice; click listener classes on
 * both views reach the stored OnUpgradeListener through getListener. AccountFlowController creates
 * it in showUpgradeTip or showUpgradeFallbackTip and keeps it, so it can later show a loading
 * state on this screen during the SMS step. showUpgradeFailed replaces the texts with the failure
 * strings and shows the give-up row.
 */
package com.baidu.bdgame.sdk.core;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.platformsdk.controller.ViewController;
import com.baidu.platformsdk.controller.ViewControllerManager;

import unnamed.UpgradeClickListener;
import unnamed.UpgradeGiveUpClickListener;

public class UpgradeTipController extends ViewController {
    private String title;
    private String content;
    private TextView titleView;
    private TextView contentView;
    private TextView upgradeView;
    private LinearLayout giveUpLayout;
    private TextView giveUpView;
    private OnUpgradeListener listener;

    public UpgradeTipController(ViewControllerManager controllerManager, String title, String content) {
        super(controllerManager);
        this.title = title;
        // Content keeps the same rule as the other tips: literal backslash-n becomes a newline,
        // and empty content stays null.
        if (!TextUtils.isEmpty(content)) {
            this.content = content.replace("\\n", "\n");
        }
    }

    public static OnUpgradeListener getListener(UpgradeTipController controller) {
        return controller.listener;
    }

    /**
     * Replaces the title and content with the failure resource strings and makes the give-up row
     * visible. It uses the view fields, so it works only after onCreateView has run.
     */
    public void showUpgradeFailed() {
        this.titleView.setText(ResourceUtil.getStringId(getContext(), "bdp_account_upgrade_onkey_fail_title"));
        this.contentView.setText(ResourceUtil.getStringId(getContext(), "bdp_account_upgrade_onkey_fail_content"));
        this.giveUpLayout.setVisibility(View.VISIBLE);
    }

    public void setListener(OnUpgradeListener listener) {
        this.listener = listener;
    }

    @Override
    protected View onCreateView(Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(ResourceUtil.getLayoutId(activity, "bdp_view_controller_account_tip_to_upgrade"), null);
        this.titleView = (TextView) view.findViewById(ResourceUtil.getId(activity, "txt_title"));
        this.contentView = (TextView) view.findViewById(ResourceUtil.getId(activity, "txt_content"));
        this.upgradeView = (TextView) view.findViewById(ResourceUtil.getId(activity, "txt_upgrade"));
        this.giveUpLayout = (LinearLayout) view.findViewById(ResourceUtil.getId(activity, "lin_giveup"));
        this.giveUpView = (TextView) view.findViewById(ResourceUtil.getId(activity, "txt_giveup"));
        return view;
    }

    @Override
    protected void onInitView(Activity activity, View view) {
        // Sets the starting texts; showUpgradeFailed may later overwrite both.
        this.titleView.setText(this.title);
        this.contentView.setText(this.content);
        this.giveUpView.setOnClickListener(new UpgradeGiveUpClickListener(this));
        this.upgradeView.setOnClickListener(new UpgradeClickListener(this));
        super.onInitView(activity, view);
    }
}
