/*
 * Shows one of two bank images with a close icon. The image is chosen by bankType: first from the
 * constructor argument during content creation, then on every show from the orientation value
 * returned by the base width calculation.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import unnamed.CloseListener;

/**
 * 信用卡支持银行列表
 */
public class CreditSupportDialog extends BaseDialog {

    /**
     * 竖屏
     */
    public static final int PORTRAIT = 0;

    /**
     * 横屏
     */
    public static final int LANDSCAPE = 1;

    /**
     * 银行信息
     */
    private ImageView bankIcon;

    /**
     * 关闭按钮
     */
    private ImageView closeIcon;

    /**
     * 0 and 1 match PORTRAIT and LANDSCAPE. Any other value leaves the image as the layout defines
     * it.
     */
    private int bankType;

    public CreditSupportDialog(Context context, int type) {
        super(context);
        this.bankType = type;
    }

    /**
     * 绑定控件的事件
     */
    private void bindViews(View contentView) {
        closeIcon = (ImageView) contentView.findViewById(ResourceUtil.getId(context, "bdp_paycenter_dialog_iv_close"));
        bankIcon = (ImageView) contentView.findViewById(ResourceUtil.getId(context, "support_bank_iv"));
        // Runs during onCreate, which Dialog.show triggers before applyDialogWidth, so bankIcon is
        // already set when the override below reads it.
        initContentView();
        closeIcon.setOnClickListener(new CloseListener(this));
    }

    /**
     * 更改布局填充
     */
    private void initContentView() {
        switch (bankType) {
            case PORTRAIT:
                bankIcon.setImageResource(ResourceUtil.getDrawableId(context, "bdp_paycenter_ic_credit_card_bank_p"));
                break;
            case LANDSCAPE:
                bankIcon.setImageResource(ResourceUtil.getDrawableId(context, "bdp_paycenter_ic_credit_card_bank_l"));
                break;
        }
    }

    /**
     * 应用dialog的宽度
     */
    @Override
    public int applyDialogWidth() {
        // Overwrites the constructor type with the base method's return value; for example, 1
        // selects the _l drawable regardless of what was passed in.
        bankType = super.applyDialogWidth();
        initContentView();
        return bankType;
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View contentView = inflater.inflate(
                ResourceUtil.getLayoutId(context, "bdp_paycenter_layout_dialog_credit_support"), null);
        bindViews(contentView);
        return contentView;
    }
}
