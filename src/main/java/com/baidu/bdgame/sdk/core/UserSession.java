/*
 * Mutable per-user session state that the login requests fill in: auth token, account and display
 * names, phone number and several flags. toPlatformUser converts it into the BDPlatformUser handed
 * to callers, mapping the auth type to a user type and choosing a display name. isSameUser
 * compares two sessions by their auth tokens alone. getDisplayName picks the first non-empty of
 * nickname, third-party name and account name, and passes any valid mobile number through masking.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.platformsdk.BDPlatformUser;

public class UserSession {
    //百度BDUSS
    private String baiduBduss;
    private AuthToken authInfo;
    //百度账号名
    private String baiduAccountName;
    private String baiduOAuthAccessToken;
    private String baiduOAuthUid;
    private String phoneNo;
    private String nickName;
    /**
     * verified, needsRebind and thirdPartyUser start as false, and guest also defaults to false.
     */
    private boolean verified = false;
    private boolean needsRebind = false;
    private boolean guest;
    private boolean thirdPartyUser = false;
    private String thirdPartyName;
    private String loginName;

    /**
     * authInfo must be non-null. Type 0 is Baidu, 1 Bridetra, 2 _91; any other type is Unknown.
     */
    public BDPlatformUser toPlatformUser(Context context) {
        BDPlatformUser user = new BDPlatformUser();
        user.setUid(authInfo.getUid());
        int authType = authInfo.getType();
        BDPlatformUser.UserType userType = BDPlatformUser.UserType.Unknown;
        if (authType == 0) {
            userType = BDPlatformUser.UserType.Baidu;
        }
        if (authType == 1) {
            userType = BDPlatformUser.UserType.Bridetra;
        }
        if (authType == 2) {
            userType = BDPlatformUser.UserType._91;
        }
        user.setUserType(userType);
        user.setBaiduOAuthAccessToken(baiduOAuthAccessToken);
        user.setGuest(guest);
        // For guests the name comes from the bdp_account_autologin_guest string resource, so
        // context must be non-null in this case.
        if (guest) {
            user.setDisplayName(context.getString(ResourceUtil.getStringId(context, "bdp_account_autologin_guest")));
        } else {
            user.setDisplayName(getDisplayName());
        }
        user.setThirdPartyUser(thirdPartyUser);
        user.setBaiduOAuthUid(baiduOAuthUid);
        // BDUSS and account name are copied only for type 0; other types leave them unset on the
        // user.
        if (authType == 0) {
            user.setBaiduBDUSS(baiduBduss);
            user.setBaiduAccountName(baiduAccountName);
        }
        return user;
    }

    public void setBaiduBduss(String v) {
        this.baiduBduss = v;
    }

    public void setAuthInfo(AuthToken v) {
        this.authInfo = v;
    }

    public void setVerified(boolean v) {
        this.verified = v;
    }

    public String getBaiduBduss() {
        return this.baiduBduss;
    }

    /**
     * 比较两个Session对应的用户是否是同一个
     *
     * @param session 比较对象
     * @return 是否是同一个用户
     */
    public boolean isSameUser(UserSession session) {
        // A null argument gives false; otherwise this session's auth info must be non-null, since
        // isSameAs is called on it.
        if (session == null) {
            return false;
        }
        AuthToken thisToken = getAuthInfo();
        AuthToken extToken = session.getAuthInfo();
        return thisToken.isSameAs(extToken);
    }

    public void setBaiduOAuthUid(String v) {
        this.baiduOAuthUid = v;
    }

    public void setNeedsRebind(boolean v) {
        this.needsRebind = v;
    }

    public boolean isVerified() {
        return this.verified;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    public String getBaiduAccountName() {
        return baiduAccountName;
    }

    public void setBaiduAccountName(String baiduAccountName) {
        this.baiduAccountName = baiduAccountName;
    }

    public void setThirdPartyUser(boolean thirdPartyUser) {
        this.thirdPartyUser = thirdPartyUser;
    }

    public String getThirdPartyName() {
        return thirdPartyName;
    }

    public void setThirdPartyName(String thirdPartyName) {
        this.thirdPartyName = thirdPartyName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public boolean isNeedsRebind() {
        return this.needsRebind;
    }

    public String getLoginName() {
        return this.loginName;
    }

    public void setBaiduOAuthAccessToken(String v) {
        this.baiduOAuthAccessToken = v;
    }

    public AuthToken getAuthInfo() {
        return this.authInfo;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getBaiduOAuthAccessToken() {
        return this.baiduOAuthAccessToken;
    }

    public boolean isGuest() {
        return guest;
    }

    public boolean isMember() {
        // The exact inverse of isGuest.
        return !guest;
    }

    public boolean isThirdPartyUser() {
        return thirdPartyUser;
    }

    public String getNickName() {
        return nickName;
    }

    public String getDisplayName() {
        // Falls back to an empty string when all three names are empty. For example, an empty
        // nickname, a null third-party name and account name "abc" give "abc".
        String name = "";
        if (!TextUtils.isEmpty(getNickName())) {
            name = getNickName();
        } else if (!TextUtils.isEmpty(getThirdPartyName())) {
            name = getThirdPartyName();
        } else if (!TextUtils.isEmpty(getBaiduAccountName())) {
            name = getBaiduAccountName();
        }
        // Only a name that PhoneUtils accepts as a mobile number is masked; any other name is
        // returned as is.
        return PhoneUtils.isValidMobile(name) ? PhoneUtils.maskMiddleDigits(name) : name;
    }
}
