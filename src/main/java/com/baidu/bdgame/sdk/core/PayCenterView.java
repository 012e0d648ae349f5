/*
 * Fills the pay-center content area with three parts in order: the pay content layout, the list
 * layout, and a customer-service line, followed by a footer bound by the subclass. Both layout ids
 * must be set through the setters before setupContent runs. The customer-service number is static,
 * so it is shared by all instances; while it is null it is fetched and filled in by a callback.
 * The loading bar also shows tips for the controller's pending part, both on prepare and when a
 * part operation arrives.
 */
package com.baidu.bdgame.sdk.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.platformsdk.controller.ViewControllerManager;

import unnamed.BackTipsListener;
import unnamed.CustomerNumberCallback;
import unnamed.CustomerNumberClickListener;
import unnamed.PayTipsListener;

/**
 * 支付中心 MVC 中的 View 类.
 *
 * @see PayCenterBaseController
 */
public abstract class PayCenterView extends PayCenterBaseView {

    /**
     * Shared by every instance; null means not yet fetched.
     */
    private static String customerNumber;
    private PayCenterBaseController controller;
    /**
     * Zero until setContentLayoutId or setContentLayout is called.
     */
    private int contentLayoutId;
    /**
     * Zero until setListLayoutId or setHeaderLayout is called.
     */
    private int listLayoutId;

    public PayCenterView(ViewControllerManager manager, PayCenterBaseController controller) {
        super(manager, controller);
        this.controller = controller;
        // titleView is not bound yet, so the title is only stored here and shown later by
        // bindViews.
        setTitle(ResourceUtil.getString(activity, "bdp_paycenter_title"));
    }

    public void setContentLayoutId(int id) {
        this.contentLayoutId = id;
    }

    private void addContentPart(LinearLayout container, ViewGroup rootView) {
        // The part is bound through bindPayContent before it is added, so the subclass's lookups
        // run on the detached view.
        View view = inflater.inflate(contentLayoutId, null);
        if (view != null) {
            bindPayContent((ViewGroup)view);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void showCustomerNumber(TextView tvCustomerNumber) {
        String customerFormat = ResourceUtil.getString(activity, "bdp_paycenter_customer_service_title");
        // The color span covers only the number. For a format of length 5 and a number of length
        // 8, the span runs from 5 to 13. customerNumber must be non-null here.
        SpanTextHelper.setColorSpan(tvCustomerNumber,
                customerFormat + customerNumber,
                ResourceUtil.getColor(activity, "bdp_color_custom_hotline"),
                customerFormat.length(),
                customerFormat.length() + customerNumber.length());
        tvCustomerNumber.setOnClickListener(new CustomerNumberClickListener(this));
    }

    public void setListLayoutId(int id) {
        this.listLayoutId = id;
    }

    /**
     * Sets the list layout id, not a separate header id.
     */
    public void setHeaderLayout(int id) {
        setListLayoutId(id);
    }

    public void setContentLayout(int id) {
        setContentLayoutId(id);
    }

    private void addListPart(LinearLayout container, ViewGroup rootView) {
        View view = inflater.inflate(listLayoutId, null);
        if (view != null) {
            bindPayList((ViewGroup)view);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Unlike showBackTips, this keeps whatever button text the loading bar already has.
     */
    private void showPayTips() {
        loadingBar.setTipsText(controller.getPendingOption());
        loadingBar.setOnActionListener(new PayTipsListener(this));
    }

    private void showBackTips() {
        loadingBar.setTipsText(controller.getPendingOption());
        loadingBar.setButtonText(ResourceUtil.getString(activity, "bdp_paycenter_tips_back"));
        loadingBar.setOnActionListener(new BackTipsListener(this));
    }

    private void setupCustomerService(ViewGroup rootView) {
        View logoView = rootView.findViewById(ResourceUtil.getViewId(activity, "bdp_paycenter_layout_baidu_logo"));
        // The number view is looked up inside the logo block, not directly under rootView.
        TextView tvCustomerNumber = (TextView)logoView.findViewById(ResourceUtil.getViewId(activity, "tv_customer_number"));
        // An unknown number is hidden with INVISIBLE, which keeps its space, while fetchServicePhone
        // fetches it.
        if (customerNumber != null) {
            showCustomerNumber(tvCustomerNumber);
        } else {
            tvCustomerNumber.setVisibility(View.INVISIBLE);
            // The callback gets the TextView so it can fill in and show the number once it
            // arrives.
            BdGameApi.fetchServicePhone(activity, new CustomerNumberCallback(this, tvCustomerNumber));
        }
    }

    public static PayCenterBaseController getController(PayCenterView view) {
        return view.controller;
    }

    /**
     * Returns the value it assigned.
     */
    public static String setCustomerNumber(String value) {
        return customerNumber = value;
    }

    public static void showCustomerNumber(PayCenterView view, TextView textView) {
        view.showCustomerNumber(textView);
    }

    public static String getCustomerNumber() {
        return customerNumber;
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        // Tips appear only when the controller reports a pending refresh. PART_BACK shows the back
        // tips; any other part shows the pay tips.
        if (controller.consumeRefresh()) {
            if (controller.getPendingPart() == PayCenterBaseController.PART_BACK)
                showBackTips();
            else
                showPayTips();
        }
    }

    @Override
    protected void setupContent(ViewGroup rootView) {
        // add layout_paycontent
        LinearLayout paycontent = (LinearLayout)rootView.findViewById(ResourceUtil.getViewId(activity, "bdp_paycenter_layout_paycontent"));
        addContentPart(paycontent, rootView);

        // add layout_list
        LinearLayout list = (LinearLayout)rootView.findViewById(ResourceUtil.getViewId(activity, "bdp_paycenter_layout_list"));
        addListPart(list, rootView);

        // set baidu logo & number
        setupCustomerService(rootView);
        // The footer is bound last, after the customer-service line is set up.
        bindFooter(rootView);
    }

    protected abstract void bindFooter(ViewGroup parent);

    protected abstract void bindPayList(ViewGroup parent);

    protected abstract void bindPayContent(ViewGroup parent);

    @Override
    protected void onPartOperation(int part) {
        super.onPartOperation(part);
        // Parts other than content and back change nothing here.
        if (part == PayCenterBaseController.PART_CONTENT)
            showPayTips();
        else if (part == PayCenterBaseController.PART_BACK)
            showBackTips();
    }

    @Override
    protected void onPartOperationUnCurrShowViewCtrl(int part) {
        super.onPartOperationUnCurrShowViewCtrl(part);
        // Handles the part the same way even when this controller is not the one shown.
        onPartOperation(part);
    }
}
