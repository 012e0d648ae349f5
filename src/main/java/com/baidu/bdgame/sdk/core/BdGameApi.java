/*
 * Exposes static entry points that turn a caller's account, balance, card, order-query and payment
 * operations into request objects and hand them to the shared RequestDispatcher singleton. Nearly
 * every method first reads the current UserSession from the AccountManager singleton and returns
 * false, without submitting anything, when there is no session or it is a guest one. A true return
 * only means the request was submitted; the outcome arrives later through the ResultCallback. Most
 * methods pass the callback through MainThreadCallback.wrap, a few pass it bare or inside a
 * response-specific callback class, and the three fetch methods skip the session check and go
 * through a fresh PlatformConfig instead.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;

import unnamed.AccountInfoCallback;
import unnamed.AccountStatusCallback;
import unnamed.Bean91BalanceCallback;

/**
 * Static-only facade with no mutable fields, so all state the methods depend on lives in
 * AccountManager and RequestDispatcher.
 */
public class BdGameApi {

    public static final int PLATFORM_CODE = 360101;

    /**
     * Private constructor keeps the class from being instantiated; every member is static.
     */
    private BdGameApi() {}

    /**
     * Performs the same fetch as BdPlatform.fetchServicePhone.
     */
    public static void fetchServicePhone(Context context, ResultCallback callback) {
        // A new PlatformConfig is made on every call and is given the application context rather
        // than the passed one, which may be a short-lived Activity.
        PlatformConfig config = new PlatformConfig();
        config.fetchServicePhone(context.getApplicationContext(), MainThreadCallback.wrap(callback));
    }

    /**
     * BdPlatform.fetchUserPasswordUrl fetches the user password URL; this one fetches the pay
     * password URL for the event id.
     */
    public static void fetchPayPasswordUrl(Context context, int eventId, ResultCallback callback) {
        // eventId is forwarded unchanged to PlatformConfig; no range check is made on it here, and
        // no logged-in session is required.
        PlatformConfig config = new PlatformConfig();
        config.fetchPayPasswordUrl(context.getApplicationContext(), eventId, MainThreadCallback.wrap(callback));
    }

    /**
     * Like the other fetch methods it has no return value, so there is no way to signal refusal;
     * every call reaches PlatformConfig.
     */
    public static void fetchAnnouncements(Context context, ResultCallback callback) {
        PlatformConfig config = new PlatformConfig();
        config.fetchAnnouncements(context.getApplicationContext(), MainThreadCallback.wrap(callback));
    }

    /**
     * Returns null both when nobody is logged in and when the session is a guest one, so a caller
     * cannot tell those cases apart from the result; context is not read.
     */
    public static AccountName getSession(Context context) {
        UserSession session = AccountManager.getInstance().getSession();
        if (session == null || session.isGuest()) {
            return null;
        }
        return AccountName.fromAccount(session);
    }

    /**
     * When there is no session or the session is a guest one, false is returned before any request
     * exists, and this method never invokes the callback in that case.
     */
    public static boolean queryBalance(Context context, ResultCallback callback) {
        UserSession session = AccountManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isGuest()) {
            return false;
        }
        // The user name is read again from AccountManager rather than from the session checked
        // above; this uses the balance factory, whereas queryAccountInfo uses the plain create().
        AccountInfoRequest request = AccountInfoRequest.createBalance(
                context, AccountManager.getInstance().getUserName());
        MainThreadCallback cb = MainThreadCallback.wrap(callback);
        RequestDispatcher.getInstance().submit(request, cb);
        return true;
    }

    /**
     * Same session gate as the other pay methods, then the caller's order is modified before it is
     * handed to MergePayRequest.create; actionInfo and callbackInfo are attached afterwards, so
     * create() is given the order but not those two.
     */
    public static boolean dispatchPayment(Context context, CallbackInfo callbackInfo,
                                          ActionInfo actionInfo, PayOrder order, ResultCallback callback) {
        UserSession session = AccountManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isGuest()) {
            return false;
        }
        // Changes the caller's PayOrder in place by feeding getPriceCent() into setExtra, so an
        // order reporting 1500 from getPriceCent() has 1500 passed to setExtra. It runs before
        // MergePayRequest.create receives the order.
        order.setExtra(order.getPriceCent());
        MergePayRequest request = MergePayRequest.create(context, order);
        request.setActionInfo(actionInfo);
        request.setCallback(callbackInfo);
        RequestDispatcher.getInstance().submit(request, MainThreadCallback.wrap(callback));
        return true;
    }

    /**
     * statics and the session user name go straight into BindCardListRequest.create; statics is
     * not checked here before use.
     */
    public static boolean queryBoundCards(Context context, PayOption2 statics,
                                              ResultCallback callback) {
        UserSession session = AccountManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isGuest()) {
            return false;
        }

        BindCardListRequest request = BindCardListRequest.create(
                context, statics, AccountManager.getInstance().getUserName());
        MainThreadCallback cb = MainThreadCallback.wrap(callback);
        RequestDispatcher.getInstance().submit(request, cb);
        return true;
    }

    /**
     * After the gate nothing else here can return false, so true is returned whether or not the
     * server later accepts removing the card; the outcome arrives only through the callback.
     */
    public static boolean unbindCard(Context context, PayOption2 statics,
                                               BankCard card, ResultCallback callback) {
        UserSession session = AccountManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isGuest()) {
            return false;
        }

        UnbindCardRequest request = UnbindCardRequest.create(
                context, statics, card, AccountManager.getInstance().getUserName());
        MainThreadCallback cb = MainThreadCallback.wrap(callback);
        RequestDispatcher.getInstance().submit(request, cb);
        return true;
    }

    /**
     * start and count are turned into decimal strings by concatenation, e.g. start 20 and count 10
     * become "20" and "10", and a negative start 20 becomes "-20". Unlike most methods here, the
     * callback is submitted as given, without MainThreadCallback.wrap.
     */
    public static boolean queryBeanOrderPage(Context context, String orderType, String orderTime,
                                             int start, int count, ResultCallback callback) {
        UserSession session = AccountManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isGuest()) {
            return false;
        }

        BeanOrderPageRequest request = BeanOrderPageRequest.create(
                context, AccountManager.getInstance().getUserName(),
                orderType, orderTime, start + "", count + "");
        RequestDispatcher.getInstance().submit(request, callback);
        return true;
    }

    /**
     * Unlike queryBeanOrderPage, start and count are passed as ints. The callback is also
     * submitted unwrapped.
     */
    public static boolean queryOrderPage(Context context, String orderType, String orderTime,
                                            int start, int count, ResultCallback callback) {
        UserSession session = AccountManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isGuest()) {
            return false;
        }

        PageQueryRequest request = PageQueryRequest.create(
                context, AccountManager.getInstance().getUserName(),
                orderType, orderTime, start, count);
        RequestDispatcher.getInstance().submit(request, callback);
        return true;
    }

    /**
     * oID is not checked here before it reaches TokenQueryRequest.create; the gate only looks at
     * the session.
     */
    public static boolean requestPayToken(Context context,
                                            String oID, ResultCallback callback) {
        UserSession session = AccountManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isGuest()) {
            return false;
        }

        TokenQueryRequest request = TokenQueryRequest.create(
                context, AccountManager.getInstance().getUserName(), oID);
        MainThreadCallback cb = MainThreadCallback.wrap(callback);
        RequestDispatcher.getInstance().submit(request, cb);
        return true;
    }

    /**
     * Same checks as requestPayToken; only the TokenQueryRequest factory differs.
     */
    public static boolean requestBean91PayToken(Context context,
                                            String oID, ResultCallback callback) {
        UserSession session = AccountManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isGuest()) {
            return false;
        }

        TokenQueryRequest request = TokenQueryRequest.createCode(
                context, AccountManager.getInstance().getUserName(), oID);
        MainThreadCallback cb = MainThreadCallback.wrap(callback);
        RequestDispatcher.getInstance().submit(request, cb);
        return true;
    }

    /**
     * Builds BankPaySmsRequest from statics, bankPayInfo and the session user name after the usual
     * no-session and guest gate.
     */
    public static boolean sendBankPaySms(Context context, BankPayInfo bankPayInfo, PayOption2 statics,
                                             PayOrder order, ResultCallback callback) {
        UserSession session = AccountManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isGuest()) {
            return false;
        }
        BankPaySmsRequest request = BankPaySmsRequest.create(
                context, statics, bankPayInfo, AccountManager.getInstance().getUserName());
        MainThreadCallback cb = MainThreadCallback.wrap(callback);
        RequestDispatcher.getInstance().submit(request, cb);
        return true;
    }

    /**
     * Unlike the password-pay methods it does not call setExtra, so the order goes to
     * BindCardPayRequest.create as received. actionInfo, callbackInfo and mergePayment are set
     * before submit, since setting them afterwards would change an object already handed to the
     * dispatcher.
     */
    public static boolean payWithBoundCard(Context context, PayOption2 statics,
                                             BankCard card, MergePaymentInfo mergePayment,
                                             CallbackInfo callbackInfo,
                                             ActionInfo actionInfo, PayOrder order,
                                             ResultCallback callback) {
        UserSession session = AccountManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isGuest()) {
            return false;
        }
        BindCardPayRequest request = BindCardPayRequest.create(
                context, card, statics, order);
        request.setActionInfo(actionInfo);
        request.setCallback(callbackInfo);
        request.setMergePayment(mergePayment);
        RequestDispatcher.getInstance().submit(request, MainThreadCallback.wrap(callback));
        return true;
    }

    /**
     * The card details (code as CVV2, mobile, card number and validity) are applied through
     * separate setters after create rather than passed to the factory; none of them is checked
     * here.
     */
    public static boolean payWithCreditCard(Context context, PayOption2 statics,
                                                String code, String mobile, String cardNo, String validThru,
                                                MergePaymentInfo mergePayment,
                                                CallbackInfo callbackInfo,
                                                ActionInfo actionInfo, PayOrder order,
                                                ResultCallback callback) {
        UserSession session = AccountManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isGuest()) {
            return false;
        }
        CreditCardPayRequest request = CreditCardPayRequest.create(
                context, statics, order);
        request.setCvv2(code);
        request.setMobilePhone(mobile);
        request.setCardNo(cardNo);
        request.setValidThru(validThru);
        request.setActionInfo(actionInfo);
        request.setCallback(callbackInfo);
        request.setMergePayment(mergePayment);
        RequestDispatcher.getInstance().submit(request, MainThreadCallback.wrap(callback));
        return true;
    }

    /**
     * Takes a BankPayInfo like sendBankPaySms; here code and the session user name also go into
     * ValidateSmsRequest.create, and the three context objects are attached afterwards, before
     * submit.
     */
    public static boolean validateBankPaySms(Context context, PayOption2 statics,
                                                MergePaymentInfo mergePayment, 
                                                BankPayInfo bankPayInfo, String code,
                                                CallbackInfo callbackInfo,
                                                ActionInfo actionInfo, PayOrder order,
                                                ResultCallback callback) {
        UserSession session = AccountManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isGuest()) {
            return false;
        }
        ValidateSmsRequest request = ValidateSmsRequest.create(
                context, statics, order, bankPayInfo, AccountManager.getInstance().getUserName(), code);
        request.setActionInfo(actionInfo);
        request.setCallback(callbackInfo);
        request.setMergePayment(mergePayment);
        RequestDispatcher.getInstance().submit(request, MainThreadCallback.wrap(callback));
        return true;
    }

    /**
     * Follows the common pay shape: gate, create from statics and order, attach actionInfo,
     * callbackInfo and mergePayment, then submit with a wrapped callback. The order's extra value
     * is left untouched.
     */
    public static boolean dispatchCashPay(Context context, PayOption2 statics,
                                              MergePaymentInfo mergePayment,
                                              CallbackInfo callbackInfo,
                                              ActionInfo actionInfo, PayOrder order,
                                              ResultCallback callback) {
        UserSession session = AccountManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isGuest()) {
            return false;
        }
        CashPayRequest request = CashPayRequest.create(
                context, statics, order);
        request.setActionInfo(actionInfo);
        request.setCallback(callbackInfo);
        request.setMergePayment(mergePayment);
        RequestDispatcher.getInstance().submit(request, MainThreadCallback.wrap(callback));
        return true;
    }

    /**
     * Takes no MergePaymentInfo, so the PasswordPayRequest only gets actionInfo and callbackInfo
     * attached before submit.
     */
    public static boolean dispatchQuickPasswordPay(Context context, PayOption2 statics,
                                             PayOrder order,
                                             CallbackInfo callbackInfo,
                                             ActionInfo actionInfo,
                                             ResultCallback callback) {
        UserSession session = AccountManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isGuest()) {
            return false;
        }
        // Same price-in-cents step as dispatchPayment. The three password-pay methods differ only
        // in the PasswordPayRequest factory: createQuickPay, createAltPay and create.
        order.setExtra(order.getPriceCent());
        PasswordPayRequest request = PasswordPayRequest.createQuickPay(
                context, statics, order);
        request.setActionInfo(actionInfo);
        request.setCallback(callbackInfo);
        RequestDispatcher.getInstance().submit(request, MainThreadCallback.wrap(callback));
        return true;
    }

    /**
     * Builds through createAltPay; the remaining steps match dispatchQuickPasswordPay, including
     * the in-place setExtra on the caller's order.
     */
    public static boolean dispatchAltPasswordPay(Context context, PayOption2 statics,
                                             PayOrder order,
                                             CallbackInfo callbackInfo,
                                             ActionInfo actionInfo,
                                             ResultCallback callback) {
        UserSession session = AccountManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isGuest()) {
            return false;
        }
        order.setExtra(order.getPriceCent());
        PasswordPayRequest request = PasswordPayRequest.createAltPay(
                context, statics, order);
        request.setActionInfo(actionInfo);
        request.setCallback(callbackInfo);
        RequestDispatcher.getInstance().submit(request, MainThreadCallback.wrap(callback));
        return true;
    }

    /**
     * Uses the plain PasswordPayRequest.create factory; otherwise the same steps as the other two
     * password-pay methods.
     */
    public static boolean dispatchPasswordPay(Context context, PayOption2 statics,
                                             PayOrder order,
                                             CallbackInfo callbackInfo,
                                             ActionInfo actionInfo,
                                             ResultCallback callback) {
        UserSession session = AccountManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isGuest()) {
            return false;
        }
        order.setExtra(order.getPriceCent());
        PasswordPayRequest request = PasswordPayRequest.create(
                context, statics, order);
        request.setActionInfo(actionInfo);
        request.setCallback(callbackInfo);
        RequestDispatcher.getInstance().submit(request, MainThreadCallback.wrap(callback));
        return true;
    }

    /**
     * Same shape as dispatchCashPay, with CashOrderParameterRequest as the request type.
     */
    public static boolean dispatchCashOrderParameter(Context context, PayOption2 statics,
                                            MergePaymentInfo mergePayment,
                                            CallbackInfo callbackInfo,
                                            ActionInfo actionInfo, PayOrder order,
                                            ResultCallback callback) {
        UserSession session = AccountManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isGuest()) {
            return false;
        }
        CashOrderParameterRequest request = CashOrderParameterRequest.create(
                context, statics, order);
        request.setActionInfo(actionInfo);
        request.setCallback(callbackInfo);
        request.setMergePayment(mergePayment);
        RequestDispatcher.getInstance().submit(request, MainThreadCallback.wrap(callback));
        return true;
    }

    /**
     * cardNo and cardPwd are applied through setters and are not checked here; an empty string
     * reaches the request as given.
     */
    public static boolean dispatchCardPay(Context context, PayOption2 statics,
                                            MergePaymentInfo mergePayment,
                                            CallbackInfo callbackInfo,
                                            ActionInfo actionInfo,
                                            PayOrder order, String cardNo, String cardPwd,
                                            ResultCallback callback) {
        UserSession session = AccountManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isGuest()) {
            return false;
        }
        // The request is built first, then cardNo and cardPwd are applied, then the remaining
        // fields are set before submit.
        CardPayRequest request = CardPayRequest.create(context, statics, order);
        request.setCardNo(cardNo);
        request.setCardPwd(cardPwd);
        request.setActionInfo(actionInfo);
        request.setCallback(callbackInfo);
        request.setMergePayment(mergePayment);
        RequestDispatcher.getInstance().submit(request, MainThreadCallback.wrap(callback));
        return true;
    }

    public static boolean dispatchAltCardPay(Context context, PayOption2 statics,
                                               MergePaymentInfo mergePayment,
                                               CallbackInfo callbackInfo,
                                               ActionInfo actionInfo,
                                               PayOrder order, String cardNo, String cardPwd,
                                               ResultCallback callback) {
        UserSession session = AccountManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isGuest()) {
            return false;
        }
        // Identical to dispatchCardPay except that it uses CardPayAltRequest.
        CardPayAltRequest request = CardPayAltRequest.create(context, statics, order);
        request.setCardNo(cardNo);
        request.setCardPwd(cardPwd);
        request.setActionInfo(actionInfo);
        request.setCallback(callbackInfo);
        request.setMergePayment(mergePayment);
        RequestDispatcher.getInstance().submit(request, MainThreadCallback.wrap(callback));
        return true;
    }

    /**
     * Same shape as dispatchCashPay, with CashParamRequest as the request type and no change to
     * the order.
     */
    public static boolean dispatchCashParam(Context context, PayOption2 statics,
                                              MergePaymentInfo mergePayment,
                                              CallbackInfo callbackInfo,
                                              ActionInfo actionInfo, PayOrder order,
                                              ResultCallback callback) {
        UserSession session = AccountManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isGuest()) {
            return false;
        }
        CashParamRequest request = CashParamRequest.create(context, statics, order);
        request.setActionInfo(actionInfo);
        request.setCallback(callbackInfo);
        request.setMergePayment(mergePayment);
        RequestDispatcher.getInstance().submit(request, MainThreadCallback.wrap(callback));
        return true;
    }

    /**
     * dispatchAltOrder and dispatchCreateOrder run the same steps with the same
     * CashOrderJumpRequest.create factory, so identical arguments produce identical requests from
     * either.
     */
    public static boolean dispatchAltOrder(Context context, PayOption2 statics,
                                           MergePaymentInfo mergePayment,
                                           CallbackInfo callbackInfo,
                                           ActionInfo actionInfo, PayOrder order,
                                           ResultCallback callback) {
        UserSession session = AccountManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isGuest()) {
            return false;
        }
        CashOrderJumpRequest request = CashOrderJumpRequest.create(
                context, statics, order);
        request.setActionInfo(actionInfo);
        request.setCallback(callbackInfo);
        request.setMergePayment(mergePayment);
        RequestDispatcher.getInstance().submit(request, MainThreadCallback.wrap(callback));
        return true;
    }

    /**
     * Body matches dispatchAltOrder step for step.
     */
    public static boolean dispatchCreateOrder(Context context, PayOption2 statics,
                                              MergePaymentInfo mergePayment,
                                              CallbackInfo callbackInfo,
                                              ActionInfo actionInfo, PayOrder order,
                                              ResultCallback callback) {
        UserSession session = AccountManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isGuest()) {
            return false;
        }
        CashOrderJumpRequest request = CashOrderJumpRequest.create(
                context, statics, order);
        request.setActionInfo(actionInfo);
        request.setCallback(callbackInfo);
        request.setMergePayment(mergePayment);
        RequestDispatcher.getInstance().submit(request, MainThreadCallback.wrap(callback));
        return true;
    }

    /**
     * Third TokenQueryRequest factory, createAlt, alongside create in requestPayToken and
     * createCode in requestBean91PayToken; tokenId is the only request-specific argument.
     */
    public static boolean requestBeanPayToken(Context context,
                                               String tokenId, ResultCallback callback) {
        UserSession session = AccountManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isGuest()) {
            return false;
        }

        TokenQueryRequest request = TokenQueryRequest.createAlt(
                context, AccountManager.getInstance().getUserName(), tokenId);
        MainThreadCallback cb = MainThreadCallback.wrap(callback);
        RequestDispatcher.getInstance().submit(request, cb);
        return true;
    }

    /**
     * Gate, then OrderQueryRequest.create with the session user name and tokenId, submitted with a
     * wrapped callback.
     */
    public static boolean queryOrderState(Context context,
                                             String tokenId, ResultCallback callback) {
        UserSession session = AccountManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isGuest()) {
            return false;
        }

        OrderQueryRequest request = OrderQueryRequest.create(
                context, AccountManager.getInstance().getUserName(), tokenId);
        MainThreadCallback cb = MainThreadCallback.wrap(callback);
        RequestDispatcher.getInstance().submit(request, cb);
        return true;
    }

    /**
     * Identical to queryOrderState except that it uses OrderQueryRequest.createAlt.
     */
    public static boolean queryOrderStateByGameSerial(Context context,
                                                String tokenId, ResultCallback callback) {

        UserSession session = AccountManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isGuest()) {
            return false;
        }

        OrderQueryRequest request = OrderQueryRequest.createAlt(
                context, AccountManager.getInstance().getUserName(), tokenId);
        MainThreadCallback cb = MainThreadCallback.wrap(callback);
        RequestDispatcher.getInstance().submit(request, cb);
        return true;
    }

    /**
     * Folds the two session checks into one condition with the same result. The caller's callback
     * is wrapped in AccountInfoCallback instead of MainThreadCallback, so the response reaches the
     * caller only through that class.
     */
    public static boolean queryAccountInfo(Context context, ResultCallback callback) {
        UserSession session = AccountManager.getInstance().getSession();
        if (session == null || session.isGuest()) {
            return false;
        }

        AccountInfoRequest request = AccountInfoRequest.create(
                context, AccountManager.getInstance().getUserName());
        RequestDispatcher.getInstance().submit(request, new AccountInfoCallback(callback));
        return true;
    }

    /**
     * Uses the coin variant of the request with AccountStatusCallback.
     */
    public static boolean queryCoinBalance(Context context, ResultCallback callback) {
        UserSession session = AccountManager.getInstance().getSession();
        if (session == null || session.isGuest()) {
            return false;
        }

        AccountInfoRequest request = AccountInfoRequest.createCoin(
                context, AccountManager.getInstance().getUserName());
        RequestDispatcher.getInstance().submit(request, new AccountStatusCallback(callback));
        return true;
    }

    /**
     * Uses the 91 bean variant of the request with Bean91BalanceCallback.
     */
    public static boolean queryBean91Balance(Context context, ResultCallback callback) {
        UserSession session = AccountManager.getInstance().getSession();
        if (session == null || session.isGuest()) {
            return false;
        }

        AccountInfoRequest request = AccountInfoRequest.createBean91(
                context, AccountManager.getInstance().getUserName());
        RequestDispatcher.getInstance().submit(request, new Bean91BalanceCallback(callback));
        return true;
    }
}
