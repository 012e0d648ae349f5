/*
 * Shows a two-button confirm dialog with a tip line and a give-up line. Each setter stores its
 * value and, once the views exist, applies it at once. bindViews reapplies the stored values when
 * the content is created at first show, so the setters work before or after showing. The nested
 * Builder creates the dialog up front and forwards each of its calls to these setters.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 关闭支付页面的确认窗口
 */
public class CloseConfirmDialog extends BaseDialog {

    /**
     * 确定提示文本
     */
    private TextView tipText;

    /**
     * 放弃支付文本
     */
    private TextView giveUpText;

    /**
     * 确定按钮
     */
    private Button ensureButton;

    /**
     * 取消按钮
     */
    private Button cancelButton;

    /**
     * 提示文本
     */
    private String tipMessage;

    /**
     * 放弃支付文本
     */
    private String giveUpMessage;

    /**
     * 确定监听器
     */
    private View.OnClickListener ensureListener;

    /**
     * 取消的点击事件
     */
    private View.OnClickListener cancelListener;

    public CloseConfirmDialog(Context context) {
        super(context);
    }

    /**
     * 绑定控件事件
     */
    private void bindViews(View contentView) {
        // Runs inside createContentView during onCreate. A null message or listener keeps whatever
        // the layout defines.
        tipText = (TextView) contentView.findViewById(ResourceUtil.getId(context, "bdp_paycenter_tv_dialog_tip_tip"));
        giveUpText = (TextView) contentView.findViewById(ResourceUtil.getId(context, "bdp_paycenter_tv_dialog_is_give_up_pay"));
        ensureButton = (Button) contentView.findViewById(ResourceUtil.getId(context, "bdp_paycenter_btn_dialog_ensure"));
        cancelButton = (Button) contentView.findViewById(ResourceUtil.getId(context, "bdp_paycenter_btn_dialog_cancel"));
        if (tipMessage != null) {
            tipText.setText(tipMessage);
        }
        if (giveUpMessage != null) {
            giveUpText.setText(giveUpMessage);
        }
        if (ensureListener != null) {
            ensureButton.setOnClickListener(ensureListener);
        }
        if (cancelListener != null) {
            cancelButton.setOnClickListener(cancelListener);
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View contentView = inflater.inflate(
                ResourceUtil.getLayoutId(context, "bdp_paycenter_layout_dialog_close"), null);
        bindViews(contentView);
        return contentView;
    }

    /**
     * 设置确定监听器
     */
    public void setEnsureListener(View.OnClickListener listener) {
        // Before the content exists ensureButton is null, so only the field is kept for bindViews.
        // After creation, a null listener clears the button's handler.
        this.ensureListener = listener;
        if (ensureButton != null) {
            ensureButton.setOnClickListener(ensureListener);
        }
    }

    /**
     * Uses the same store-then-apply pattern as the listener setters, so text set before show is
     * still applied when the views are created.
     */
    public void setTipMessage(String message) {
        this.tipMessage = message;
        if (tipText != null) {
            tipText.setText(this.tipMessage);
        }
    }

    public void setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
        if (cancelButton != null) {
            cancelButton.setOnClickListener(cancelListener);
        }
    }

    /**
     * Targets giveUpText, a separate view from tipText, so the two messages are set independently.
     */
    public void setGiveUpMessage(String message) {
        this.giveUpMessage = message;
        if (giveUpText != null) {
            giveUpText.setText(giveUpMessage);
        }
    }

    /**
     * 构造对话框
     */
    public static class Builder {

        /**
         * There is one instance per Builder, and build returns that same object every time. Later
         * setter calls on the Builder still change a dialog that was already returned.
         */
        private CloseConfirmDialog dialog;

        public Builder(Context context) {
            dialog = new CloseConfirmDialog(context);
        }

        public Builder setEnsureListener(View.OnClickListener listener) {
            dialog.setEnsureListener(listener);
            return this;
        }

        public Builder setTipMessage(String message) {
            dialog.setTipMessage(message);
            return this;
        }

        public Builder setCancelListener(View.OnClickListener listener) {
            dialog.setCancelListener(listener);
            return this;
        }

        public Builder setGiveUpMessage(String message) {
            dialog.setGiveUpMessage(message);
            return this;
        }

        public CloseConfirmDialog build() {
            return dialog;
        }

    }
}
