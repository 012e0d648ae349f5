/*
 * Parcelable record of one order from the paged order query: an integer type code plus six strings
 * (serial, amount, submit time, channel, order money, item name). BeanOrderPageRequest builds it
 * with the full constructor. writeToParcel writes the fields in a fixed order that
 * BeanOrderCreator has to read back the same way. The static assign helpers set one field on a
 * given instance and return that value, so an instance can be filled field by field from outside.
 */
package com.baidu.bdgame.sdk.core;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BeanOrderCreator;

/***
 * 支付订单基础信息
 * 
 */

public class BeanOrder implements Parcelable {
	/**
	 * Android's Parcelable contract requires a static CREATOR; this one is used to rebuild
	 * instances from a Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new BeanOrderCreator();
	
    private int orderType;// 消费类型
    private String orderSerial;// 订单号
    private String amount;// 充值金额
    private String startDateTime;// 订单提交时间
    private String orderMoney;// 订单金额
    private String channel;// 充值渠道
    private String itemName;// 商品名称
    
    public BeanOrder() { 
    }

    /**
     * The parameter order puts channel before orderMoney, unlike the field declarations.
     * BeanOrderPageRequest passes its values in exactly this order, so swapping them would
     * silently mix up the two strings.
     */
    public BeanOrder(int orderType, String orderSerial, String amount, String startDateTime, String channel, String orderMoney, String itemName) {
        this.orderType = orderType;
        this.orderSerial = orderSerial;
        this.amount = amount;
        this.startDateTime = startDateTime;
        this.channel = channel;
        this.orderMoney = orderMoney;
        this.itemName = itemName;
    }

    // 以下静态方法为字段赋值，并返回所赋的值
    public static int assignOrderType(BeanOrder order, int orderType) {
        order.orderType = orderType;
        return orderType;
    }

    public static String assignOrderSerial(BeanOrder order, String orderSerial) {
        order.orderSerial = orderSerial;
        return orderSerial;
    }

    public static String assignAmount(BeanOrder order, String amount) {
        order.amount = amount;
        return amount;
    }

    public static String assignStartDateTime(BeanOrder order, String startDateTime) {
        order.startDateTime = startDateTime;
        return startDateTime;
    }

    public static String assignChannel(BeanOrder order, String channel) {
        order.channel = channel;
        return channel;
    }

    public static String assignOrderMoney(BeanOrder order, String orderMoney) {
        order.orderMoney = orderMoney;
        return orderMoney;
    }

    public static String assignItemName(BeanOrder order, String itemName) {
        order.itemName = itemName;
        return itemName;
    }

    /**
     * 设置消费类型
     * @param orderType
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * 获取消费类型
     * @return orderType
     */
    public int getOrderType() {
        return orderType;
    }
    
    public void setOrderSerial(String orderSerial) {
        this.orderSerial = orderSerial;
    }

    public String getOrderSerial() {
        return orderSerial;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
    
    public String getAmount() {
        return amount;
    }
    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getStartDateTime() {
        return startDateTime;
    }
    public void setChannel(String channel) {
        this.channel = channel;
    }
    
    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }
    
    public String getChannel() {
        return channel;
    }
    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }
    
    public String getOrderMoney() {
        return orderMoney;
    }
    
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
    
    public String getItemName() {
        return itemName;
    }
    
    @Override
    public String toString() {
        return "BaiduBeanOrder {orderType:" + orderType + ", orderSerial:" + orderSerial + ", amount:" + amount + ", startDateTime:" + startDateTime + ", channel:" + channel + ", orderMoney:" + orderMoney + ", itemName:" + itemName + "}";
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is orderType, orderSerial, amount, startDateTime, channel, orderMoney,
        // itemName. The reading side must consume the values in the same sequence, so adding or
        // moving a field means changing both. Null strings are allowed by writeString.
        dest.writeInt(orderType);
    	dest.writeString(orderSerial);
    	dest.writeString(amount);
    	dest.writeString(startDateTime);
    	dest.writeString(channel);
    	dest.writeString(orderMoney);
    	dest.writeString(itemName);
    }
}
