package com.baidu.bdgame.sdk.core;

import android.os.Bundle;

import com.baidu.platformsdk.controller.OrientationViewController;
import com.baidu.platformsdk.controller.ViewControllerManager;

import unnamed.PayChannelCallback;

/**
 * Result page for an order. The status and order header come from the constructor, and no setter
 * here replaces them.
 */
public class PayChannelPage extends PayCenterController2 {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    private String callbackUrl;
    private PayOrder account;
    private PayResultStatus payInfo;
    private String orderId;
    private String accountName;

    public PayChannelPage(ViewControllerManager vcm, PayResultStatus info, PayOrder header) {
        super(vcm);
        this.payInfo = info;
        this.account = header;
    }

    @Override
    public void loadData() {
        start0(null);
    }

    public PayResultStatus initHandler() {
        return payInfo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCallbackUrl(String url) {
        this.callbackUrl = url;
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
        return callbackUrl;
    }

    public PayOrder getAccount() {
        return account;
    }

    @Override
    protected OrientationViewController onCreateLandscapeViewController(ViewControllerManager vcm) {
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
        super.onResume(isFront, args);
        if (isFront) {
            // Each foreground resume refreshes the name; a null session keeps the previous value.
            AccountName name = BdGameApi.getSession(getContext());
            if (name != null) {
                this.accountName = name.getDisplayName();
            }
            // Unlike loadData, this start passes a callback bound to this page.
            start0(new PayChannelCallback(this));
        }
    }
}
