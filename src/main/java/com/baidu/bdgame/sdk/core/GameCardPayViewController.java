/*
 * Builds the game-card recharge page on top of PayCenterView: a list of card types, a flow panel
 * of amounts for the chosen type, and card number and password inputs. selectedCardIndex and
 * selectedAmountIndex are the shared state, and the controller turns them into names, amounts,
 * hints, allowed lengths and affordability. refreshCardSelection redraws everything from
 * bindEvents and after a rotation restore, and needs the views already bound. Listener classes
 * reach private state through the static accessors, and a GameCardState kept in the controller
 * carries indices and inputs across a screen rotation.
 */
package com.baidu.bdgame.sdk.core;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.platformsdk.controller.ViewControllerManager;
import com.baidu.platformsdk.pay.view.unproguard.BDPFlowLayout;

import java.util.List;

import unnamed.GameCardAmountItemClickListener;
import unnamed.GameCardClickListener;
import unnamed.ListParentLayoutListener;
import unnamed.SubmitCardPayClickListener;

/**
 * 游戏卡充值界面
 */
public class GameCardPayViewController extends PayCenterView {

    /**
     * Selection is held as two indices, selectedCardIndex and selectedAmountIndex. Each index is
     * also the view id of the matching list item.
     */
    private LinearLayout surplusInfoLayout;
    private TextView surplusInfoText;
    private TextView sweetInfoText;
    /**
     * Flow panel of amount items; loadAmounts rebuilds it and onAmountSelected marks one item in
     * it.
     */
    private BDPFlowLayout amountLayout;
    private TextView selectTitleText;
    private TextView selectContentText;
    private EditText cardNumberEdit;
    private EditText passwordEdit;
    private Button payButton;
    /**
     * Parent of the card type items; refreshCardSelection casts every child to TextView, so it
     * must hold only the items added by addCardItems.
     */
    private ViewGroup cardListLayout;
    /**
     * This field and the two below are bound only in portrait, by bindFooter, and stay null in
     * landscape.
     */
    private ScrollView listParentScroll;
    private LinearLayout currItemsLayout;
    private TextView currItemNameText;

    /**
     * Starts at 0, so the first card type is selected until a click or a restored state changes
     * it.
     */
    private int selectedCardIndex = 0;
    private int selectedAmountIndex = 0;
    /**
     * Amount strings of the current card type, replaced on every loadAmounts call; each amount
     * item's id indexes into this array.
     */
    private String[] amounts;
    /**
     * The same controller passed to the superclass, kept here with its concrete type for the
     * card-specific calls.
     */
    private GameCardPayController controller;

    public GameCardPayViewController(ViewControllerManager manager, GameCardPayController controller) {
        super(manager, controller);
        this.controller = controller;
    }

    /**
     * Both static setters return the index they were given, so a listener can assign and use it in
     * one expression.
     */
    public static int setSelectedCardIndex(GameCardPayViewController payView, int index) {
        payView.selectedCardIndex = index;
        return index;
    }

    /**
     * These static accessors take the view as their first argument so listener classes can read
     * and change its private fields and call its private methods.
     */
    public static EditText getCardNumberEdit(GameCardPayViewController payView) {
        return payView.cardNumberEdit;
    }

    /**
     * Runs onAmountSelected, which takes the new selectedAmountIndex from the clicked view's id.
     */
    public static void selectAmount(GameCardPayViewController payView, View view) {
        payView.onAmountSelected(view);
    }

    /**
     * Runs setPanelMode, which touches views that bindFooter binds only in portrait.
     */
    public static void switchPanelMode(GameCardPayViewController payView, boolean fullscreen) {
        payView.setPanelMode(fullscreen);
    }

    /**
     * Shows a toast and returns false for an empty text or a disallowed length.
     */
    public static boolean isCardNumberValid(GameCardPayViewController payView, String text) {
        return payView.checkCardNumber(text);
    }

    public static int setSelectedAmountIndex(GameCardPayViewController payView, int index) {
        payView.selectedAmountIndex = index;
        return index;
    }

    public static EditText getPasswordEdit(GameCardPayViewController payView) {
        return payView.passwordEdit;
    }

    public static boolean isCardPasswordValid(GameCardPayViewController payView, String text) {
        return payView.checkCardPassword(text);
    }

    public static int getSelectedCardIndex(GameCardPayViewController payView) {
        return payView.selectedCardIndex;
    }

    public static int getSelectedAmountIndex(GameCardPayViewController payView) {
        return payView.selectedAmountIndex;
    }

    public static GameCardPayController getController(GameCardPayViewController payView) {
        return payView.controller;
    }

    @Override
    protected void bindPayList(ViewGroup viewGroup) {
        // Looked up by resource name through ResourceUtil, as are all views on this page.
        cardListLayout = (ViewGroup) viewGroup
                .findViewById(ResourceUtil.getId(activity, "bdp_paycenter_layout_game_card_list"));
        // The card type list is built while the pay list is bound.
        addCardItems(cardListLayout);
    }

    @Override
    protected void bindPayContent(ViewGroup viewGroup) {
        // refreshCardSelection and bindEvents dereference the views bound here, so this binding
        // has to be done before either of them runs.
        amountLayout = (BDPFlowLayout) viewGroup
                .findViewById(ResourceUtil.getId(activity,
                        "bdp_paycenter_layout_line_feed_panel"));
        selectTitleText = (TextView) viewGroup
                .findViewById(ResourceUtil.getId(activity, "bdp_paycenter_tv_tip_select_title"));
        selectContentText = (TextView) viewGroup
                .findViewById(ResourceUtil.getId(activity, "bdp_paycenter_tv_tip_select_content"));

        surplusInfoLayout = (LinearLayout) viewGroup.findViewById(ResourceUtil.getId(activity, "bdp_paycenter_layout_tip_pay_surplus_info"));
        surplusInfoText = (TextView) viewGroup
                .findViewById(ResourceUtil.getId(activity, "bdp_paycenter_tv_tip_pay_surplus_info"));
        sweetInfoText = (TextView) viewGroup.findViewById(ResourceUtil.getId(activity,
                "bdp_paycenter_tv_tip_sweet_info"));
        cardNumberEdit = (EditText) viewGroup.findViewById(ResourceUtil.getId(activity,
                "bdp_paycenter_et_card_number"));
        passwordEdit = (EditText) viewGroup
                .findViewById(ResourceUtil.getId(activity,
                        "bdp_paycenter_et_card_password"));
        payButton = (Button) viewGroup
                .findViewById(ResourceUtil.getId(activity, "bdp_paycenter_btn_game_card_pay"));
    }

    @Override
    protected void bindFooter(ViewGroup viewGroup) {
        if (!isLandscape()) {
            listParentScroll = (ScrollView) viewGroup
                    .findViewById(ResourceUtil.getId(activity,
                            "bdp_paycenter_layout_list_parent_sc"));
            currItemsLayout = (LinearLayout) viewGroup
                    .findViewById(ResourceUtil.getId(activity,
                            "bdp_paycenter_layout_curr_items"));
            currItemNameText = (TextView) viewGroup
                    .findViewById(ResourceUtil.getId(activity,
                            "bdp_paycenter_tv_curr_item_name"));

            // Only the portrait layout has the collapsible list parent. In landscape these fields
            // stay null, so setPanelMode must not run there.
            setSizeListener(new ListParentLayoutListener(this));
        }
    }

    /**
     * Adds one item per card type, from 0 to controller.getCount() - 1; the root of the inflated
     * item layout must be a TextView for the cast to succeed.
     */
    protected void addCardItems(ViewGroup layout) {
        TextView item;
        for (int i = 0; i < controller.getCount(); i++) {
            View child = inflater.inflate(ResourceUtil.getLayoutId(activity,
                    "bdp_paycenter_item_game_card"), null);
            item = (TextView) child;
            // Each item's id is its position, which refreshCardSelection matches to selectedCardIndex.
            item.setId(i);
            item.setText(controller.getItemName(i));
            // Each item gets its own listener holding this view controller.
            item.setOnClickListener(new GameCardClickListener(this));
            layout.addView(item);
        }
    }

    @Override
    protected void bindEvents() {
        // Visibility is set first; refreshCardSelection then loads the amounts and resets the inputs for
        // the current card.
        updatePayPartVisibility();
        payButton.setOnClickListener(new SubmitCardPayClickListener(this));
        refreshCardSelection();
    }

    @Override
    protected void findViews() {
        // Picks the starting amount for the current card index, which is 0 unless it was set
        // earlier.
        selectedAmountIndex = controller.findBestIndex(selectedCardIndex);
    }

    @Override
    protected int getLandscapeLayoutId() {
        return ResourceUtil.getLayoutId(activity, "bdp_paycenter_pay_body_game_card_landscape");
    }

    @Override
    protected int getPortraitLayoutId() {
        int layoutId;
        int count = controller.getCount();
        // Nine or more card types use the regular portrait layout. Fewer, for example 8, use the
        // small-card layout.
        if(count >= 9){
            layoutId = ResourceUtil.getLayoutId(activity, "bdp_paycenter_pay_body_game_card");
        }else{
            layoutId = ResourceUtil.getLayoutId(activity, "bdp_paycenter_pay_body_game_card_smallcard");
        }
        return layoutId;
    }

    /**
     * Reads the name for selectedCardIndex; setPanelMode shows it in the fullscreen bar.
     */
    protected String getSelectedCardName() {
        return controller.getItemName(selectedCardIndex);
    }

    /**
     * Redraws the page for selectedCardIndex: highlights the matching card item, rebuilds the
     * amounts, rewrites the warning text, clears both inputs with new hints, updates the title
     * texts and reapplies the input setup.
     */
    public void refreshCardSelection() {
        TextView item = null;
        // Every child is restyled on each call, so the previous highlight is cleared by the else
        // branch instead of being tracked separately.
        for (int i = 0; i < cardListLayout.getChildCount(); i++) {
            item = (TextView) cardListLayout.getChildAt(i);
            // Padding is read before the background changes and put back after it, because setting
            // a background drawable can replace the view's padding with the drawable's own.
            int paddingBottom = item.getPaddingBottom();
            int paddingTop = item.getPaddingTop();
            int paddingRight = item.getPaddingRight();
            int peddingLeft = item.getPaddingLeft();
            // Only the item whose id equals selectedCardIndex is highlighted. All others get black
            // text and no background.
            if (item.getId() == selectedCardIndex) {
                item.setTextColor(Color.WHITE);
                int d = ResourceUtil.getDrawableId(activity, "bdp_paycenter_selector_info");
                item.setBackgroundResource(d);
                item.setGravity(Gravity.CENTER);
                item.setPadding(peddingLeft, paddingTop, paddingRight, paddingBottom);
            } else {
                item.setTextColor(Color.BLACK);
                item.setBackgroundColor(Color.TRANSPARENT);
                item.setGravity(Gravity.CENTER);
                item.setPadding(peddingLeft, paddingTop, paddingRight, paddingBottom);
            }
        }
        // Order matters here. loadAmounts marks the amount at selectedAmountIndex, and only then
        // are the edits cleared and their hints rebuilt for the new card type.
        loadAmounts();
        // The index is passed explicitly, and here it is always the current selectedCardIndex.
        showCardInfo(selectedCardIndex);
        resetInputs();
        updateTexts();
        setupInputFilters();
    }

    private void updateTexts() {
        // Both texts come from the controller for the current card type: the hint goes to the
        // title and the money text to the content.
        selectTitleText.setText(controller.getHintText(selectedCardIndex));
        selectContentText.setText(controller.getMoneyText(selectedCardIndex));
    }

    private void updatePayPartVisibility() {
        // The surplus info line is shown only when the controller's isSelectMode() returns true.
        if (!controller.isSelectMode()) {
            // GONE rather than INVISIBLE, so the hidden line takes up no layout space.
            surplusInfoLayout.setVisibility(View.GONE);
        } else {
            surplusInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setupInputFilters() {
        // Input setup applies only when the device type is 1. On any other type the edits keep
        // their default input.
        if (DeviceHelper.getDeviceType(activity) == 1) {
            // 卡号
            InputHelper.setupInput(cardNumberEdit, activity);
            // 密码
            InputHelper.setupInput(passwordEdit, activity);
        }
    }

    private void loadAmounts() {
        // An empty array leaves the panel empty with no amount marked, and the surplus info text
        // is then not rewritten.
        amounts = controller.getAmountStrings(selectedCardIndex);
        // Old items are removed first, so switching card types replaces the list instead of
        // appending to it.
        amountLayout.removeAllViews();
        for (int i = 0; i < amounts.length; i++) {
            int layoutId = ResourceUtil.getLayoutId(activity, "bdp_paycenter_item_game_amount");
            View child = inflater.inflate(layoutId, null);
            TextView item = (TextView) child;
            // The id is the index into amounts, and onAmountSelected reads it back as
            // selectedAmountIndex.
            item.setId(i);
            // Each amount string is put into the money unit format from resources before it is
            // shown.
            String format = ResourceUtil.getString(activity, "bdp_paycenter_pay_money_unit");
            item.setText(String.format(format, amounts[i]));
            item.setOnClickListener(new GameCardAmountItemClickListener(this));
            amountLayout.addView(item);
            // If selectedAmountIndex is past the end of the new list, no item is marked and the
            // index is left unchanged.
            if (i == selectedAmountIndex) {
                // During loading this sets selectedAmountIndex to i, which equals its old value,
                // and rewrites the surplus info text for that amount; with selectedAmountIndex 2
                // and five amounts, item 2 is marked.
                onAmountSelected(item);
            }
        }
    }

    private void resetInputs() {
        // Runs on every card change, after showCardInfo, from refreshCardSelection.
        resetCardNumber();
        resetCardPassword();
    }

    private void resetCardNumber() {
        // The typed text is dropped first so the hint for the new card type becomes visible.
        cardNumberEdit.setText("");
        // This list holds the allowed card number lengths, the same list checkCardNumber checks
        // against. Only a list with exactly one entry is added to the hint; a single length of 16,
        // for example, appends the formatted tip for 16 in parentheses.
        List<Integer> ids = controller.getCardNumberLengths(selectedCardIndex);
        // The base limit text always appears; only the parenthesised length depends on the list.
        StringBuffer hint = new StringBuffer(ResourceUtil.getString(activity,
                "bdp_paycenter_pay_card_number_limit"));
        if (isSingleLimit(ids)) {
            StringBuffer extension = new StringBuffer("(");
            String format = ResourceUtil
                    .getString(activity, "bdp_paycenter_tip_card_number");
            extension.append(String.format(format, ids.get(0)));
            extension.append(")");
            hint.append(extension);
        }
        cardNumberEdit.setHint(hint);
        cardNumberEdit.setHintTextColor(ResourceUtil
                .getColor(activity, "bdp_color_text_hint"));
    }

    private void resetCardPassword() {
        passwordEdit.setText("");
        // Same rule as the card number hint, with the password lengths from getPasswordLengths.
        List<Integer> indexs = controller.getPasswordLengths(selectedCardIndex);
        StringBuffer hint = new StringBuffer(ResourceUtil.getString(activity,
                "bdp_paycenter_pay_card_pwd_limit"));
        if (isSingleLimit(indexs)) {
            StringBuffer extension = new StringBuffer("(");
            String format = ResourceUtil.getString(activity,
                    "bdp_paycenter_tip_card_pass");
            extension.append(String.format(format, indexs.get(0)));
            extension.append(")");
            hint.append(extension);
        }
        passwordEdit.setHint(hint);
        passwordEdit.setHintTextColor(ResourceUtil
                .getColor(activity, "bdp_color_text_hint"));
    }

    /**
     * An empty list, or one with two or more lengths such as [16, 19], also gives false.
     */
    private boolean isSingleLimit(List<Integer> options) {
        // A null list does not count as single, so no length is added to the hint.
        return options != null && options.size() == 1;
    }

    private void onAmountSelected(View view) {
        // The clicked view's id is its index in amounts, as set in loadAmounts.
        selectedAmountIndex = view.getId();
        amountLayout.setSelectedView(view);
        String message = null;
        // The info text depends on whether the controller finds the chosen amount affordable for
        // this card type.
        if (controller.isAffordable(selectedCardIndex, view.getId())) {
            message = ResourceUtil.getString(activity,
                    "bdp_paycenter_tip_pay_info_inaccount");
        } else {
            message = ResourceUtil.getString(activity,
                    "bdp_paycenter_tip_unpay_info_inaccount");
        }
        // The styled range is passed as 1 to length - 1, so a 12-character message gives the range
        // 1 to 11.
        SpanTextHelper.setStyledSpan(surplusInfoText, message,
                ResourceUtil.getColor(activity,
                        "bdp_color_666666"), 1,
                message.length() - 1);

    }

    /**
     * The warning is the title string from resources followed by the controller's tag for
     * cardIndex.
     */
    private void showCardInfo(int cardIndex) {
        String warningTitle = ResourceUtil.getString(activity,
                "bdp_paycenter_tip_card_info_title");
        String msg = controller.getItemTag(cardIndex);
        StringBuffer warning = new StringBuffer(warningTitle);
        warning.append(msg);
        String warningText = warning.toString();
        // The colour span runs from 0 to the title's length, so only the title prefix is coloured
        // and the appended tag keeps the default colour.
        SpanTextHelper.setColorSpan(sweetInfoText, warningText,
                ResourceUtil.getColor(activity,
                        "bdp_color_ff3300"), 0, warningTitle.length());

    }

    private void setPanelMode(boolean fullscreen) {
        // The bar's text is refreshed on every mode switch so it names the currently selected
        // card.
        currItemNameText.setText(getSelectedCardName());
        // Fullscreen hides the scrolling list and shows a bar naming the current card instead.
        listParentScroll.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        currItemsLayout.setVisibility(fullscreen ? View.VISIBLE : View.GONE);
    }

    /**
     * 切换屏幕方向
     */
    @Override
    protected void onEnterNewScreenOrientation() {
        // The superclass handling runs first, before any saved state is looked at.
        super.onEnterNewScreenOrientation();
        // Nothing is restored until isInitialized() reports true.
        if (!isInitialized()) {
            return;
        }
        // Without saved state there is nothing to restore.
        if (controller.getSavedState() == null) {
            return;
        }
        // The saved state is read but not cleared here, so it stays in the controller after the
        // restore.
        GameCardState state = controller.getSavedState();
        // The indices are assigned before refreshCardSelection so its redraw and loadAmounts use
        // the saved card and amount.
        selectedCardIndex = state.cardIndex;
        selectedAmountIndex = state.amountIndex;
        // refreshCardSelection clears both edits, so the saved text is written back after it runs.
        refreshCardSelection();
        cardNumberEdit.setText(state.cardNumber);
        passwordEdit.setText(state.password);
    }

    /**
     * 切换屏幕方向
     */
    @Override
    protected void onExitOldScreenOrientation() {
        super.onExitOldScreenOrientation();
        // Both indices and both inputs are saved to the controller until the next orientation is
        // entered.
        GameCardState state = new GameCardState();
        // The Editable contents are copied into strings, so later edits do not change the saved
        // values.
        state.cardNumber = cardNumberEdit.getText().toString();
        state.password = passwordEdit.getText().toString();
        state.cardIndex = selectedCardIndex;
        state.amountIndex = selectedAmountIndex;
        // Replaces any earlier saved state; the next onEnterNewScreenOrientation restores from it.
        controller.setSavedState(state);
    }

    private boolean checkCardNumber(String text) {
        // LengthValidator judges the text length against this list; on failure the toast is the
        // only feedback and the caller gets just the boolean.
        List<Integer> tips = controller.getCardNumberLengths(selectedCardIndex);
        // An empty value and a length not in the list show the same toast. The method returns true
        // only for an allowed length.
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(activity,
                    ResourceUtil.getStringId(activity, "bdp_paycenter_pay_card_number_error"),
                    Toast.LENGTH_SHORT).show();
        } else if (LengthValidator.isValidLength(text.length(), tips)) {
            return true;
        } else {
            Toast.makeText(activity,
                    ResourceUtil.getStringId(activity, "bdp_paycenter_pay_card_number_error"),
                    Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    private boolean checkCardPassword(String text) {
        List<Integer> tips = controller.getPasswordLengths(selectedCardIndex);
        // Same rule as checkCardNumber, using the password length list.
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(activity,
                    ResourceUtil.getStringId(activity, "bdp_paycenter_pay_card_pwd_error"),
                    Toast.LENGTH_SHORT).show();
        } else if (LengthValidator.isValidLength(text.length(), tips)) {
            return true;
        } else {
            Toast.makeText(activity,
                    ResourceUtil.getStringId(activity, "bdp_paycenter_pay_card_pwd_error"),
                    Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
