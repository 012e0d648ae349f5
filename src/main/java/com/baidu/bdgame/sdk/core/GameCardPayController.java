/*
 * Backs the game prepaid-card payment screen. setMinAmount and setData must run before the screen
 * resumes. setData keeps only the cards and amounts that reach the minimum and stores them in
 * visibleCards and a parallel amountLists, so the same idx selects a card and its amounts. The
 * view controllers query that data by card index and amount position. onPayClick either reports
 * the choice straight to the PaymentListener or, in select mode, first opens a confirm or tips
 * dialog whose confirm listener leads to the same report. findBestIndex picks the starting amount
 * option.
 */
package com.baidu.bdgame.sdk.core;

import android.os.Bundle;

import com.baidu.platformsdk.controller.OrientationViewController;
import com.baidu.platformsdk.controller.ViewControllerManager;

import java.util.ArrayList;
import java.util.List;
import com.baidu.bdgame.sdk.core.PayInfoDialog.CardType;

import unnamed.GameCardPayCancelListener;
import unnamed.GameCardPayConfirmListener;

/**
 * 游戏点卡充值
 * 
 */
public class GameCardPayController extends PayCenterBaseController {

    private List cards;
    private PayOrder rateInfo;
    private PaymentListener listener;

    /**
     * Subset of cards whose getMaxAmount is at least minAmount. Every idx parameter in this class
     * indexes this list.
     */
    private List visibleCards;
    private long minAmount;
    /**
     * Element i holds the amounts of visibleCards element i that are at least minAmount. An empty
     * list stands in for a card whose amounts could not be read.
     */
    private List amountLists;
    /**
     * In select mode a minimum payment applies, and the texts and default option change to match
     * it.
     */
    private boolean selectMode;
    private GameCardState savedState;
    // Preferred amount that the default option is picked closest to
    private final int defaultAmount = 5000;

    public GameCardPayController(ViewControllerManager viewControllerManager) {
        super(viewControllerManager);
    }

    // Accessors used by the dialog listeners in the unnamed package
    public static void closeDialog(GameCardPayController controller) {
        // closeDialog and dismissDialog both run runUiUpdate, so the listeners get the same effect
        // from either one.
        controller.runUiUpdate();
    }

    public static void notifyListener(GameCardPayController controller, int idx, int pos, String number, String password) {
        controller.notifyListener(idx, pos, number, password);
    }

    public static void dismissDialog(GameCardPayController controller) {
        controller.runUiUpdate();
    }

    /**
     * A null list gives an empty array. Each element must be a Long, or the cast throws
     * ClassCastException.
     */
    private long[] toLongArray(List cardList) {
        long[] ret;
        if (cardList == null) {
            ret = new long[0];
        } else {
            ret = new long[cardList.size()];
            for (int i = 0; i < cardList.size(); i++) {
                ret[i] = (Long) cardList.get(i);
            }
        }
        return ret;
    }

    /**
     * A null list or a pos past its end gives 0 rather than an exception. A negative pos or an idx
     * outside amountLists still throws.
     */
    private long getAmountAt(int idx, int pos) {
        List list = (List) amountLists.get(idx);
        if (list == null || pos >= list.size()) {
            return 0;
        } else {
            return (Long) list.get(pos);
        }
    }

    private void showPayConfirm(final int idx, final int pos, final String number, final String password) {
        long actualMoney = getAmountAt(idx, pos);
        GameCardPayConfirmListener confirmListener = new GameCardPayConfirmListener(this, idx, pos, number, password);
        GameCardPayCancelListener cancelListener = new GameCardPayCancelListener(this);
        // For example, an amount of 10000 with a minimum of 3000 and a rate of 0.5 takes this
        // branch, and the excess becomes (10000 - 3000) * 0.5 = 3500.
        if (actualMoney >= minAmount) {
            // The cast to long drops any fractional part of the scaled excess.
            String exceedAmount = AmountUtils.formatAmount((long) ((actualMoney - minAmount) * getRate(idx)));
            showTips(CardType.GameCard, AmountUtils.formatAmount(actualMoney), AmountUtils.formatAmount(minAmount),
                    exceedAmount, getRateText(idx), confirmListener, cancelListener);
        } else {
            // Below the minimum, the whole amount is scaled instead, so 2000 at rate 0.5 becomes
            // 1000.
            String pay = AmountUtils.formatAmount((long) (actualMoney * getRate(idx)));
            showConfirm(CardType.GameCard, AmountUtils.formatAmount(actualMoney), AmountUtils.formatAmount(minAmount), pay,
                    getRateText(idx), confirmListener, cancelListener);
        }
    }

    /**
     * The listener gets the card option and the amount looked up again from idx and pos. Without a
     * listener, the click is dropped.
     */
    private void notifyListener(int idx, int pos, String number, String password) {
        if (listener != null) {
            PayOption2 o = getItem(idx);
            long amount = getAmountAt(idx, pos);
            listener.onPaymentResult(o, amount, number, password);
        }
    }

    private String getRateText(int idx) {
        return "" + getRate(idx);
    }

    /**
     * The rate is the getAmount value of the card's PayProductInfo payload. Its plain string form,
     * such as "0.5", is what getRateText shows.
     */
    private double getRate(int idx) {
        return ((PayProductInfo) getItem(idx).getPayload()).getAmount();
    }

    private PayOption2 getItem(int position) {
        return (PayOption2) visibleCards.get(position);
    }

    /**
     * Keeps the original order and drops amounts below minAmount. With a minimum of 3000, the
     * amounts [1000, 3000, 5000] give [3000, 5000].
     */
    private List getVisibleAmounts(int position) {
        List avail = new ArrayList();
        List amountInfo = ((PayProductInfo) getItem(position).getPayload()).getItems();
        for (int i = 0; i < amountInfo.size(); i++) {
            long val = (Long) amountInfo.get(i);
            if (val >= minAmount) {
                avail.add(amountInfo.get(i));
            }
        }
        return avail;
    }

    public String getItemTag(int position) {
        return getItem(position).getRemark();
    }

    private void buildVisibleList() {
        // visibleCards becomes an empty list even when cards is null, and amountLists is rebuilt
        // only when cards is non-null.
        visibleCards = new ArrayList();
        if (cards != null) {
            for (int index = 0; index < cards.size(); index++) {
                PayOption2 element = (PayOption2) cards.get(index);
                if (element.getMaxAmount() >= minAmount) {
                    visibleCards.add(cards.get(index));
                }
            }
            // The amount list is always built from visibleCards, so its positions line up with the
            // visible cards rather than the full card list.
            amountLists = new ArrayList();
            for (int i = 0; i < visibleCards.size(); i++) {
                try {
                    amountLists.add(getVisibleAmounts(i));
                } catch (Exception ex) {
                    // An empty list is added on failure so that later cards keep the same index in
                    // both lists.
                    amountLists.add(new ArrayList());
                    ex.printStackTrace();
                }
            }
        }
    }

    private boolean hasData() {
        // visibleCards is assigned only in buildVisibleList, so setData must have run for this to
        // be true.
        return visibleCards != null && rateInfo != null;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    @Override
    protected void loadData() {
        // Without data, an empty tip is shown and the screen is popped right away.
        if (hasData()) {
            start(null);
        } else {
            SpanTextHelper.showEmptyTip(getActivity());
            getViewControllerManager().onBackPressed();
        }
    }

    public void onPayClick(int idx, int pos, String number, String password) {
        // In select mode the user confirms in a dialog first. Otherwise the choice goes straight
        // to the listener.
        if (isSelectMode()) {
            showPayConfirm(idx, pos, number, password);
        } else {
            notifyListener(idx, pos, number, password);
        }
    }

    public void setMinAmount(long min) {
        minAmount = min;
    }

    public void setListener(PaymentListener listener) {
        this.listener = listener;
    }

    public void setSavedState(GameCardState state) {
        this.savedState = state;
    }

    /**
     * rateInfo is stored even if reading the card ranges fails. cardData must not be null.
     */
    public void setData(PayChannel cardData, PayOrder rate) {
        rateInfo = rate;
        cards = cardData.getAmountRanges();

        buildVisibleList();
    }

    /**
     * Amounts below minAmount are already filtered out, so an in-range pos passes, while an
     * out-of-range pos reads as 0.
     */
    public boolean isAffordable(int idx, int pos) {
        return getAmountAt(idx, pos) >= minAmount;
    }

    public void setSelectMode(boolean select) {
        this.selectMode = select;
    }

    public String[] getAmountStrings(int idx) {
        return AmountUtils.formatCentsList((List) amountLists.get(idx));
    }

    public String getItemName(int idx) {
        return getItem(idx).getSubtitle();
    }

    public List getCardNumberLengths(int idx) {
        return ((PayProductInfo) getItem(idx).getPayload()).getOptions();
    }

    public List getPasswordLengths(int idx) {
        return ((PayProductInfo) getItem(idx).getPayload()).getExtras();
    }

    public int getCount() {
        return visibleCards.size();
    }

    public int findBestIndex(int idx) {
        // Walks the ascending amounts and returns the first exact match of defaultAmount. At the
        // first amount above it, the nearer neighbour wins, with ties going to the higher one. An
        // empty list returns -1.
        long[] currentCard = toLongArray((List) amountLists.get(idx));
        for (int pos = 0; pos < currentCard.length; pos++) {
            // In select mode any non-empty list gives position 0.
            if (isSelectMode()) {
                return 0;
            }

            if (currentCard[pos] == defaultAmount) {
                return pos;
            } else if (currentCard[pos] > defaultAmount) {
                long overTake = currentCard[pos] - defaultAmount;
                if (pos > 0) {
                    // Example: for [3000, 10000], the check at 10000 overshoots by 5000 while 3000
                    // falls short by 2000, so position 0 is returned.
                    if (overTake > defaultAmount - currentCard[pos - 1]) {
                        return pos - 1;
                    } else {
                        return pos;
                    }
                } else {
                    return pos;
                }
            }

        }
        // When no amount reaches defaultAmount, the largest one is chosen, so [1000, 2000] gives
        // 1.
        return currentCard.length - 1;
    }

    public String getMoneyText(int type) {
        // Select mode shows the minimum payment, and normal mode shows the exchange ratio from
        // rateInfo. The type argument is not used here.
        if (isSelectMode()) {
            return String.format(ResourceUtil.getString(getContext(), "bdp_paycenter_pay_money_unit"),
                    AmountUtils.formatAmount(minAmount));
        } else {
            return String.format(ResourceUtil.getString(getContext(), "bdp_paycenter_exchange_ratio"), rateInfo.getRatio(),
                    rateInfo.getProductName());
        }
    }

    public String getHintText(int type) {
        if (isSelectMode()) {
            return ResourceUtil.getString(getContext(), "bdp_paycenter_current_consume_pay");
        } else {
            // The tip is filled with the remark of the card at index type.
            return String.format(ResourceUtil.getString(getContext(), "bdp_paycenter_pay_select_card_amount_tips"), getItemTag(type));
        }
    }

    public GameCardState getSavedState() {
        return savedState;
    }

    @Override
    protected OrientationViewController onCreateLandscapeViewController(ViewControllerManager viewControllerManager) {
        GameCardPayViewController controller = new GameCardPayViewController(viewControllerManager, this);
        controller.setLandscape(true);
        controller.setListLayoutId(ResourceUtil.getLayoutId(context, "bdp_paycenter_layout_paymode_game_card_land"));
        controller.setContentLayoutId(ResourceUtil.getLayoutId(context, "bdp_paycenter_paycontent_card_game"));
        return controller;
    }

    @Override
    protected OrientationViewController onCreatePortraitViewController(ViewControllerManager viewControllerManager) {
        GameCardPayViewController controller = new GameCardPayViewController(viewControllerManager, this);
        controller.setLandscape(false);
        controller.setListLayoutId(ResourceUtil.getLayoutId(context, "bdp_paycenter_layout_paymode_game_card"));
        controller.setContentLayoutId(ResourceUtil.getLayoutId(context, "bdp_paycenter_paycontent_card_game"));
        return controller;
    }

    @Override
    protected void onResume(boolean firstTime, Bundle params) {
        super.onResume(firstTime, params);
        if (firstTime) {
            loadData();
        }
    }
}
