/*
 * Shows a drop-down list of vouchers under an anchor view and tracks which voucher is selected.
 * The ListView and adapter are built once in the constructor, while the PopupWindow is created on
 * the first showVouchers with the anchor's width. updateAnchor must run before showing, because
 * the popup reads anchorView. It also needs a selected voucher, because updateAmountText formats
 * that voucher's amount and name. getSelectedVoucher falls back to findMatchingVoucher, which
 * compares each voucher's amount in cents with voucherId and otherwise picks the first voucher.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.PopupDismissListener;
import unnamed.PopupDismissTask;
import unnamed.VoucherAdapter;
import unnamed.VoucherItemClickListener;

public class VoucherSelector {
    private Context context;
    private PopupWindow popup;
    private View anchorView;
    private TextView amountView;
    private ListView listView;
    private VoucherAdapter adapter;
    private List vouchers = new ArrayList();
    private Voucher selected;
    private Listener listener;
    /**
     * Compared with voucher amounts converted to cents, so it holds a cent value: a voucher
     * converting to 500 cents matches voucherId 500.
     */
    private long voucherId;
    private boolean initialized;

    public VoucherSelector(Context context, long voucherId) {
        this.context = context;
        this.voucherId = voucherId;
        initListView();
    }

    private void scrollToSelected() {
        // indexOf relies on Voucher.equals. A selected voucher that is not in the list gives -1.
        int index = vouchers.indexOf(selected);
        listView.setSelection(index);
    }

    private void showPopup() {
        if (!initialized) {
            // Built once with the anchor's width at that moment; later width changes reach the
            // popup only through updateAnchor. Being focusable and outside-touchable with a
            // background drawable lets a touch outside the popup dismiss it.
            popup = new PopupWindow(listView, anchorView.getWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
            popup.setOutsideTouchable(true);
            popup.setFocusable(true);
            popup.setBackgroundDrawable(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bdp_account_tip_btn_bottom")));
            popup.setOnDismissListener(new PopupDismissListener(this));
            initialized = true;
        }
        popup.showAsDropDown(anchorView);
    }

    private void initListView() {
        listView = new ListView(context);
        listView.setDivider(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bdp_horizontal_line")));
        listView.setBackgroundResource(ResourceUtil.getDrawableId(context, "bdp_paycenter_coupon_bg1"));
        listView.setSelector(ResourceUtil.getDrawableId(context, "bdp_paycenter_coupon_bg2"));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new VoucherItemClickListener(this));
        adapter = new VoucherAdapter(this, null);
        listView.setAdapter(adapter);
    }

    private void updateAmountText() {
        String amountText = context.getString(ResourceUtil.getStringId(context, "bdp_paycenter_use_voucher"), selected.getAmount());
        String expireText = context.getString(ResourceUtil.getStringId(context, "bdp_paycenter_voucher_expire"), selected.getName());
        // The expire text is formatted from the voucher name. When it is non-empty, only the
        // expire part is coloured: with an 8-char amount text and a 15-char total, the span covers
        // 8 to 15.
        if (!TextUtils.isEmpty(expireText)) {
            String fullText = amountText + expireText;
            int color = ResourceUtil.getColor(context, "bdp_color_666666");
            SpanTextHelper.setColorSpan(amountView, fullText, color, amountText.length(), fullText.length());
        } else {
            amountView.setText(amountText);
        }
    }

    /**
     * 展示代金券列表
     */
    public void showVouchers() {
        // vouchers starts as an empty list and setVouchers never stores null or empty, so an empty
        // list simply shows nothing.
        if (vouchers != null && !vouchers.isEmpty()) {
            showPopup();
            scrollToSelected();
        }
    }

    public void dismissDelayed(View sender) {
        if (popup == null || !popup.isShowing()) {
            return;
        }
        // Runs only when the popup exists and is showing. PopupDismissTask runs on sender's thread
        // after 300 ms.
        sender.postDelayed(new PopupDismissTask(this, sender), 300L);
    }

    /**
     * 更新页面上显示的代金券数据
     */
    public void updateAnchor(View anchorView, TextView amountView) {
        this.anchorView = anchorView;
        this.amountView = amountView;
        updateAmountText();
        if (popup != null) {
            // Moves an already-built popup to the new anchor at its current width. Before the
            // first show, only the text is updated.
            popup.update(anchorView, anchorView.getWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    public static List getVouchers(VoucherSelector selector) {
        return selector.vouchers;
    }

    public static Listener getListener(VoucherSelector selector) {
        return selector.listener;
    }

    public void setSelected(Voucher voucher) {
        selected = voucher;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setVouchers(List vouchers) {
        // A null or empty list is ignored and the previous list kept. A non-empty list is stored
        // as given.
        if (vouchers != null && !vouchers.isEmpty()) {
            this.vouchers = vouchers;
        }
    }

    public boolean isShowing() {
        return popup != null ? popup.isShowing() : false;
    }

    public void dismiss() {
        // Throws if called before the popup was first shown, because popup is created lazily.
        popup.dismiss();
    }

    public Voucher getSelectedVoucher() {
        // The fallback result is stored in selected, so the match does not run again until
        // setSelected(null) clears it.
        if (selected == null) {
            selected = findMatchingVoucher();
        }
        return selected;
    }

    /**
     * 根据订单中的元，在代金券列表中查找匹配的指定金额的代金券
     */
    public Voucher findMatchingVoucher() {
        if (vouchers != null && !vouchers.isEmpty()) {
            for (Iterator it = vouchers.iterator(); it.hasNext(); ) {
                Voucher voucher = (Voucher) it.next();
                long amountCent = AmountUtils.yuanToCents(voucher.getAmount());
                if (amountCent == voucherId) {
                    return voucher;
                }
            }

            // With no matching amount the first voucher is the default; the method returns null
            // only for an empty list.
            return (Voucher) vouchers.get(0);
        }
        return null;
    }
}
