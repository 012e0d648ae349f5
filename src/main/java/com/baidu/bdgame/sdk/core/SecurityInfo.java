/*
 * Parcelable pair of a security info string and a type; the query request sets TYPE_TOKEN and the
 * verify request sets TYPE_VERIFY.
 */
package com.baidu.bdgame.sdk.core;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.SecurityInfoCreator;

public class SecurityInfo implements Parcelable {
	public static final int TYPE_NONE = 0;
	public static final int TYPE_TOKEN = 1;
	public static final int TYPE_VERIFY = 2;
	public static final Parcelable.Creator CREATOR = new SecurityInfoCreator();

	private String info;
	private int type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getInfo() {
		return info;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * The type is written before the info, so SecurityInfoCreator must read them back in that
	 * order.
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(this.type);
		out.writeString(this.info);
	}
}
