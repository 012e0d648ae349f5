/*
 * Carries a game's order as a Parcelable: the game fills it through the setters and the pay side
 * reads it through the getters. writeToParcel and CREATOR must keep the same field order (serial,
 * name, price, ratio), or a read shifts every later field. Unset fields travel as null strings and
 * zeros.
 */
package com.baidu.platformsdk;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * The game's order: its own serial, the product, the price in cents and the currency ratio. It
 * travels in the cashier's intent and comes back with the pay result.
 */
public class PayOrderInfo implements Parcelable {
    private String cooperatorOrderSerial;
    private String productName;
    /**
     * Whole cents as a long, e.g. 600 for a price of 6.00.
     */
    private long totalPriceCent;
    private int ratio;

    public String getCooperatorOrderSerial() {
        return cooperatorOrderSerial;
    }

    public void setCooperatorOrderSerial(String serial) {
        this.cooperatorOrderSerial = serial;
    }

    public boolean isCooperatorOrderSerialValid() {
        // Null and the empty string both count as having no serial.
        return !TextUtils.isEmpty(cooperatorOrderSerial);
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public long getTotalPriceCent() {
        return totalPriceCent;
    }

    public void setTotalPriceCent(long totalPriceCent) {
        this.totalPriceCent = totalPriceCent;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(cooperatorOrderSerial);
        out.writeString(productName);
        out.writeLong(totalPriceCent);
        out.writeInt(ratio);
    }

    public static final Parcelable.Creator<PayOrderInfo> CREATOR = new Parcelable.Creator<PayOrderInfo>() {
        public PayOrderInfo createFromParcel(Parcel in) {
            // Fields go straight into a fresh instance, in the order writeToParcel wrote them.
            PayOrderInfo info = new PayOrderInfo();
            info.cooperatorOrderSerial = in.readString();
            info.productName = in.readString();
            info.totalPriceCent = in.readLong();
            info.ratio = in.readInt();
            return info;
        }

        public PayOrderInfo[] newArray(int size) {
            return new PayOrderInfo[size];
        }
    };
}
