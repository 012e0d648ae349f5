package com.baidu.bdgame.sdk.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.BankCardActionListener;
import unnamed.BankCardListener;
import unnamed.CardBindDispatchListener;
import unnamed.CardBindListener;
import unnamed.CardBindOrderCallback;
import unnamed.CardBindRecord;
import unnamed.CardDispatchListener;
import unnamed.CardOrderCallback;
import unnamed.CardQueryCallback;
import unnamed.CardUnbindCallback;
import unnamed.CardUnbindListener;
import unnamed.CardUnbindRecord;
import unnamed.OtherCardListener;
import unnamed.UnbindCallback;
import unnamed.UnbindListener;

/**
 * Credit card payment flow. Paid orders check the passport, query saved cards and use the bind and
 * unbind pages. Unpaid orders go straight to the other-card page. Saved records let a repeated
 * submit for the same card reuse its token.
 */
public class CreditCardPayFlow extends PayFlowBase {

    private static final String CREDIT_CARD_KEY = "CreditCard";

    // 查询的卡列表
    private List cards;

    // 信用卡绑卡的页面和绑卡请求相关
    private CreditCardBindController bindPage;
    private List bindRecords;
    private PayDispatcher bindDispatcher;

    // 信用卡其他卡扣流程
    private OtherCardPayController otherCardPage;

    // 信用卡解绑界面和支付请求相关
    private CreditCardUnbindController unbindPage;
    private List unbindRecords;
    private PayDispatcher unbindDispatcher;

    private BankPayInfo selectedBankInfo;

    public CreditCardPayFlow() {
        super(CREDIT_CARD_KEY);
    }

    @Override
    protected PayResultStatus getResultStatus(int result) {
        // Only 0 counts as success; every other code is a failure.
        return result == 0 ? PayResultStatus.success : PayResultStatus.fail;
    }

    @Override
    public void loadData() {
        // Created before the branch because submitBindCard and submitCardPay also take its context
        // for statistics.
        otherCardPage = new OtherCardPayController(controllerManager);
        StatisticsHelper.submit(otherCardPage.getContext(), TagEntry.create(34));

        if (payOrder.isPaid()) {
            loadPaidData();
        } else {
            showOtherCardPage();
        }
    }

    private void loadPaidData() {
        // queryCards runs initPages. The pages, dispatchers and record lists that the other
        // methods use exist only after this path has run.
        checkPassport();
        queryCards();
    }

    // Seconds left in the 60 second resend window, or a full window when nothing was sent yet
    private int computeRetryDelay(int retries, long sentTime) {
        // Example: retries 10, sent 5 s ago gives 15. Sent 55 s ago exceeds 60 - 10, so the full
        // 60 is returned. Retries 0 always gives 60.
        int delay = 60;

        if (retries != 0) {
            // Milliseconds are converted to whole seconds, truncated.
            int elapsed = (int)((System.currentTimeMillis() - sentTime) / 1000L);
            if (elapsed <= 60 - retries) {
                delay = retries + elapsed;
            }
        }

        return delay;
    }

    /**
     * Both pages get the same list so they stay in step after a card is removed.
     */
    private void removeCard(BankCard card) {
        cards.remove(card);
        unbindPage.setCards(cards);
        bindPage.setCards(cards);
    }

    private void submitBindCard(String name, String no, String month, String year) {
        StatisticsHelper.submit(otherCardPage.getContext(), TagEntry.create(35));

        // A record with the same name, number and expiry is resubmitted with its stored token and
        // a recomputed delay instead of placing a new order. Only the first match is used.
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

        bindPage.startLoading();
        boolean ok = BdGameApi.dispatchDetailedOrder(bindPage.getContext(), option, name, no, month, year,
                listener, callbackInfo, actionInfo, payOrder,
                new CardBindOrderCallback(this, name, no, month, year));
        if (!ok) {
            bindPage.stopLoading();
        }
    }

    private void startUnbind(BankCard card) {
        unbindPage.startLoading();
        boolean ok = BdGameApi.dispatchProductQuery(unbindPage.getContext(), option, card,
                new CardUnbindCallback(this, card));
        if (!ok) {
            unbindPage.stopLoading();
            SpanTextHelper.showError(bindPage.getContext());
        }
    }

    private void submitUnbindCard(BankCard card) {
        bindPage.startLoading();
        boolean ok = BdGameApi.dispatchProductQuery(bindPage.getContext(), option, card, new UnbindCallback(this,
                card));
        if (!ok) {
            bindPage.stopLoading();
            SpanTextHelper.showError(bindPage.getContext());
        }
    }

    private void submitCardPay(BankCard card) {
        StatisticsHelper.submit(otherCardPage.getContext(), TagEntry.create(35));

        // Same reuse rule as submitBindCard, matched by card.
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
        boolean ok = BdGameApi.dispatchCardOrder(unbindPage.getContext(), option, card, listener,
                callbackInfo, actionInfo, payOrder, new CardOrderCallback(this, card));
        if (!ok) {
            unbindPage.stopLoading();
            SpanTextHelper.showError(bindPage.getContext());
        }
    }

    /**
     * Records match by reference (==) on payInfo, not by equals. When nothing matches, nothing is
     * added or changed.
     */
    private void updateBindRecord(BankPayInfo payInfo, String token, int retries, long sentTime) {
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
        initPages();

        SpanTextHelper.recordOrder(getClass(), payOrder);

        unbindPage.setLoadingText(ResourceColor.getString(
                unbindPage.getContext(), "bdp_paycenter_tips_query_card_info"));
        boolean ok = BdGameApi.dispatchSimpleQuery(controllerManager.getActivity(), option,
                new CardQueryCallback(this));
        if (!ok) {
            unbindPage.stopLoading();
            SpanTextHelper.showError(unbindPage.getContext());
        }
    }

    private void initPages() {
        // Both record lists are recreated, so tokens saved by an earlier query are dropped each
        // time queryCards runs.
        unbindRecords = new ArrayList();
        unbindPage = new CreditCardUnbindController(controllerManager);
        unbindPage.setListener(new CardBindDispatchListener(this));
        unbindDispatcher = new PayDispatcher(unbindPage, this);
        // configureDispatcher also calls setListener, so the order of these two calls decides
        // which listener is set last. Here the last one is configureDispatcher's.
        unbindDispatcher.setListener(new CardDispatchListener(this));
        configureDispatcher(unbindDispatcher);

        bindPage = new CreditCardBindController(controllerManager);
        bindPage.setInputRules((PayChannelGroups) option.getPayload());
        bindRecords = new ArrayList();
        bindDispatcher = new PayDispatcher(bindPage, this);
        configureDispatcher(bindDispatcher);
        // Set after configureDispatcher, so this is the last setListener call on bindDispatcher.
        bindDispatcher.setListener(new CardBindListener(this));
    }

    private void configureDispatcher(PayDispatcher dispatcher) {
        dispatcher.setPayOrder(payOrder);
        dispatcher.setChannel(option);
        dispatcher.setListener(listener);
        dispatcher.setRecord(actionInfo);
        dispatcher.setCallback(callbackInfo);
    }

    private void showUnbindDialog() {
        unbindPage.setListener(new CardUnbindListener(this));
        unbindPage.setActionListener(new UnbindListener(this));
        unbindPage.setCards(cards);

        if (listener != null) {
            unbindPage.setLoadingDialog(fixedAmount);
        } else {
            unbindPage.setLoadingDialog(payOrder.getPriceCent());
        }

        unbindPage.setFee(option.getMaxAmount());
        controllerManager.showNext(unbindPage, null);
    }

    private void showOtherCardPage() {
        otherCardPage.setListener(new OtherCardListener(this));
        otherCardPage.setRateInfo(payOrder);
        otherCardPage.setOptions(option.getItems(), option.getMinAmount(), option.getMaxAmount());
        controllerManager.showNext(otherCardPage, null);
    }

    private void showBindPageDirect() {
        bindPage.setListener(new BankCardListener(this));
        bindPage.setActionListener(new BankCardActionListener(this));
        bindPage.setCards(cards);

        if (isFixedAmount()) {
            bindPage.setSelectedIndex(fixedAmount);
        } else {
            bindPage.setSelectedIndex(payOrder.getPriceCent());
        }

        bindPage.setFee(option.getMaxAmount());
        controllerManager.showNext(bindPage, null);
    }

    public void notifyResult(int result, String data) {
        // The token is empty when no bank card info has been selected.
        String token = selectedBankInfo == null ? "" : selectedBankInfo.getCashOrderSerial();
        onPayResult(result, data, token);
    }

    /**
     * Same matching rule as updateBindRecord: reference identity, with no insert on a miss.
     */
    public void updateUnbindRecord(BankPayInfo payInfo, String token, int retries, long sentTime) {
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

}
