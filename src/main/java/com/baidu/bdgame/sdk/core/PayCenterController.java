/*
 * Central controller of the pay center. It stores the order, balance, account, pay types and
 * chosen channel that other components set, and builds a PayHomeController for portrait or
 * landscape whose header depends on the order having a fixed price. The first onResume creates the
 * presenter and channel manager and loads channels; later resumes destroy the current pay flow
 * instead. Paying with balance goes through a password dialog: showBeanDialog opens it, and
 * startPayment requests a pay token. onDestory releases the pay flow and drops the held data.
 */
package com.baidu.bdgame.sdk.core;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.platformsdk.controller.OrientationViewController;
import com.baidu.platformsdk.controller.ViewControllerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BeanPayCallback;
import unnamed.FindPayPasswordCallback;
import unnamed.PayPasswordDialogListener;
import unnamed.DialogDismissListener;

public class PayCenterController extends PayCenterBaseController {

    //订单信息
    private PayOrder mOrder;
    //代金券信息
    private CallbackInfo mVoucherInfo;
    //优惠券信息
    private ActionInfo mCouponInfo;
    //支付信息
    private ActionInfo mMainPayItem;
    //百度币，代金券已选择列表
    private List mBeanPayItems;
    //账号信息
    private AccountName mAccount;
    //百度币余额
    private PayAmountInfo mBalance;
    //选择的支付方式
    private PayChannel mSelectedPayType;
    //记录最后的支付方式
    private PayChannel mLastPayType;
    //支付管理类
    private PayChannelManager mChannelManager;
    //支付流处理
    private PayPresenter mPresenter;
    //支付流控制
    private PayController mPayFlow;
    //支付状态监听器
    private PayStateListener mStateListener;
    //支付方式
    private List mPayTypes;
    //支付状态
    private int mPayState = 1;
    //记录百度币兑换令牌
    private String mExchangeToken;
    //是否正在支付
    private boolean mStartPay = false;
    /**
     * Created on the first addOrientationListener; may hold the same listener more than once.
     */
    private List mOrientationListenerLists;

    private boolean mIsPayFixAccount = false;

    // 百度币输入框
    private VerifyPayPwdDialog mVerifyPayPwdDialog;

    /**
     * Kept to build the presenter on the first resume.
     */
    private ViewControllerManager mViewControllerMgr = null;

    /**
     * Maps a channel name to a drawable resource name; filled once by the static block and shared
     * by all instances.
     */
    private static Map mPayIconMap = new HashMap();

    public PayCenterController(ViewControllerManager mgr) {
        super(mgr);
        mViewControllerMgr = mgr;
    }

    static {
        mPayIconMap.put("AliPay", "bdp_paycenter_img_zhifubao");
        mPayIconMap.put("RechargeCardPay", "bdp_paycenter_img_chongzhika");
        mPayIconMap.put("QuickPay", "bdp_paycenter_img_credit");
        mPayIconMap.put("BankCardPay", "bdp_paycenter_img_yinhangka");
        mPayIconMap.put("Mo9Pay", "bdp_paycenter_img_mo9");
        mPayIconMap.put("TencentPay", "bdp_paycenter_img_caifutong");
        mPayIconMap.put("GameCardPay", "bdp_paycenter_img_youxika");
        mPayIconMap.put("KubiPay", "bdp_paycenter_img_kubi");
        mPayIconMap.put("Bean91Pay", "bdp_paycenter_img_91bi");
        mPayIconMap.put("BaiduPay", "bdp_paycenter_img_baifubao");
        mPayIconMap.put("FreeBaiduBean", "bdp_paycenter_img_freebaidubean");
    }

    /**
     * start runs before the flow exists. The flow is created once with this as its listener;
     * reload calls this again, which reruns start(null) but keeps an existing flow.
     */
    @Override
    protected void loadData() {
        this.start(null);
        if (mPayFlow == null) {
            mPayFlow = new PayController();
            mPayFlow.setListener(this);
        }
    }

    @Override
    protected OrientationViewController onCreatePortraitViewController(ViewControllerManager mgr) {
        PayHomeController controller = new PayHomeController(mgr, this);
        controller.setLandscape(false);
        // isBalanceEnabled is read when the controller is built, choosing the fix or nofix header
        // layout.
        controller.setHeaderLayout(isBalanceEnabled() ? ResourceUtil.getLayoutId(getContext(),
        "bdp_paycenter_layout_accountinfo_fix") : ResourceUtil.getLayoutId(getContext(),
        "bdp_paycenter_layout_accountinfo_nofix"));
        controller.setContentLayout(ResourceUtil.getLayoutId(getContext(),
        "bdp_paycenter_paymode_layout_first"));
        controller.setOrientationType(2);
        return controller;
    }

    @Override
    protected OrientationViewController onCreateLandscapeViewController(ViewControllerManager mgr) {
        PayHomeController controller = new PayHomeController(mgr, this);
        controller.setLandscape(true);
        controller.setHeaderLayout(isBalanceEnabled() ? ResourceUtil.getLayoutId(getContext(),
        "bdp_paycenter_layout_accountinfo_fix_landscape") :
        ResourceUtil.getLayoutId(getContext(), "bdp_paycenter_layout_accountinfo_nofix_landscape"));
        controller.setContentLayout(ResourceUtil.getLayoutId(getContext(),
        "bdp_paycenter_paymode_layout_first"));
        controller.setOrientationType(3);
        return controller;
    }

    public void onPartChanged(int pos) {
        onPartOperation(pos);
    }

    /**
     * Lists are emptied with clear() before the fields are dropped. Anyone still holding the list
     * passed to setPayTypes or setBeanPayItems will see it empty. After this, the getters that
     * dereference the order, balance or account throw until those are set again.
     */
    @Override
    protected void onDestory() {
        // Base cleanup runs first; the pay flow is released before its reference is dropped.
        super.onDestory();
        if (mPayFlow != null) {
            Logger.debug(getClass(), "onDestory mPayFlowCenter " + mPayFlow);
            mPayFlow.release();
            mPayFlow = null;
        }
        if (mPayTypes != null) {
            mPayTypes.clear();
            mPayTypes = null;
        }
        if (mBeanPayItems != null) {
            mBeanPayItems.clear();
            mBeanPayItems = null;
        }
        mOrder = null;
        mVoucherInfo = null;
        mCouponInfo = null;
        mAccount = null;
        mBalance = null;
        mSelectedPayType = null;
        mLastPayType = null;
        mStateListener = null;
        // The dialog is dismissed before its reference is cleared, so a showing dialog is closed.
        hideBeanDialog();
        mVerifyPayPwdDialog = null;
    }

    @Override
    protected void onResume(boolean isFirst, Bundle savedInstanceState) {
        super.onResume(isFirst, savedInstanceState);
        // First resume only: submits stat tag 19, builds the presenter and channel manager and
        // loads channels. Methods that use mPresenter or mChannelManager depend on this having
        // run.
        if (isFirst) {
            StatsUploader.submit(getContext(), TagEntry.create(19));
            mPresenter = new PayPresenter(this, mViewControllerMgr);
            mChannelManager = new PayChannelManager(this);
            mChannelManager.loadChannels();
        } else {
            // On later resumes, any existing pay flow is destroyed rather than reloaded.
            if (mPayFlow != null) {
                mPayFlow.destroyPayFlow();
            }
        }
    }

    public void setOrder(PayOrder info) {
        this.mOrder = info;
    }

    public void setVoucherInfo(CallbackInfo info) {
        this.mVoucherInfo = info;
    }

    public void setCouponInfo(ActionInfo info) {
        this.mCouponInfo = info;
    }

    public void setAccount(AccountName info) {
        this.mAccount = info;
    }

    public void setBalance(PayAmountInfo info) {
        this.mBalance = info;
    }

    public void setBeanPayItems(List beanPayItems) {
        mBeanPayItems = beanPayItems;
    }

    public void setPayTypes(List payTypes) {
        mPayTypes = payTypes;
    }

    public void setSelectedPayType(PayChannel type) {
        this.mSelectedPayType = type;
    }

    public void setLastPayType(PayChannel type) {
        this.mLastPayType = type;
    }

    public void setMainPayItem(ActionInfo item) {
        this.mMainPayItem = item;
    }

    public void setStateListener(PayStateListener listener) {
        this.mStateListener = listener;
    }

    public void setPayState(int state) {
        this.mPayState = state;
    }

    public void setAccountFixed(boolean fixed) {
        this.mIsPayFixAccount = fixed;
    }

    @Override
    protected void onScreenOrientationChanged() {
        super.onScreenOrientationChanged();
        // Listeners run in insertion order; a listener added twice is called twice.
        if (mOrientationListenerLists != null) {
            for (OrientationListener o : (List<OrientationListener>) mOrientationListenerLists)
                o.onOrientationChanged();
        }
        // Only a showing dialog has its width reapplied.
        if (mVerifyPayPwdDialog != null && mVerifyPayPwdDialog.isShowing()) {
            mVerifyPayPwdDialog.applyDialogWidth();
        }
    }

    public void addOrientationListener(OrientationListener listener) {
        if (mOrientationListenerLists == null) {
            mOrientationListenerLists = new ArrayList();
        }
        // A null listener is ignored, though the list is still created.
        if (listener != null) {
            mOrientationListenerLists.add(listener);
        }
    }

    public void removeOrientationListener(OrientationListener listener) {
        // ArrayList.remove takes out only the first matching entry.
        if (mOrientationListenerLists != null && listener != null) {
            mOrientationListenerLists.remove(listener);
        }
    }

    public void showBeanDialog() {
        // Built once and reused; its hint and both listeners are bound only at creation.
        if (mVerifyPayPwdDialog == null) {
            mVerifyPayPwdDialog = new VerifyPayPwdDialog(getActivity());
            mVerifyPayPwdDialog
           .setHintArg(ResourceUtil.getString(getActivity(), "bdp_paycenter_baidu_bean"));
            mVerifyPayPwdDialog.setListener(new PayPasswordDialogListener(this));
            mVerifyPayPwdDialog.setOnDismissListener(new DialogDismissListener(this));
        }
        mVerifyPayPwdDialog.show();
        // The button text is set after show on every call.
        mVerifyPayPwdDialog.setPayButtonText(getActivity().getString(
        ResourceUtil.getStringId(getActivity(), "bdp_ok")));
        // TextUtils.isEmpty treats null and "" alike, so fetchPayPasswordUrl runs on each open
        // until a token is stored.
        if (TextUtils.isEmpty(mExchangeToken)) {
            queryBeanBalance();
        }
    }

    public boolean canPayWith(PayChannel type) {
        // Needs the channel manager created on the first onResume.
        return mChannelManager.isPayable(type);
    }

    @Override
    public void onResume2() {
        // Reloads the channel list on each call of this base-class hook.
        mChannelManager.loadChannels();
    }

    public void choosePayType(PayChannel type) {
        // Free-bean channels are skipped here; any other channel starts payment through the
        // presenter.
        if (!PayChannelHelper.isFreeBaiduBean(getContext(), type)) {
            mPresenter.pay(type);
        }
    }

    private void queryBeanBalance() {
        BdGameApi.fetchPayPasswordUrl(getContext(), 0, new FindPayPasswordCallback(this));
    }

    public boolean isAccountFixed() {
        return mIsPayFixAccount;
    }

    public void reload() {
        this.loadData();
    }

    /**
     * Static accessors for callbacks built outside this class, such as BeanPayCallback.
     * setExchangeToken and setLoading return the value they store.
     */
    public static VerifyPayPwdDialog getBeanDialog(PayCenterController controller) {
        return controller.mVerifyPayPwdDialog;
    }

    private void hideBeanDialog() {
        if (mVerifyPayPwdDialog != null) {
            mVerifyPayPwdDialog.dismiss();
        }
    }

    public static String getExchangeToken(PayCenterController controller) {
        return controller.mExchangeToken;
    }

    public static String setExchangeToken(PayCenterController controller, String token) {
        controller.mExchangeToken = token;
        return token;
    }

    public static void hideBeanDialogFor(PayCenterController controller) {
        controller.hideBeanDialog();
    }

    public static void triggerPayment(PayCenterController controller, String password) {
        controller.startPayment(password);
    }

    private void startPayment(String password) {
        // Loading is shown first. When requestBeanPayToken returns false, the data is refreshed
        // and a failure toast shown; a true result leaves the outcome to BeanPayCallback.
        showLoading();
        boolean success = BdGameApi.requestBeanPayToken(getActivity(), password,
        new BeanPayCallback(this));
        if (!success) {
            refreshData();
            SpanTextHelper.showFailToast(getContext());
        }
    }

    public static boolean setLoading(PayCenterController controller, boolean loading) {
        controller.mStartPay = loading;
        return loading;
    }

    public static PayStateListener getStateListener(PayCenterController controller) {
        return controller.mStateListener;
    }

    public CallbackInfo getVoucherInfo() {
        return mVoucherInfo;
    }

    public ActionInfo getCouponInfo() {
        return mCouponInfo;
    }

    public PayChannel getLastPayType() {
        return mLastPayType;
    }

    public boolean isLoading() {
        return mStartPay;
    }

    public long getPayChannelBalance() {
        // Amount pending in the presenter, not the stored balance.
        return mPresenter.getPendingAmount();
    }

    public String getPayIconKey(PayChannel type) {
        // Returns null for a channel name absent from the icon map.
        String typeName = type.getChannelName();
        return (String) mPayIconMap.get(typeName);
    }

    /**
     * Without an order this is false, so the "nofix" header is chosen.
     */
    public boolean isBalanceEnabled() {
        return mOrder == null ? false : mOrder.hasFixedPrice();
    }

    public String getPayTypeName(PayChannel type) {
        return type.getChannelId();
    }

    public boolean needsVoucherPay() {
        // True when a channel is chosen and the presenter is not waiting for payment.
        return hasSelectedPayType() && !mPresenter.isWaitingPayment();
    }

    public boolean hasBalance() {
        // Throws while no balance is set.
        return mBalance.hasAmount();
    }

    public boolean hasSelectedPayType() {
        return mSelectedPayType != null;
    }

    public PayChannel getSelectedPayType() {
        return mSelectedPayType;
    }

    public List getPayTypes() {
        return mPayTypes;
    }

    public PayChannelManager getChannelManager() {
        return mChannelManager;
    }

    public PayPresenter getPresenter() {
        return mPresenter;
    }

    public PayController getPayFlow() {
        return mPayFlow;
    }

    public ActionInfo getMainPayItem() {
        return mMainPayItem;
    }

    /**
     * Throws if no account is set, for example after onDestory.
     */
    public String getAccountName() {
        return mAccount.getDisplayName();
    }

    public String getBalanceText() {
        // Converts the balance to cents, then formats those cents.
        return AmountUtils.formatCents(AmountUtils.computeCents(mBalance));
    }

    /**
     * This, getExchangeRateText and the price values throw while no order is set.
     */
    public String getProductName() {
        return mOrder.getProductName();
    }

    public String formatPrice() {
        return AmountUtils.formatAmount(getPrice());
    }

    public String formatBalanceDiff() {
        return AmountUtils.formatAmount(getDiffAmount());
    }

    public PayOrder getOrder() {
        return mOrder;
    }

    public String getExchangeRateText() {
        return String.format(ResourceUtil.getString(getContext(),
        "bdp_paycenter_baidubean_exchange_ratio_unit"),
        mOrder.getRatio(), mOrder.getProductName());
    }

    public long getBalanceCents() {
        return AmountUtils.computeCents(mBalance);
    }

    public PayAmountInfo getBalance() {
        return mBalance;
    }

    public List getBeanPayItems() {
        return mBeanPayItems;
    }

    private long getPrice() {
        return mOrder.getPriceCent();
    }

    private long getDiffAmount() {
        // The absolute value is taken, so a diff of -500 or 500 both give 500 to formatAmount.
        return Math.abs(AmountUtils.computeDiff(getBalance(), getPrice()));
    }

    public boolean isMultiPayMode() {
        // mPayState starts at 1, so this is true until setPayState changes it. Example: state 2 is
        // false here and in isAddAmountMode, while state 4 is true in both.
        return mPayState == 1 ||
        mPayState == 3
               || mPayState == 4;
    }

    public boolean isAddAmountMode() {
        return mPayState == 4;
    }
}
