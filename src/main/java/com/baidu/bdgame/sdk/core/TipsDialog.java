/*
 * Shows a title bar, a message and cancel/confirm buttons, and reports clicks to a
 * TipsDialogListener. Unlike the BaseDialog family, it extends Dialog directly and inflates its
 * content in the constructor, so the text and title setters can be called right after
 * construction, before show. Each show resizes the window with the same orientation rule as
 * BaseDialog.
 */
package com.baidu.bdgame.sdk.core;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * 提示信息对话框
 */
public class TipsDialog extends Dialog implements View.OnClickListener {

    private View titleBar;

    /**
     * 标题框
     */
    private TextView titleText;

    /**
     * 信息 框
     */
    private TextView contentText;

    /**
     * 取消按钮
     */
    private Button cancelButton;

    /**
     * 确定按钮
     */
    private Button confirmButton;

    /**
     * 监听
     */
    private TipsDialogListener listener;

    public TipsDialog(Context context) {
        super(context, ResourceUtil.getStyleId(context, "bdp_dialog_style"));
        // Content is installed here rather than in onCreate, so the setters below can run as soon
        // as the constructor returns.
        initViews(context);
    }

    /**
     * 应用宽度
     */
    public void applyDialogWidth() {
        int orientation = DeviceHelper.getOrientation(getContext());
        int spaceWidth = DeviceHelper.dipToPx(getContext(), 11.0F);
        int width = 0;
        if (orientation == 1) {
            // Example: orientation 1 with a 1080 px screen height and 22 px spacing gives 1.15f *
            // 1036, about 1191 px. Orientation 0 uses the screen width minus 44 px.
            width = (int) (1.15f * (DeviceHelper.getScreenHeight(getContext()) - spaceWidth * 2));
        } else if (orientation == 0) {
            width = DeviceHelper.getScreenWidth(getContext()) - spaceWidth * 2;
        }
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 初始化控件
     */
    protected void initViews(Context context) {
        View content = LayoutInflater.from(context).inflate(
                ResourceUtil.getLayoutId(context, "bdp_tips_dialog"), null);

        titleBar = content.findViewById(ResourceUtil.getId(context, "bdp_title"));
        titleText = (TextView) content.findViewById(ResourceUtil.getId(context, "bdp_title_text"));
        contentText = (TextView) content.findViewById(ResourceUtil.getId(context, "bdp_content_text"));
        cancelButton = (Button) content.findViewById(ResourceUtil.getId(context, "bdp_cancel"));
        cancelButton.setOnClickListener(this);
        confirmButton = (Button) content.findViewById(ResourceUtil.getId(context, "bdp_ok"));
        confirmButton.setOnClickListener(this);
        setContentView(content);
    }

    public void setListener(TipsDialogListener listener) {
        this.listener = listener;
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void setTitleVisible(boolean visible) {
        // GONE, unlike INVISIBLE, frees the bar's space in the layout.
        titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setContent(String content) {
        contentText.setText(content);
    }

    public void setCancelText(String cancelText) {
        cancelButton.setText(cancelText);
    }

    public void setConfirmText(String confirmText) {
        confirmButton.setText(confirmText);
    }

    @Override
    public void onClick(View v) {
        // Clicks only notify the listener; the dialog never dismisses itself, and with no listener
        // both buttons do nothing.
        if (listener != null) {
            if (v == cancelButton) {
                listener.onCancel();
            } else if (v == confirmButton) {
                listener.onConfirm();
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // The width is set after super.show so it uses the orientation at the time of each show.
        applyDialogWidth();
    }

    /**
     * 监听
     */
    public interface TipsDialogListener {

        /**
         * 某些操作点击取消
         */
        void onCancel();

        /**
         * 某些操作点击确认
         */
        void onConfirm();
    }

}
