/*
 * Shows a notice with a close icon and an OK button; onCreateView inflates its layout and keeps
 * both views, and onInitView attaches their click listener classes. It keeps no other state and
 * takes no bundle data.
 */
package com.baidu.bdgame.sdk.core;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.baidu.platformsdk.controller.ViewController;
import com.baidu.platformsdk.controller.ViewControllerManager;

import unnamed.NoBindCloseClickListener;
import unnamed.NoBindOkClickListener;

public class ThirdPartyNoBindController extends ViewController {
    private ImageView closeButton;
    private Button okButton;

    public ThirdPartyNoBindController(ViewControllerManager controllerManager) {
        super(controllerManager);
    }

    @Override
    protected View onCreateView(Activity activity) {
        // The layout must contain img_close and btn_ok, since onInitView uses both views without a
        // null check.
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(ResourceUtil.getLayoutId(activity, "bdp_view_controller_account_third_party_no_bind"), null);
        this.closeButton = (ImageView) view.findViewById(ResourceUtil.getId(activity, "img_close"));
        this.okButton = (Button) view.findViewById(ResourceUtil.getId(activity, "btn_ok"));
        return view;
    }

    @Override
    protected void onInitView(Activity activity, View view) {
        this.closeButton.setOnClickListener(new NoBindCloseClickListener(this));
        this.okButton.setOnClickListener(new NoBindOkClickListener(this));
    }
}
