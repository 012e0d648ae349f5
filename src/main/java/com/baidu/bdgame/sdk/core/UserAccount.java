/*
 * Holds an account's login type, login name, mobile and display name, built from a JSON reply,
 * from a session, or from a parcel through its creator. Login types 0, 1 and 2 answer
 * isTypeNormal, isTypePhone and isTypeOther. getDisplayAccount shows the first non-empty of
 * mobile, display name and login name, masking it when it is a valid mobile number. writeToParcel
 * writes loginName, displayName, loginType, mobile, and a parcel must be read back in that same
 * order.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

import unnamed.UserAccountCreator;

public class UserAccount implements Parcelable {
    
    public static final Parcelable.Creator<UserAccount> CREATOR = new UserAccountCreator();
    
    private int loginType;
    private String loginName;
    private String mobile;
    private String displayName;
    
    private UserAccount() { }

    /**
     * From a user info reply (23): LoginType, LoginName, Mobile, DisplayName.
     */
    public UserAccount(JSONObject json) {
        // A missing LoginType reads as 0, the normal type; the null fallbacks keep missing strings
        // null rather than empty.
        loginType = json.optInt("LoginType");
        loginName = json.optString("LoginName", null);
        mobile = json.optString("Mobile", null);
        displayName = json.optString("DisplayName", null);
    }

    /**
     * (FALSE, name of the bad field) when the reply has no numeric LoginType, else (TRUE, null).
     */
    public static ObjectPair validate(Context context, JSONObject json) {
        if (JsonUtil.getNumber(json, "LoginType") == null) {
            return new ObjectPair(Boolean.FALSE, "LoginType");
        }
        return new ObjectPair(Boolean.TRUE, null);
    }

    // Lets the creator build an instance through the private constructor
    public UserAccount(UserAccountCreator creator) {
        this();
    }

    /**
     * These static setters return the value they assign, so a caller can use it inline.
     */
    public static int assignLoginType(UserAccount user, int loginType) {
        user.loginType = loginType;
        return loginType;
    }

    public static String assignLoginName(UserAccount user, String loginName) {
        user.loginName = loginName;
        return loginName;
    }

    public static String assignDisplayName(UserAccount user, String displayName) {
        user.displayName = displayName;
        return displayName;
    }

    public static String assignMobile(UserAccount user, String mobile) {
        user.mobile = mobile;
        return mobile;
    }
    
    public static UserAccount fromAccount(UserSession userAccount) {
        UserAccount user = new UserAccount();
        user.setLoginName(userAccount.getBaiduAccountName());
        user.setDisplayName(userAccount.getThirdPartyName());
        
        // Calls getAuthInfo() on the session, so the session must carry auth info or this throws.
        user.setLoginType(userAccount.getAuthInfo().getType());
        user.setMobile(userAccount.getNickName());
        return user;
    }
    
    public boolean isTypeNormal() {
        return loginType == 0;
    }
    
    public boolean isTypeOther() {
        return loginType == 2;
    }
    
    public boolean isTypePhone() {
        return loginType == 1;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
    
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
    
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setLoginType(int accountType) {
        this.loginType = accountType;
    }
    
    public int getLoginType() {
        return loginType;
    }
    
    public String getDisplayAccount() {
        // E.g. empty mobile with display name "Ann" gives "Ann"; if all three are empty, "" is
        // checked and returned unchanged.
        String account = ""; 
        if (!TextUtils.isEmpty(mobile)) {
            account = mobile;
        } else if (!TextUtils.isEmpty(displayName)) {
            account = displayName;
        } else if (!TextUtils.isEmpty(loginName)) {
            account = loginName;
        }
        return PhoneUtils.isValidMobile(account) ? PhoneUtils.maskMiddleDigits(account) : account;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A reader must read these four values in this order: string, string, int, string.
        dest.writeString(loginName);
        dest.writeString(displayName);
        dest.writeInt(loginType);
        dest.writeString(mobile);
    }
    
}
