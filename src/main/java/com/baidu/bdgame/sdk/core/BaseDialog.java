/*
 * Provides a shared base for full-screen, non-cancelable dialogs whose content comes from a
 * subclass. Construction applies a style and creates a main-looper Handler. The first onCreate
 * builds the content through createContentView, then onContentViewCreated, then installs it with a
 * fixed background and vertical centering. Each show recomputes the window width from the
 * orientation value, and the back key closes the dialog explicitly.
 */
package com.baidu.bdgame.sdk.core;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

/**
 * 支付中心对话框基类，宽度随屏幕方向调整
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    public Context context;
    /**
     * Bound to the main looper so subclasses can post delayed UI work from their click handlers.
     */
    protected Handler handler;

    public BaseDialog(Context context) {
        super(context, ResourceUtil.getStyleId(context, "bdp_dialog_style"));
        this.context = context;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        handler = new Handler(context.getMainLooper());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
    }

    /**
     * 根据当前屏幕方向计算对话框的宽度，高度包裹内容
     *
     * @return 当前屏幕方向
     */
    public int applyDialogWidth() {
        int rotation = DeviceHelper.getOrientation(context);
        int hMargin = DeviceHelper.dipToPx(context, 11.0F);
        int width = 0;
        // Worked example: for value 1, a 720 px screen height and an 11 dp margin of 22 px give
        // 1.15f * 676, about 777 px. Any value other than 0 or 1 leaves the width at 0.
        if (rotation == 1) {
            width = (int) (1.15f * (DeviceHelper.getScreenHeight(context) - hMargin * 2));
        } else if (rotation == 0) {
            width = DeviceHelper.getScreenWidth(context) - hMargin * 2;
        }
        getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        return rotation;
    }

    private void initContentView() {
        View contentView = createContentView(LayoutInflater.from(context));
        onContentViewCreated(contentView);
        setContentView(contentView);
        Resources res = context.getResources();
        getWindow().setBackgroundDrawable(res.getDrawable(ResourceUtil.getDrawableId(context, "bdp_paycenter_bg_dialog_alert")));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        setCancelable(false);
    }

    protected abstract View createContentView(LayoutInflater inflater);

    /**
     * Invoked after the content view has been created. Subclasses may
     * override this.
     */
    protected void onContentViewCreated(View contentView) {

    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show so the content already exists and the width follows the
        // orientation at the time of each show.
        applyDialogWidth();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 点击返回时关闭对话框
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // setCancelable(false) stops the inherited back handling from cancelling, so this dismiss
        // is what actually closes the dialog.
        dismiss();
    }
}
