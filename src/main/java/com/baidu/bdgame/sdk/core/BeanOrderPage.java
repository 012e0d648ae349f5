/*
 * One page of order-query results: a list of BeanOrder items and the total page count.
 * BeanOrderPageRequest.handleResult builds it. It is Parcelable, writing the list before the
 * count, and BeanOrderPageCreator is the matching reader.
 */
package com.baidu.bdgame.sdk.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.BeanOrderPageCreator;

/***
 * 支付订单分页订单
 * 
 */

public class BeanOrderPage implements Parcelable {
	public static final Parcelable.Creator CREATOR = new BeanOrderPageCreator();
	
    /**
     * Raw list, holding BeanOrder objects when built by BeanOrderPageRequest.
     */
    private List orderList;// 订单列表
    private int totalPage;// 总页数

    public BeanOrderPage() { 
    }

    public BeanOrderPage(List orderList, int totalPage) {
        this.orderList = orderList;
        this.totalPage = totalPage;
    }

    // 以下静态方法为字段赋值，并返回所赋的值
    public static int assignTotalPage(BeanOrderPage page, int totalPage) {
        page.totalPage = totalPage;
        return totalPage;
    }

    public static List assignOrderList(BeanOrderPage page, List orderList) {
        page.orderList = orderList;
        return orderList;
    }
    
    public void setOrderList(List orderList) {
        this.orderList = orderList;
    }
    
    public List getOrderList() {
        return orderList;
    }
    
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
    
    public int getTotalPage() {
        return totalPage;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public String toString() {
        return "BaiduBeanOrderPage {orderList:" + orderList + ", totalPage:" + totalPage + "}";
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each element with its type information, so BeanOrder must stay
        // Parcelable. The reader has to take the list first and totalPage second.
        dest.writeList(orderList);
        dest.writeInt(totalPage);
    }
}
