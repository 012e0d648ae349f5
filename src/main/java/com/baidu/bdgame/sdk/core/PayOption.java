/*
 * Holds one payment option as a Parcelable record: availability, code, name, a numeric mode, a
 * default flag and a description. Values are set either by instance setters or by static setters
 * that write a given option and return the value. fromPaymentOrder fills a new option from a
 * UserSession. The mode helpers compare payMode with 0, 1 and 2.
 */
package com.baidu.bdgame.sdk.core;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PayOptionCreator;

/**
 * 支付选项
 */

public class PayOption implements Parcelable {

	/**
	 * 支付方式的可选性
	 */
	private boolean available;
	/**
	 * 代码标识
	 */
	private String code;
	/**
	 * 名称
	 */
	private String name;
	/**
	 * 认证类型
	 */
	private int payMode;
	/**
	 * 默认选项
	 */
	private boolean defaultChoice;
	/**
	 * 描述信息
	 */
	private String description;

	/**
	 * Android reads this static CREATOR field when it rebuilds a PayOption from a Parcel.
	 */
	public static final Creator CREATOR = new PayOptionCreator();

	private PayOption() {
	}

	/**
	 * The creator argument is not used; this only runs the private no-argument constructor, so
	 * every field keeps its default value.
	 */
	public PayOption(PayOptionCreator creator) {
		this();
	}

	// 静态赋值方法，返回所赋的值
	public static int setPayMode(PayOption option, int payMode) {
		option.payMode = payMode;
		return payMode;
	}

	public static String setName(PayOption option, String name) {
		option.name = name;
		return name;
	}

	public static boolean setAvailable(PayOption option, boolean available) {
		option.available = available;
		return available;
	}

	public static String setCode(PayOption option, String code) {
		option.code = code;
		return code;
	}

	public static boolean setDefaultChoice(PayOption option, boolean defaultChoice) {
		option.defaultChoice = defaultChoice;
		return defaultChoice;
	}

	public static String setDescription(PayOption option, String description) {
		option.description = description;
		return description;
	}

	/**
	 * Writes six values in a fixed order, with both booleans stored as 1 or 0; whatever rebuilds
	 * the option must read them back in the same order and types.
	 */
	public void writeToParcel(Parcel parcel, int writeFlag) {
		parcel.writeInt(payMode);
		parcel.writeString(name);
		parcel.writeString(code);
		parcel.writeInt(available ? 1 : 0);
		parcel.writeInt(defaultChoice ? 1 : 0);
		parcel.writeString(description);
	}

	private void setPayMode(int payMode) {
		this.payMode = payMode;
	}

	public boolean isSecondMode() {
		return 2 == payMode;
	}

	public boolean isSecondModeAvailable() {
		// True only when payMode is 2 and available is set; for example, payMode 1 with available
		// true gives false.
		return !isSecondMode() ? false : available;
	}

	public boolean isAvailable() {
		return available;
	}

	public boolean isFirstMode() {
		return 1 == payMode;
	}

	public boolean isDefaultMode() {
		return payMode == 0;
	}

	public void setDefaultChoice(boolean defaultChoice) {
		this.defaultChoice = defaultChoice;
	}

	public boolean isDefaultChoice() {
		return defaultChoice;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setAvailable(boolean available) {
		this.available = available;
	}

	@Override
	public int describeContents() {
		// 0 means the parcel carries no special objects such as file descriptors.
		return 0;
	}

	public static PayOption fromPaymentOrder(UserSession instance) {
		PayOption option = new PayOption();
		option.setName(instance.getBaiduAccountName());
		option.setAvailable(instance.isVerified());
		option.setCode(instance.getThirdPartyName());
		option.setDefaultChoice(instance.isNeedsRebind());
		// The mode is copied from the type of the session's auth info, so getAuthInfo() must not
		// return null here.
		option.setPayMode(instance.getAuthInfo().getType());
		option.setDescription(instance.getNickName());
		return option;
	}

}
