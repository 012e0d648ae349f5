/*
 * Shows a pay result with an icon, a title, a tip and one back button, built on BaseDialog2. The
 * status, message and back listener are fixed in the constructor. createContentView finds the
 * views, fills them through updateContent and attaches the listener. The back key is ignored and
 * the dialog is not cancelable, so closing it is left to the back button's listener or to other
 * callers.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 此弹出框失败的时候会提醒用户支付失败的文案
 */
public class PayResultDialog extends BaseDialog2 {

    private ImageView resultIcon;

    private TextView titleText;

    private TextView tipText;

    private Button backButton;

    /**
     * 操作状态
     */
    private PayResultStatus status;

    /**
     * 主体描述文案
     */
    private Spannable message;

    /**
     * 返回监听
     */
    private View.OnClickListener backListener;

    public PayResultDialog(Context context, PayResultStatus status, Spannable message,
                           View.OnClickListener backListener) {
        super(context, ResourceUtil.getStyleId(context, "bdp_pay_result_dialog_style"));
        this.status = status;
        this.message = message;
        this.backListener = backListener;
        // Together with the empty onBackPressed below, neither the back key nor an outside touch
        // cancels the dialog.
        setCancelable(false);
    }

    /**
     * 根据支付结果更新图标和文案
     */
    private void updateContent() {
        // Submit reuses the success icon but shows a fixed tip resource instead of message. A
        // status outside these three cases leaves the views as inflated.
        switch (status) {
            case success:
                this.resultIcon.setImageResource(ResourceUtil.getDrawableId(context, "bdp_icon_pay_result_success"));
                this.titleText.setText(ResourceUtil.getStringId(context, "bdp_paycenter_pay_result_notify_success"));
                this.tipText.setText(message);
                break;
            case fail:
                resultIcon.setImageResource(ResourceUtil.getDrawableId(context, "bdp_icon_pay_result_fail"));
                this.titleText.setText(ResourceUtil.getStringId(context, "bdp_paycenter_pay_result_notify_fail"));
                this.tipText.setText(message);
                break;
            case submit:
                resultIcon.setImageResource(ResourceUtil.getDrawableId(context, "bdp_icon_pay_result_success"));
                this.titleText.setText(ResourceUtil.getStringId(context, "bdp_paycenter_pay_result_notify_submit"));
                this.tipText.setText(ResourceUtil.getStringId(context, "bdp_paycenter_pay_result_notify_submit_tip"));
                break;
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View contentView = inflater.inflate(
                ResourceUtil.getLayoutId(context, "bdp_dialog_pay_result_notify"), null);
        resultIcon = (ImageView) contentView.findViewById(ResourceUtil.getId(context, "img_icon"));
        titleText = (TextView) contentView.findViewById(ResourceUtil.getId(context, "txt_type"));
        tipText = (TextView) contentView.findViewById(ResourceUtil.getId(context, "txt_tip"));
        backButton = (Button) contentView.findViewById(ResourceUtil.getId(context, "btn_back"));
        updateContent();
        // The dialog adds no dismissal of its own, so the supplied listener decides what the back
        // button does. A null listener leaves the button without a handler.
        backButton.setOnClickListener(backListener);
        return contentView;
    }

    @Override
    public void onBackPressed() {
        /*
         * Do nothing.
         */
    }

    @Override
    public void adjustDialogWidth() {
        // Applies the same width rule as BaseDialog.applyDialogWidth but returns nothing.
        // Orientation values other than 0 and 1 give a width of 0.
        int rotation = DeviceHelper.getOrientation(context);
        int hMargin = DeviceHelper.dipToPx(context, 11.0F);
        int width = 0;
        if (rotation == 1) {
            width = (int) (1.15f * (DeviceHelper.getScreenHeight(context) - hMargin * 2));
        } else if (rotation == 0) {
            width = DeviceHelper.getScreenWidth(context) - hMargin * 2;
        }
        getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
