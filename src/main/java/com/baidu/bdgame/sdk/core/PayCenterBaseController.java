/*
 * Base controller for the pay-center screens. It keeps a main-thread Handler to which dialogs, UI
 * updates and delayed refreshes are posted, and it owns two reusable dialogs: a tips dialog shared
 * by showTips and showConfirm, and a close-confirm dialog. Subclasses supply loadData, and
 * refreshData wraps the work in a RefreshTask passed through start, which marks the controller
 * started. showPayPart and showBackPart record a pending title and part, raise a one-shot refresh
 * flag and call onPartOperation. On rotation, any open dialog is dismissed.
 */
package com.baidu.bdgame.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.baidu.platformsdk.controller.OrientationDispatcherViewController;
import com.baidu.platformsdk.controller.ViewControllerManager;

import unnamed.ConfirmCancelListener;
import unnamed.ConfirmEnsureListener;
import unnamed.DelayedRefreshRunnable;
import unnamed.RefreshTask;
import unnamed.ShowConfirmRunnable;
import unnamed.ShowTipsRunnable;
import unnamed.UiUpdateRunnable;

/**
 * 支付中心 MVC 中的 Controller 类.
 *
 * @see PayCenterView
 */
public abstract class PayCenterBaseController extends OrientationDispatcherViewController {
    /**
     * Part codes passed to onPartOperation, where the view chooses pay or back tips.
     */
    public static final int PART_CONTENT = 0;
    public static final int PART_BACK = 1;
    /**
     * The same object as activity, kept as a Context for subclasses.
     */
    protected Context context;
    private Activity activity;
    private Handler handler;
    /**
     * Built by the first showTips or showConfirm and shared by both, so a field set by one call
     * can still show in the other.
     */
    private PayInfoDialog tipsDialog;
    private CloseConfirmDialog confirmDialog;
    /**
     * Set by start and never cleared in this class.
     */
    private boolean started = false;
    /**
     * Written by showPayPart and showBackPart. consumeRefresh clears it, while pendingOption and
     * pendingPart stay until the next such call.
     */
    private boolean refreshPending = false;
    private String pendingOption;
    private int pendingPart;

    public PayCenterBaseController(ViewControllerManager manager) {
        super(manager);
        activity = manager.getActivity();
        context = activity;
        initHandler();
    }

    /**
     * Both static getters return null until the matching dialog has been built.
     */
    public static PayInfoDialog getTipsDialog(PayCenterBaseController controller) {
        return controller.tipsDialog;
    }

    public static CloseConfirmDialog getConfirmDialog(PayCenterBaseController controller) {
        return controller.confirmDialog;
    }

    private void initHandler() {
        // Dialogs and refreshes are posted to this main-thread handler.
        handler = new Handler(getContext().getMainLooper());
    }

    public void showLoading() {
        String text = ResourceUtil.getString(activity, "bdp_dialog_loading_paycenter_tips");
        loadStatusShow(text);
    }

    /**
     * startLoading and stopLoading only delegate to showLoading and hideLoading.
     */
    public void startLoading() {
        showLoading();
    }

    public void stopLoading() {
        hideLoading();
    }

    /**
     * Goes through start, so started turns true once the refresh task has been handed to
     * startRefresh.
     */
    public void refreshData() {
        start(new RefreshTask(this));
    }

    /**
     * The runnable runs later on the main thread, not inside this call.
     */
    protected void runUiUpdate() {
        handler.post(new UiUpdateRunnable(this));
    }

    protected abstract void loadData();

    public final boolean isStarted() {
        return started;
    }

    /**
     * Built once and reused; the ensure and cancel listeners stay bound to this controller.
     */
    public void showConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new CloseConfirmDialog.Builder(activity)
                    .setEnsureListener(new ConfirmEnsureListener(this))
                    .setCancelListener(new ConfirmCancelListener(this))
                    .build();
        }
        confirmDialog.show();
    }

    public String getPendingOption() {
        return pendingOption;
    }

    public int getPendingPart() {
        return pendingPart;
    }

    /**
     * Read and clear: returns true at most once after each showPayPart or showBackPart.
     */
    public boolean consumeRefresh() {
        boolean result = refreshPending;
        refreshPending = false;
        return result;
    }

    /**
     * The dialog is reused, so empty arguments leave text from an earlier call. The listeners are
     * always replaced, even with null.
     */
    protected void showTips(PayInfoDialog.CardType type, String description, String order,
                            String payResult, String exchangeTips,
                            View.OnClickListener sureObserver, View.OnClickListener cancelObserver) {
        if (tipsDialog == null)
            tipsDialog = new PayInfoDialog.Builder(this.getActivity()).build();
        if (!TextUtils.isEmpty(description)) {
            tipsDialog.setCardInfo(type, description);
        }
        if (!TextUtils.isEmpty(order)) {
            tipsDialog.setGoodPrice(order);
        }
        if (!TextUtils.isEmpty(payResult)) {
            tipsDialog.setBeanSave(payResult);
        }
        if (!TextUtils.isEmpty(exchangeTips)) {
            tipsDialog.setExchangeTips(exchangeTips);
        }
        tipsDialog.setEnsureListener(sureObserver);
        tipsDialog.setCancelListener(cancelObserver);
        // The dialog is shown from the handler after this method returns, with whatever fields
        // were set last.
        handler.post(new ShowTipsRunnable(this));
    }

    /**
     * started becomes true only after startRefresh returns.
     */
    protected synchronized void start(Object paras) {
        // startRefresh runs while holding this controller's lock; if it throws, started keeps its
        // earlier value.
        startRefresh(paras);
        started = true;
    }

    /**
     * start0 only forwards to start.
     */
    protected void start0(Object paras) {
        start(paras);
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Uses the same main-thread handler; posting one runnable twice makes it run twice.
     */
    public void postDelayed(Runnable mPayRetryRunnable, long interval) {
        handler.postDelayed(mPayRetryRunnable, interval);
    }

    /**
     * Same as showTips, except payResult goes to setFailBean and the confirm variant is shown.
     */
    protected void showConfirm(PayInfoDialog.CardType type, String description, String order, String payResult,
                               String tips, View.OnClickListener sureObserver, View.OnClickListener cancelObserver) {
        if (tipsDialog == null)
            tipsDialog = new PayInfoDialog.Builder(this.getActivity()).build();
        if (!TextUtils.isEmpty(description)) {
            tipsDialog.setCardInfo(type, description);
        }
        if (!TextUtils.isEmpty(order)) {
            tipsDialog.setGoodPrice(order);
        }
        if (!TextUtils.isEmpty(payResult)) {
            tipsDialog.setFailBean(payResult);
        }
        if (!TextUtils.isEmpty(tips)) {
            tipsDialog.setExchangeTips(tips);
        }
        tipsDialog.setEnsureListener(sureObserver);
        tipsDialog.setCancelListener(cancelObserver);
        handler.post(new ShowConfirmRunnable(this));
    }

    public void onResume2() {
    }

    /**
     * Each call posts a new runnable, so repeated calls schedule several refreshes rather than
     * one.
     */
    public void postDelayedRefresh(long interval) {
        handler.postDelayed(new DelayedRefreshRunnable(this), interval);
    }

    public void showLoadingText(String text) {
        loadStatusShow(text);
    }

    /**
     * The flag and option are set before onPartOperation so the view can read them while updating.
     */
    public void showPayPart(String title) {
        refreshPending = true;
        pendingOption = title;
        pendingPart = PART_CONTENT;

        onPartOperation(PART_CONTENT);
    }

    /**
     * Mirrors showPayPart but records PART_BACK.
     */
    public void showBackPart(String title) {
        refreshPending = true;
        pendingOption = title;
        pendingPart = PART_BACK;

        onPartOperation(PART_BACK);
    }

    /**
     * Any open tips or confirm dialog is closed on rotation.
     */
    @Override
    protected void onScreenOrientationChanged() {
        // The superclass runs first, then any open dialog is dismissed; the dialogs stay built and
        // are reused after rotation.
        super.onScreenOrientationChanged();
        if (tipsDialog != null && tipsDialog.isShowing())
            tipsDialog.dismiss();
        if (confirmDialog != null && confirmDialog.isShowing())
            confirmDialog.dismiss();
    }

}
