/*
 * Holds the data for a card payment page. setCardData takes the channel's card options and the
 * order, then keeps only the cards whose maximum reaches minAmount, and for each kept card only
 * the amounts at or above it. Every index used by views refers to the filtered card list, and
 * amountLists holds one amount list per filtered card at the same position. Each time the page
 * comes to the front, loadData goes back if that data is missing. pay either reports the choice to
 * the PaymentCallback directly or, in trade mode, first shows a tips or confirm dialog built with
 * ConfirmPayAction and CancelPayAction.
 */
package com.baidu.bdgame.sdk.core;

import android.os.Bundle;

import com.baidu.platformsdk.controller.OrientationViewController;
import com.baidu.platformsdk.controller.ViewControllerManager;

import java.util.ArrayList;
import java.util.List;
import com.baidu.bdgame.sdk.core.PayInfoDialog.CardType;

import unnamed.CancelPayAction;
import unnamed.ConfirmPayAction;

public class MobileCardPayPage extends PayCenterBaseController {

    /**
     * The target in cent units for getNearestAmountIndex, compared against the same cent values as
     * the amount lists.
     */
    private final int defaultAmount = 5000;
    private PayOrder header;
    /**
     * cards holds every option from the channel and filteredCards the ones kept. amountLists must
     * stay parallel to filteredCards.
     */
    private List cards, filteredCards, amountLists;
    /**
     * Also the filtering threshold, so set it before setCardData. Changing it later does not
     * refilter.
     */
    private long minAmount;
    private GameCardState savedState;
    private PaymentCallback listener;
    private boolean tradeMode = false;

    public MobileCardPayPage(ViewControllerManager vcm) {
        super(vcm);
    }

    /**
     * Static entry points let code that holds only a page reference trigger the UI update or reach
     * the private notifyPayment.
     */
    public static void dismissDialog(MobileCardPayPage controller) {
        controller.runUiUpdate();
    }

    public static void submitSelection(MobileCardPayPage controller, int cardIndex, int amountIndex,
                                       String handlerData, String inputData) {
        controller.notifyPayment(cardIndex, amountIndex, handlerData, inputData);
    }

    public static void closeDialog(MobileCardPayPage controller) {
        controller.runUiUpdate();
    }

    private long getAmountValue(int cardIndex, int amountIndex) {
        // An amountIndex at or past the end, or a null list, gives 0. Example: amounts [1000,
        // 5000] with index 2 gives 0. A cardIndex outside amountLists still throws.
        List amounts = (List) amountLists.get(cardIndex);
        if (amounts != null && amountIndex < amounts.size()) {
            return (Long) amounts.get(amountIndex);
        }
        return 0;
    }

    private void notifyPayment(int cardIndex, int amountIndex, String cardType, String cardData) {
        // Does nothing without a listener. The card and amount are looked up from the filtered
        // lists, so both indexes must be filtered positions.
        if (listener != null) {
            PayOption2 card = getCardItem(cardIndex);
            long amount = getAmountValue(cardIndex, amountIndex);
            listener.onPaymentResult(card, amount, cardType, cardData);
        }
    }

    private PayOption2 getCardItem(int cardIndex) {
        return (PayOption2) filteredCards.get(cardIndex);
    }

    private boolean isDataReady() {
        return filteredCards != null && header != null;
    }

    /**
     * Example: with minAmount 2000, cards with maximums 1000 and 10000 keep only the second, and
     * its items [1000, 3000, 5000] become [3000, 5000]. With a null cards list, filteredCards is
     * empty and amountLists is not rebuilt.
     */
    private void buildFilteredLists() {
        filteredCards = new ArrayList();
        if (cards != null) {
            for (int index = 0; index < cards.size(); index++) {
                if (((PayOption2) cards.get(index)).getMaxAmount() >= minAmount) {
                    filteredCards.add(cards.get(index));
                }
            }

            amountLists = new ArrayList();
            for (int index = 0; index < filteredCards.size(); index++) {
                try {
                    amountLists.add(getFilteredAmounts(index));
                } catch (Exception exception) {
                    // An empty list is added on failure so that amountLists keeps the same
                    // positions as filteredCards.
                    amountLists.add(new ArrayList());
                    exception.printStackTrace();
                }
            }
        }
    }

    private List getFilteredAmounts(int cardIndex) {
        List result = new ArrayList();
        // The cast throws if the payload is not a PayMethodInfo. buildFilteredLists catches that
        // case.
        List all = ((PayMethodInfo) getCardItem(cardIndex).getPayload()).getItems();
        for (int index = 0; index < all.size(); index++) {
            if ((Long) all.get(index) >= minAmount) {
                result.add(all.get(index));
            }
        }
        return result;
    }

    public String getCardTitle(int cardIndex) {
        return getCardItem(cardIndex).getTitle();
    }

    @Override
    protected void loadData() {
        // True only after setCardData has run. Without it the page prepares to leave and goes
        // back.
        if (isDataReady()) {
            start0(null);
        } else {
            SpanTextHelper.prepareLeave(getActivity());
            getViewControllerManager().onBackPressed();
        }
    }

    public void pay(int cardIndex, int amountIndex, String cardType, String cardData) {
        // Trade mode asks for confirmation first. Otherwise the selection goes straight to the
        // listener.
        if (isTradeMode()) {
            startPayment(cardIndex, amountIndex, cardType, cardData);
        } else {
            notifyPayment(cardIndex, amountIndex, cardType, cardData);
        }
    }

    private void startPayment(int cardIndex, final int amountIndex, final String cardType, final String cardData) {
        final long price = getAmountValue(cardIndex, amountIndex);
        final ConfirmPayAction confirm = new ConfirmPayAction(this, cardIndex, amountIndex, cardType,
                cardData);
        final CancelPayAction cancel = new CancelPayAction(this);
        // If the price reaches the minimum, the tips dialog also shows the surplus. Example: price
        // 5000 and minimum 3000 pass 2000 as the balance text. Otherwise the confirm dialog
        // repeats the price as the amount. Both dialogs share the same confirm and cancel actions.
        if (price >= minAmount) {
            String balanceText = AmountUtils.formatAmount(price - minAmount);
            showTips(CardType.MobileCard, AmountUtils.formatAmount(price), AmountUtils.formatAmount(minAmount),
                    balanceText, null, confirm, cancel);
        } else {
            String amountText = AmountUtils.formatAmount(price);
            showConfirm(CardType.MobileCard, AmountUtils.formatAmount(price), AmountUtils.formatAmount(minAmount),
                    amountText, null, confirm, cancel);
        }
    }

    public void setMinAmount(long minAmount) {
        this.minAmount = minAmount;
    }

    public void setListener(PaymentCallback listener) {
        this.listener = listener;
    }

    public void setSavedState(GameCardState state) {
        this.savedState = state;
    }

    public String getSubtitle(int cardIndex) {
        return getCardItem(cardIndex).getSubtitle();
    }

    /**
     * Replaces the order and the full card list, then refilters with the current minAmount.
     */
    public void setCardData(PayChannel channel, PayOrder header) {
        this.header = header;
        cards = channel.getAmountRanges();
        buildFilteredLists();
    }

    public GameCardState getSavedState() {
        return savedState;
    }

    public boolean isAmountSufficient(int cardIndex, int amountIndex) {
        return getAmountValue(cardIndex, amountIndex) >= minAmount;
    }

    private long[] toLongArray(List values) {
        // A null list gives an empty array, so getNearestAmountIndex then returns -1.
        long[] array;
        if (values == null) {
            array = new long[0];
        } else {
            array = new long[values.size()];
            for (int index = 0; index < values.size(); index++) {
                array[index] = (Long) values.get(index);
            }
        }
        return array;
    }

    public List getCardNumberLengths(int cardIndex) {
        // Both lists come from the card's PayMethodInfo payload. Another payload type throws a
        // ClassCastException.
        return ((PayMethodInfo) getCardItem(cardIndex).getPayload()).getOptions();
    }

    public List getPasswordLengths(int cardIndex) {
        return ((PayMethodInfo) getCardItem(cardIndex).getPayload()).getExtras();
    }

    public void setTradeMode(boolean init) {
        this.tradeMode = init;
    }

    public boolean isTradeMode() {
        return tradeMode;
    }

    // Index of the amount nearest to the default amount; the last index when all amounts are smaller.
    public int getNearestAmountIndex(int cardIndex) {
        int result = 0;
        long[] cents = toLongArray((List) amountLists.get(cardIndex));
        for (int index = 0; index < cents.length; index++) {
            // In trade mode the first pass returns 0 at once.
            if (isTradeMode()) return result;
            else if (cents[index] == defaultAmount) {
                return index;
            } else if (cents[index] <= defaultAmount) {
                continue;
            } else {
                long upper = cents[index] - defaultAmount;
                if (index > 0) {
                    long lower = defaultAmount - cents[index - 1];
                    result = upper > lower ? index - 1 : index;
                } else {
                    result = index;
                }
                return result;
            }
        }
        // Reached when every amount is below the target, or when the list is empty, which gives
        // -1.
        return cents.length - 1;
    }

    public String[] getAmountLabels(int cardIndex) {
        return AmountUtils.formatCentsList((List) amountLists.get(cardIndex));
    }

    public String getAmountUnitText(int cardIndex) {
        String amountUnit;
        // Trade mode shows the minimum amount. Otherwise the text is the order's ratio and product
        // name, which needs header.
        if (isTradeMode()) {
            amountUnit = String.format(ResourceUtil.getString(getContext(), "bdp_paycenter_pay_money_unit"),
                    AmountUtils.formatAmount(minAmount));
        } else {
            amountUnit = String.format(ResourceUtil.getString(getContext(), "bdp_paycenter_exchange_ratio"),
                    header.getRatio(), header.getProductName());
        }
        return amountUnit;
    }

    public String getTipText(int cardIndex) {
        String text;
        if (isTradeMode()) {
            text = ResourceUtil.getString(getContext(), "bdp_paycenter_current_consume_pay");
        } else {
            text = String.format(ResourceUtil.getString(getContext(), "bdp_paycenter_pay_select_card_amount_tips"),
                    getCardTitle(cardIndex));
        }
        return text;
    }

    public int getItemCount() {
        // Counts only the filtered cards, and throws before setCardData has created the list.
        return filteredCards.size();
    }

    @Override
    protected OrientationViewController onCreateLandscapeViewController(final ViewControllerManager vcm) {
        GameCardPayView view = new GameCardPayView(vcm, this);
        view.setLandscape(true);
        // The header layout depends on orientation. The content layout is the same in both.
        int asid = ResourceUtil.getLayoutId(context, "bdp_paycenter_layout_paymode_czcard_land");
        view.setHeaderLayout(asid);
        int psid = ResourceUtil.getLayoutId(context, "bdp_paycenter_paycontent_card_chongzhi");
        view.setContentLayout(psid);
        return view;
    }

    @Override
    protected OrientationViewController onCreatePortraitViewController(final ViewControllerManager vcm) {
        GameCardPayView view = new GameCardPayView(vcm, this);
        view.setLandscape(false);
        int asid = ResourceUtil.getLayoutId(context, "bdp_paycenter_layout_paymode_czcard");
        view.setHeaderLayout(asid);
        int psid = ResourceUtil.getLayoutId(context, "bdp_paycenter_paycontent_card_chongzhi");
        view.setContentLayout(psid);
        return view;
    }

    @Override
    protected void onResume(boolean isFront, Bundle args) {
        super.onResume(isFront, args);
        // Every return to the front runs the data check again.
        if (isFront) {
            loadData();
        }
    }
}
