/*
 * Holds three candidate names for an account and picks one to display: the first non-empty of
 * primaryName, realName and nickName. A value that passes PhoneUtils.isValidMobile is shown with
 * its middle digits masked. For Parcelable, the three strings are written as a group and CREATOR
 * rebuilds the object.
 */
package com.baidu.bdgame.sdk.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import unnamed.AccountNameCreator;

public class AccountName implements Parcelable{
	private String nickName;
	private String realName;
	private String primaryName;
	private AccountName() {
	}
	public AccountName(AccountNameCreator creator) {
		this();
	}
	/**
	 * Maps the session values crosswise: the Baidu account name goes to nickName, the third-party
	 * name to realName, and the session nick name to primaryName, which getDisplayName checks
	 * first.
	 */
	public static AccountName fromAccount(UserSession ui) {
		AccountName an = new AccountName();
		an.setNickName(ui.getBaiduAccountName());
		an.setRealName(ui.getThirdPartyName());
		an.setPrimaryName(ui.getNickName());
		return an;
	}
	/**
	 * Returns an empty string when all three names are empty. The mask check runs on whichever
	 * value was chosen.
	 */
	public String getDisplayName() {
		String ret="";
		if(!TextUtils.isEmpty(primaryName)){
			ret=primaryName;
		}else if(!TextUtils.isEmpty(realName)){
			ret=realName;
		}else if(!TextUtils.isEmpty(nickName)){
			ret=nickName;
		}
		if(PhoneUtils.isValidMobile(ret)){
			ret=PhoneUtils.maskMiddleDigits(ret);
		}
		return ret;
	}
	public void setPrimaryName(String primaryName) {
		this.primaryName = primaryName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	public static final Parcelable.Creator CREATOR=new AccountNameCreator();
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcel reads are positional, so the reading side must take the strings in this same
		// order: nick, real, primary.
		dest.writeString(nickName);
		dest.writeString(realName);
		dest.writeString(primaryName);
	}

}
