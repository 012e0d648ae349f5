/*
 * Payment order details copied from a PayOrderInfo. fromPayOrderInfo is the only way to create
 * one, since the constructor is private.
 */
package com.baidu.bdgame.sdk.core;

import com.baidu.platformsdk.PayOrderInfo;

public class PayOrder
{
  /**
   * Extra amount, 0 unless setExtra is called; fromPayOrderInfo leaves it at 0.
   */
  private long extra = 0L;
  private boolean fixedPrice;
  private String orderSerial;
  /**
   * Total price in cents, taken from PayOrderInfo.getTotalPriceCent.
   */
  private long priceCent;
  private String productName;
  private int ratio;

  private PayOrder()
  {
  }

  public static PayOrder fromPayOrderInfo(PayOrderInfo payOrderInfo)
  {
    PayOrder order = new PayOrder();
    order.setOrderSerial(payOrderInfo.getCooperatorOrderSerial());
    order.setProductName(payOrderInfo.getProductName());
    order.setRatio(payOrderInfo.getRatio());
    // The fixed-price flag is set only here and has no setter. A later setPriceCent call therefore
    // leaves it as computed from the original total.
    order.setPriceCent(payOrderInfo.getTotalPriceCent());
    // A fixed price only for a positive total: 600 cents gives true, 0 or a negative total gives false.
    if (payOrderInfo.getTotalPriceCent() > 0L)
      order.fixedPrice = true;
    else
      order.fixedPrice = false;
    return order;
  }

  public long getExtra()
  {
    return this.extra;
  }

  public String getOrderSerial()
  {
    return this.orderSerial;
  }

  public long getPriceCent()
  {
    return this.priceCent;
  }

  public String getProductName()
  {
    return this.productName;
  }

  public int getRatio()
  {
    return this.ratio;
  }

  public boolean hasFixedPrice()
  {
    return this.fixedPrice;
  }

  public void setExtra(long extra)
  {
    this.extra = extra;
  }

  public void setOrderSerial(String orderSerial)
  {
    this.orderSerial = orderSerial;
  }

  public void setPriceCent(long priceCent)
  {
    this.priceCent = priceCent;
  }

  public void setProductName(String productName)
  {
    this.productName = productName;
  }

  public void setRatio(int ratio)
  {
    this.ratio = ratio;
  }
}
