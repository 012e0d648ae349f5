/*
 * Controller for the page that shows how an order ended, feeding its view controllers the status,
 * order, serial number, result text and account name. The status and order are fixed at
 * construction. The serial number and result text must be set before the view reads them. Both
 * orientations build the same PayResultController, which reads these values back through the
 * getters. Each return to the front re-reads the account name and restarts the page with a refresh
 * task bound to it.
 */
package com.baidu.bdgame.sdk.core;

import android.os.Bundle;

import com.baidu.platformsdk.controller.OrientationViewController;
import com.baidu.platformsdk.controller.ViewControllerManager;

import unnamed.ResultRefreshTask;

/**
 * Result page for an order. The status and order header come from the constructor, and no setter
 * here replaces them.
 */
public class PayResultPage extends PayCenterBaseController {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    private String resultDesc;
    private PayOrder order;
    private PayResultStatus status;
    private String orderId;
    private String accountName;

    public PayResultPage(ViewControllerManager vcm, PayResultStatus status, PayOrder order) {
        super(vcm);
        this.status = status;
        this.order = order;
    }

    @Override
    public void loadData() {
        start0(null);
    }

    public PayResultStatus getStatus() {
        return status;
    }

    /**
     * Stored as the serial number: getSerialNumber returns this value, which stays null until this
     * setter is called.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    /**
     * Null until the page has come to the front with an active session.
     */
    public String getAccountName() {
        return accountName;
    }

    public String getSerialNumber() {
        return orderId;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public PayOrder getOrder() {
        return order;
    }

    @Override
    protected OrientationViewController onCreateLandscapeViewController(ViewControllerManager vcm) {
        // Both orientations share one controller class and differ only in this landscape flag.
        PayResultController view = new PayResultController(vcm, this);
        view.setLandscape(true);
        return view;
    }

    @Override
    protected OrientationViewController onCreatePortraitViewController(ViewControllerManager vcm) {
        PayResultController view = new PayResultController(vcm, this);
        view.setLandscape(false);
        return view;
    }

    @Override
    protected void onResume(boolean isFront, Bundle args) {
        // The base class runs first, before the name is refreshed and the page restarts.
        super.onResume(isFront, args);
        if (isFront) {
            // Each foreground resume refreshes the name; a null session keeps the previous value.
            AccountName name = BdGameApi.getSession(getContext());
            if (name != null) {
                this.accountName = name.getDisplayName();
            }
            // Unlike loadData, this start passes a callback bound to this page.
            start0(new ResultRefreshTask(this));
        }
    }
}
