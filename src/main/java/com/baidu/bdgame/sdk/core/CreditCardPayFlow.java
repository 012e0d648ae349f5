/*
 * Drives payment by credit card. doPay always builds the other-card page, whose context is used
 * for stats. Fixed-price orders then run loadPaidData, which builds fresh bind and unbind pages
 * with their dispatchers and starts a saved-card query; the query callback stores the cards and
 * opens a page through the static trigger methods. Each submit from those pages either starts a
 * new request through BdGameApi or, when a saved record matches, resends it through that page's
 * PayDispatcher with the stored token and a resend delay. Updater callbacks write the token, delay
 * and send time back into the records, matching them by pay info object.
 */
package com.baidu.bdgame.sdk.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.BankCardActionListener;
import unnamed.BankCardListener;
import unnamed.CardBindDispatchListener;
import unnamed.CardBindRecordUpdater;
import unnamed.CardBindOrderCallback;
import unnamed.CardBindRecord;
import unnamed.CardUnbindRecordUpdater;
import unnamed.CardOrderCallback;
import unnamed.CardQueryCallback;
import unnamed.CardUnbindCallback;
import unnamed.CardUnbindListener;
import unnamed.CardUnbindRecord;
import unnamed.OtherCardListener;
import unnamed.NewCardUnbindCallback;
import unnamed.UnbindListener;

/**
 * Credit card payment flow. Fixed-price orders check the passport, query saved cards and use the bind and
 * unbind pages. Other orders go straight to the other-card page. Saved records let a repeated
 * submit for the same card reuse its token.
 */
public class CreditCardPayFlow extends NamedPayChannel implements PayFlowHost {

    /**
     * Channel key passed to the base class.
     */
    private static final String CREDIT_CARD_KEY = "CreditCard";

    // 查询的卡列表
    private List cards;

    // 信用卡绑卡的页面和绑卡请求相关
    private CreditCardBindController bindPage;
    /**
     * CardBindRecord entries, matched by card details in submitBindCard and by pay info identity
     * in updateBindRecord. This class reads and updates entries but never adds any itself.
     */
    private List bindRecords;
    private PayDispatcher bindDispatcher;

    // 信用卡其他卡扣流程
    private OtherCardPayController otherCardPage;

    // 信用卡解绑界面和支付请求相关
    private CreditCardUnbindController unbindPage;
    /**
     * CardUnbindRecord entries, used the same way for saved-card payments through submitCardPay
     * and updateUnbindRecord.
     */
    private List unbindRecords;
    private PayDispatcher unbindDispatcher;

    /**
     * Set through setSelectedBankInfo. notifyResult uses its cash order serial as the token.
     */
    private BankPayInfo selectedBankInfo;

    public CreditCardPayFlow() {
        super(CREDIT_CARD_KEY);
    }

    @Override
    protected PayResultStatus toResultStatus(int result) {
        // 0 is success, and every other code is failure.
        return result == 0 ? PayResultStatus.success : PayResultStatus.fail;
    }

    @Override
    public void doPay() {
        // Built on both paths because its context is used for the stats tags here and in
        // submitBindCard and submitCardPay.
        otherCardPage = new OtherCardPayController(viewManager);
        StatsUploader.submit(otherCardPage.getContext(), TagEntry.create(34));

        if (order.hasFixedPrice()) {
            loadPaidData();
        } else {
            showOtherCardPage();
        }
    }

    private void loadPaidData() {
        updateExtraAmount();
        queryCards();
    }

    // Seconds left in the 60 second resend window, or a full window when nothing was sent yet
    private int computeRetryDelay(int retries, long sentTime) {
        // Starts from the full 60 seconds. A stored retries value of 0 skips the time check.
        int delay = 60;

        if (retries != 0) {
            int elapsed = (int)((System.currentTimeMillis() - sentTime) / 1000L);
            // Worked case: retries 10 with a send 20 seconds ago gives 20 <= 50, so 30 is
            // returned. A send 55 seconds ago gives 55 > 50, so 60 is returned.
            if (elapsed <= 60 - retries) {
                delay = retries + elapsed;
            }
        }

        return delay;
    }

    /**
     * Keeps both pages in step with the shared list. initPages must have run first, since both
     * pages are null before it.
     */
    private void removeCard(BankCard card) {
        cards.remove(card);
        unbindPage.setCards(cards);
        bindPage.setCards(cards);
    }

    private void submitBindCard(String name, String no, String month, String year) {
        StatsUploader.submit(otherCardPage.getContext(), TagEntry.create(35));

        // A record with the same name, number and expiry is resent through the bind dispatcher
        // with its stored token instead of starting a new request. The first match wins and the
        // method returns.
        if (bindRecords.size() > 0) {
            Iterator iter = bindRecords.iterator();
            while (iter.hasNext()) {
                CardBindRecord bindRecord = (CardBindRecord) iter.next();

                if (bindRecord.matches(name, no, month, year)) {
                    int retries = computeRetryDelay(bindRecord.retries, bindRecord.sentAt);
                    bindDispatcher.submitPayWithArgs(bindRecord.payInfo, bindRecord.token, retries);

                    return;
                }
            }
        }

        // With no match, a new bind-and-pay request starts. If BdGameApi returns false, the
        // loading state is undone at once.
        bindPage.startLoading();
        boolean ok = BdGameApi.payWithCreditCard(bindPage.getContext(), selectedChannel, name, no, month, year,
                mergePayment, callbackInfo, actionInfo, order,
                new CardBindOrderCallback(this, name, no, month, year));
        if (!ok) {
            bindPage.stopLoading();
        }
    }

    private void startUnbind(BankCard card) {
        // Unbinds from the unbind page. submitUnbindCard does the same from the bind page, using
        // NewCardUnbindCallback.
        unbindPage.startLoading();
        boolean ok = BdGameApi.unbindCard(unbindPage.getContext(), selectedChannel, card,
                new CardUnbindCallback(this, card));
        if (!ok) {
            unbindPage.stopLoading();
            SpanTextHelper.showError(bindPage.getContext());
        }
    }

    private void submitUnbindCard(BankCard card) {
        bindPage.startLoading();
        boolean ok = BdGameApi.unbindCard(bindPage.getContext(), selectedChannel, card, new NewCardUnbindCallback(this,
                card));
        if (!ok) {
            bindPage.stopLoading();
            SpanTextHelper.showError(bindPage.getContext());
        }
    }

    private void submitCardPay(BankCard card) {
        StatsUploader.submit(otherCardPage.getContext(), TagEntry.create(35));

        // Same reuse rule as submitBindCard, but matched by card rather than by typed details, and
        // resent through the unbind dispatcher.
        if (unbindRecords.size() > 0) {
            Iterator iter = unbindRecords.iterator();
            while (iter.hasNext()) {
                CardUnbindRecord unbindRecord = (CardUnbindRecord) iter.next();

                if (unbindRecord.matches(card)) {
                    int retries = computeRetryDelay(unbindRecord.retries, unbindRecord.sentAt);
                    unbindDispatcher.submitPayWithArgs(unbindRecord.payInfo, unbindRecord.token, retries);

                    return;
                }
            }
        }

        unbindPage.startLoading();
        // Pays with a saved card. CardOrderCallback receives the card the order was made for.
        boolean ok = BdGameApi.payWithBoundCard(unbindPage.getContext(), selectedChannel, card, mergePayment,
                callbackInfo, actionInfo, order, new CardOrderCallback(this, card));
        if (!ok) {
            unbindPage.stopLoading();
            SpanTextHelper.showError(bindPage.getContext());
        }
    }

    private void updateBindRecord(BankPayInfo payInfo, String token, int retries, long sentTime) {
        // Matches by object identity of the pay info, not by equals, so the caller must pass the
        // same BankPayInfo the record holds. With no match, nothing changes.
        if (bindRecords.size() > 0) {
            Iterator iter = bindRecords.iterator();
            while (iter.hasNext()) {
                CardBindRecord bindRecord = (CardBindRecord) iter.next();

                if (bindRecord.payInfo == payInfo) {
                    bindRecord.token = token;
                    bindRecord.retries = retries;
                    bindRecord.sentAt = sentTime;
                    return;
                }
            }
        }
    }

    private void queryCards() {
        // Pages and dispatchers are rebuilt before the query so its callback can fill and show
        // them. The rebuild also discards earlier records.
        initPages();

        SpanTextHelper.recordOrder(getClass(), order);

        unbindPage.showLoadingText(ResourceUtil.getString(
                unbindPage.getContext(), "bdp_paycenter_tips_query_card_info"));
        boolean ok = BdGameApi.queryBoundCards(viewManager.getActivity(), selectedChannel,
                new CardQueryCallback(this));
        if (!ok) {
            unbindPage.stopLoading();
            SpanTextHelper.showError(unbindPage.getContext());
        }
    }

    private void initPages() {
        // The unbind dispatcher reports through CardUnbindRecordUpdater, and the bind dispatcher
        // through CardBindRecordUpdater.
        unbindRecords = new ArrayList();
        unbindPage = new CreditCardUnbindController(viewManager);
        unbindPage.setListener(new CardBindDispatchListener(this));
        unbindDispatcher = new PayDispatcher(unbindPage, this);
        unbindDispatcher.setPayParams(new CardUnbindRecordUpdater(this));
        configureDispatcher(unbindDispatcher);

        bindPage = new CreditCardBindController(viewManager);
        // The channel payload must be a PayChannelGroups, or this cast throws.
        bindPage.setInputRules((PayChannelGroups) selectedChannel.getPayload());
        bindRecords = new ArrayList();
        bindDispatcher = new PayDispatcher(bindPage, this);
        configureDispatcher(bindDispatcher);
        bindDispatcher.setPayParams(new CardBindRecordUpdater(this));
    }

    /**
     * Gives a dispatcher the same order, channel and pay context that the direct BdGameApi calls
     * use, so a resend carries the same data.
     */
    private void configureDispatcher(PayDispatcher dispatcher) {
        dispatcher.setPayOrder(order);
        dispatcher.setChannel(selectedChannel);
        dispatcher.setListener(mergePayment);
        dispatcher.setRecord(actionInfo);
        dispatcher.setCallback(callbackInfo);
    }

    private void showUnbindDialog() {
        unbindPage.setCallback(new CardUnbindListener(this));
        unbindPage.setCardListListener(new UnbindListener(this));
        unbindPage.setCards(cards);

        // Fix flows show payAmount, and other flows show the order price in cents. The fee shown
        // is the channel's maximum amount.
        if (isFixFlow()) {
            unbindPage.setAmount(payAmount);
        } else {
            unbindPage.setAmount(order.getPriceCent());
        }

        unbindPage.setFee(selectedChannel.getMaxAmount());
        viewManager.showNext(unbindPage, null);
    }

    private void showOtherCardPage() {
        // The other-card page gets the order for its rate display, plus the channel's items and
        // its minimum and maximum amounts.
        otherCardPage.setListener(new OtherCardListener(this));
        otherCardPage.setRateInfo(order);
        otherCardPage.setOptions(selectedChannel.getItems(), selectedChannel.getMinAmount(), selectedChannel.getMaxAmount());
        viewManager.showNext(otherCardPage, null);
    }

    private void showBindPageDirect() {
        bindPage.setCallback(new BankCardListener(this));
        bindPage.setCardListListener(new BankCardActionListener(this));
        bindPage.setCards(cards);

        // Same amount and fee rule as showUnbindDialog.
        if (isFixFlow()) {
            bindPage.setAmount(payAmount);
        } else {
            bindPage.setAmount(order.getPriceCent());
        }

        bindPage.setFee(selectedChannel.getMaxAmount());
        viewManager.showNext(bindPage, null);
    }

    public void notifyResult(int result, String data) {
        // An empty token is passed when no bank info has been chosen.
        String token = selectedBankInfo == null ? "" : selectedBankInfo.getCashOrderSerial();
        startPayTask(result, data, token);
    }

    public void updateUnbindRecord(BankPayInfo payInfo, String token, int retries, long sentTime) {
        // Same identity match as updateBindRecord, applied to the unbind records.
        if (unbindRecords.size() > 0) {
            Iterator iter = unbindRecords.iterator();
            while (iter.hasNext()) {
                CardUnbindRecord unbindRecord = (CardUnbindRecord) iter.next();

                if (unbindRecord.payInfo == payInfo) {
                    unbindRecord.token = token;
                    unbindRecord.retries = retries;
                    unbindRecord.sentAt = sentTime;
                    return;
                }
            }
        }
    }

    /**
     * These static accessors and triggers let the callback and listener objects read the pages,
     * dispatchers and records, and run this flow's private steps.
     */
    public static CreditCardBindController getBindPage(CreditCardPayFlow flow) {
        return flow.bindPage;
    }

    public static CreditCardUnbindController getUnbindPage(CreditCardPayFlow flow) {
        return flow.unbindPage;
    }

    public static PayDispatcher getBindDispatcher(CreditCardPayFlow flow) {
        return flow.bindDispatcher;
    }

    public static PayDispatcher getUnbindDispatcher(CreditCardPayFlow flow) {
        return flow.unbindDispatcher;
    }

    public static List getBindRecords(CreditCardPayFlow flow) {
        return flow.bindRecords;
    }

    public static List getUnbindRecords(CreditCardPayFlow flow) {
        return flow.unbindRecords;
    }

    /**
     * Stores the list and returns it as the value of the assignment.
     */
    public static List setCards(CreditCardPayFlow flow, List cards) {
        return flow.cards = cards;
    }

    public static BankPayInfo setSelectedBankInfo(CreditCardPayFlow flow, BankPayInfo info) {
        return flow.selectedBankInfo = info;
    }

    public static void triggerShowUnbindDialog(CreditCardPayFlow flow) {
        flow.showUnbindDialog();
    }

    public static void triggerShowBindPage(CreditCardPayFlow flow) {
        flow.showBindPageDirect();
    }

    public static void triggerLoadPaidData(CreditCardPayFlow flow) {
        flow.loadPaidData();
    }

    public static void triggerRemoveCard(CreditCardPayFlow flow, BankCard card) {
        flow.removeCard(card);
    }

    public static void triggerStartUnbind(CreditCardPayFlow flow, BankCard card) {
        flow.startUnbind(card);
    }

    public static void triggerSubmitUnbindCard(CreditCardPayFlow flow, BankCard card) {
        flow.submitUnbindCard(card);
    }

    public static void triggerSubmitCardPay(CreditCardPayFlow flow, BankCard card) {
        flow.submitCardPay(card);
    }

    public static void triggerSubmitBindCard(CreditCardPayFlow flow, String name, String no, String month, String year) {
        flow.submitBindCard(name, no, month, year);
    }

    public static void triggerUpdateBindRecord(CreditCardPayFlow flow, BankPayInfo payInfo, String token, int retries,
            long sentTime) {
        flow.updateBindRecord(payInfo, token, retries, sentTime);
    }
}
