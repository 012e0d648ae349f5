/*
 * Screen controller for the consumption order list, shown through PayOrderAdapter. onCreateView
 * inflates the page, finds the title frame, the list and the empty-text view, and builds the title
 * bar. onInitView attaches the adapter with an OrderListLoadingListener and refreshes it. An
 * orientation change rebuilds the title bar. Back and close both finish the hosting Activity, and
 * static getters expose the list and empty view to outside code.
 */
package com.baidu.bdgame.sdk.core;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.platformsdk.controller.ViewController;
import com.baidu.platformsdk.controller.ViewControllerManager;
import com.baidu.platformsdk.widget.unproguard.AmazingListView;

import unnamed.OrderListLoadingListener;

public class OrderDetailController extends ViewController
  implements View.OnClickListener
{
  private PayOrderAdapter adapter;
  private ImageView backButton;
  private ImageView closeButton;
  private FrameLayout container;
  protected LayoutInflater inflater;
  private AmazingListView listView;
  private TextView titleView;
  private TextView emptyView;

  public OrderDetailController(ViewControllerManager manager)
  {
    super(manager);
  }

  /**
   * Clears the title frame and inflates the landscape or portrait title into it, then finds the
   * title and buttons in the new views. It re-attaches listeners each time because the previous
   * buttons were removed. It depends on container and inflater being set in onCreateView.
   */
  private void setupTitleBar()
  {
    // Orientation value 1 selects the layout named with _land; every other value uses the default
    // title.
    int layoutId = DeviceHelper.getScreenOrientation(getContext()) == 1 ? ResourceUtil.getLayoutId(getContext(), "bdp_paycenter_title_land")
        : ResourceUtil.getLayoutId(getContext(), "bdp_paycenter_title");
    this.container.removeAllViews();
    this.container.addView(this.inflater.inflate(layoutId, null), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    this.titleView = ((TextView)this.container.findViewById(ResourceUtil.getId(getContext(), "bdp_paycenter_tv_title")));
    this.backButton = ((ImageView)this.container.findViewById(ResourceUtil.getId(getContext(), "bdp_paycenter_btn_back")));
    this.closeButton = ((ImageView)this.container.findViewById(ResourceUtil.getId(getContext(), "bdp_paycenter_iv_close")));
    this.titleView.setText(ResourceUtil.getString(getContext(), "bdp_paycenter_order_list_title_consume"));
    this.backButton.setOnClickListener(this);
    this.closeButton.setOnClickListener(this);
  }

  public static AmazingListView getListView(OrderDetailController controller)
  {
    return controller.listView;
  }

  public static TextView getEmptyView(OrderDetailController controller)
  {
    return controller.emptyView;
  }

  @Override
  public void onClick(View view)
  {
    // Checked by identity against the buttons found in the latest title layout.
    if ((view == this.backButton) || (view == this.closeButton))
      finishActivityFromController();
  }

  @Override
  protected View onCreateView(Activity activity)
  {
    View contentView = LayoutInflater.from(activity).inflate(ResourceUtil.getLayoutId(getContext(), "bdp_view_controller_pay_order_detail"), null);
    this.inflater = LayoutInflater.from(getContext());
    this.container = ((FrameLayout)contentView.findViewById(ResourceUtil.getId(getContext(), "bdp_paycenter_title_frame")));
    this.listView = ((AmazingListView)contentView.findViewById(ResourceUtil.getId(getContext(), "alsv_order")));
    this.emptyView = ((TextView)contentView.findViewById(ResourceUtil.getId(getContext(), "txt_empty")));
    setupTitleBar();
    return contentView;
  }

  @Override
  protected void onInitView(Activity activity, View view)
  {
    // Set on the list first, so the refresh that follows fills a list that is already connected.
    this.adapter = new PayOrderAdapter(getContext());
    this.listView.setAdapter(this.adapter);
    this.adapter.setListener(new OrderListLoadingListener(this));
    this.adapter.refresh();
    super.onInitView(activity, view);
  }

  @Override
  protected void onScreenOrientationChanged()
  {
    setupTitleBar();
    super.onScreenOrientationChanged();
  }
}
