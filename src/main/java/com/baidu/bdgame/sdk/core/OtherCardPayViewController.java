/*
 * A pay-center view for choosing a preset amount or typing one. findViews copies the preset labels
 * from the controller. bindPayContent then fills the flow layout with one clickable TextView per
 * label and adds a text watcher, bindFooter fills the maximum-amount tip for the current
 * orientation, and bindEvents sets the pay and support-bank listeners. The static accessors expose
 * its views, labels, selection, controller and private amount check to code that holds a view
 * reference, such as the listeners built here. On rotation, the typed text and the preset position
 * round-trip through the controller.
 */
package com.baidu.bdgame.sdk.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.platformsdk.controller.ViewControllerManager;
import com.baidu.platformsdk.pay.view.unproguard.BDPFlowLayout;

import unnamed.AmountItemClickListener;
import unnamed.AmountTextWatcher;
import unnamed.AmountPayClickListener;
import unnamed.SupportBankClickListener;

/**
 * 选择/填写金额界面
 */
public class OtherCardPayViewController extends PayCenterView {

    /**
     * Screen for picking a preset amount or typing another one. The preset labels come from
     * controller.getAmountTexts() in findViews.
     */
    private int selectedIndex;
    /**
     * Typed amount. Its text is saved to the controller when the old orientation is left, and
     * written back when the new one is entered.
     */
    private EditText amountEdit;
    /**
     * Holds one TextView per preset label. Its selection index is what gets saved and restored on
     * rotation.
     */
    private BDPFlowLayout amountLayout;
    private Button payButton;
    /**
     * Assigned only when bindFooter runs in landscape.
     */
    private TextView bigTipText;
    private LinearLayout outMoneyLayout;
    /**
     * Assigned only when bindFooter runs in portrait.
     */
    private TextView outMoneyTip;
    /**
     * bindEvents dereferences this button, so bindPayList must have found it first.
     */
    private Button supportBankButton;

    /**
     * Null until findViews runs. Each label becomes one child of amountLayout, added in array
     * order.
     */
    private String[] amountTexts;
    /**
     * Typed reference to the controller given to the constructor, used for the amount texts, the
     * limits and the saved input state.
     */
    private OtherCardPayController controller;

    public OtherCardPayViewController(ViewControllerManager manager, OtherCardPayController controller) {
        super(manager, controller);
        this.controller = controller;
    }

    /**
     * These static getters return the live objects, not copies, so changes made through them
     * affect this screen.
     */
    public static BDPFlowLayout getAmountLayout(OtherCardPayViewController payView) {
        return payView.amountLayout;
    }

    /**
     * Returns false after showing a message when the amount fails a limit, and true otherwise.
     */
    public static boolean isAmountValid(OtherCardPayViewController payView, float price) {
        return payView.checkAmount(price);
    }

    public static EditText getAmountEdit(OtherCardPayViewController payView) {
        return payView.amountEdit;
    }

    public static OtherCardPayController getController(OtherCardPayViewController payView) {
        return payView.controller;
    }

    public static String[] getAmountTexts(OtherCardPayViewController payView) {
        return payView.amountTexts;
    }

    /**
     * Returns the index last given to setSelectedIndex, which is 0 before any call; it is kept
     * apart from amountLayout's own selection.
     */
    public static int getSelectedIndex(OtherCardPayViewController payView) {
        return payView.selectedIndex;
    }

    @Override
    protected void bindPayList(ViewGroup viewGroup) {
        supportBankButton = (Button) viewGroup
                .findViewById(ResourceUtil.getId(activity, "btn_support_bank"));
    }

    /**
     * Only stores the index; it does not change which child the flow layout highlights.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    protected void bindPayContent(ViewGroup viewGroup) {
        amountEdit = (EditText) viewGroup
                .findViewById(ResourceUtil.getId(activity, "bdp_paycenter_et_othermoney"));
        amountLayout = (BDPFlowLayout) viewGroup
                .findViewById(ResourceUtil.getId(activity, "bdp_paycenter_layout_line_feed_panel"));
        payButton = (Button) viewGroup
                .findViewById(ResourceUtil.getId(activity, "bdp_paycenter_btn_pay"));
        TextView infoText = (TextView) viewGroup.findViewById(ResourceUtil.getId(activity,
                "bdp_paycenter_tv_tip_select_content"));
        // The ratio text is read once, when the content is bound.
        infoText.setText(controller.getRatioText());
        amountEdit.addTextChangedListener(new AmountTextWatcher(this));
        // amountTexts must already be set by findViews, or this loop throws. Each preset is cast to
        // a TextView, so the item layout's root has to be a TextView.
        for (int i = 0; i < amountTexts.length; i++) {
            // The item is inflated without a parent, so layout parameters declared on its root are
            // dropped. The flow layout supplies default ones when the item is added.
            View child = inflater.inflate(ResourceUtil.getLayoutId(activity,
                    "bdp_paycenter_item_game_amount"), null);
            TextView item = (TextView) child;
            String msg = ResourceUtil.getString(activity,
                    "bdp_paycenter_pay_money_unit");
            // The unit format gets the label as its argument; for a format such as "%s units", the
            // label "10" shows as "10 units".
            item.setText(String.format(msg, amountTexts[i]));
            // Each preset gets its own listener instance, and every instance is bound to this
            // view.
            item.setOnClickListener(new AmountItemClickListener(this));
            amountLayout.addView(item);
        }
        // The first preset starts selected.
        amountLayout.setSelection(0);
    }

    @Override
    protected void bindFooter(ViewGroup viewGroup) {
        // In landscape the tip and the out-money layout are both hidden. The shared card-manage
        // button is hidden as well, since this screen sets no listener on it.
        if (isLandscape()) {
            bigTipText = (TextView) viewGroup
                    .findViewById(ResourceUtil.getId(activity, "txt_layout_land_out_money_tip"));
            outMoneyLayout = (LinearLayout) viewGroup
                    .findViewById(ResourceUtil.getId(activity, "bdp_paycenter_layout_out_money"));

            // The maximum text is read when the footer binds, so the tip does not change later
            // unless bindFooter runs again.
            bigTipText.setText(activity.getString(ResourceUtil.getStringId(activity, "bdp_paycenter_pay_big_tips"),
                    getMaxAmountText()));
            bigTipText.setVisibility(View.GONE);
            outMoneyLayout.setVisibility(View.GONE);
            View infoButton = viewGroup
                    .findViewById(ResourceUtil.getId(activity,
                            "btn_layout_land_card_manage"));
            infoButton.setVisibility(View.GONE);
        } else {
            // In portrait the tip is filled with the maximum text but starts hidden.
            outMoneyTip = (TextView) viewGroup
                    .findViewById(ResourceUtil.getId(activity,
                            "bdp_paycenter_tv_out_money_tip"));

            outMoneyTip.setText(activity.getString(ResourceUtil.getStringId(activity, "bdp_paycenter_pay_big_tips"),
                    getMaxAmountText()));
            outMoneyTip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindEvents() {
        supportBankButton.setOnClickListener(new SupportBankClickListener(this));
        payButton.setOnClickListener(new AmountPayClickListener(this));
    }

    @Override
    protected void findViews() {
        // This must run before bindPayContent, which loops over amountTexts.
        amountTexts = controller.getAmountTexts();
    }

    @Override
    protected int getLandscapeLayoutId() {
        return ResourceUtil.getLayoutId(activity, "bdp_paycenter_pay_body_landscape");
    }

    @Override
    protected int getPortraitLayoutId() {
        return ResourceUtil.getLayoutId(activity, "bdp_paycenter_pay_body");
    }

    /**
     * Both footer tips take their format argument from here.
     */
    protected String getMaxAmountText() {
        return controller.getMaxText();
    }

    /**
     * 切换屏幕方向
     */
    @Override
    protected void onEnterNewScreenOrientation() {
        super.onEnterNewScreenOrientation();
        // Restores the typed text and the preset position that onExitOldScreenOrientation stored.
        amountEdit.setText(controller.getInputText());
        // Order matters: setText has already notified the text watcher, and the stored preset
        // index is applied after that.
        amountLayout.setSelection(controller.getSelectedIndex());
    }

    /**
     * 切换屏幕方向
     */
    @Override
    protected void onExitOldScreenOrientation() {
        super.onExitOldScreenOrientation();
        // The selected preset position and the typed text are stored together, so the next layout
        // can restore both.
        controller.setInputState(amountLayout.getSelection(), amountEdit.getText().toString());
    }

    private boolean checkAmount(float price) {
        // Checks run in a fixed order: the global limit in AmountUtils first, then the
        // controller's maximum, then its minimum. Only the first failing check shows a message.
        if (AmountUtils.isOverLimit(price)) {
            // This limit's message goes through SpanTextHelper, while the controller's limits
            // below use a short toast.
            SpanTextHelper.showTip(activity, "bdp_paycenter_pay_upper_limit_tips2");
        } else if (controller.isAboveMax(price)) {
            // The controller's max or min text is filled into the tip's format string.
            String unitString = controller.getMaxText();
            String message = ResourceUtil.getString(activity,
                    "bdp_paycenter_pay_upper_limit_tips1");
            Toast.makeText(activity, String.format(message, unitString),
                    Toast.LENGTH_SHORT).show();
        } else if (controller.isBelowMin(price)) {
            // Example: with a minimum of 10, a price of 5 passes the first two checks and shows
            // the lower-limit toast with the controller's minimum text.
            String unitString = controller.getMinText();
            String message = ResourceUtil.getString(activity,
                    "bdp_paycenter_pay_lower_limit_tips1");
            Toast.makeText(activity, String.format(message, unitString),
                    Toast.LENGTH_SHORT).show();
        } else {
            // Reached only when no check fails; each failing branch shows its message and then
            // falls through to return false.
            return true;
        }
        return false;
    }
}
