/*
 * A plain bean of the signed-in user's ids, tokens, names, type and flags, set one by one through
 * its setters; nothing here ties the fields together or checks them.
 */
package com.baidu.platformsdk;

/**
 * The signed-in user as the game sees it.
 */
public class BDPlatformUser {
    public enum UserType {
        /**
         * The leading underscore in _91 is needed because a Java identifier cannot start with a
         * digit.
         */
        Unknown, Baidu, Bridetra, _91
    }

    private String uid;
    /**
     * Null until set; nothing here defaults it to Unknown.
     */
    private UserType userType;
    private String baiduOAuthAccessToken;
    /**
     * Both flags start false, so a user built without these setters counts as neither a guest nor
     * a third-party user.
     */
    private boolean guest;
    private String displayName;
    private boolean thirdPartyUser;
    private String baiduOAuthUid;
    private String baiduBDUSS;
    private String baiduAccountName;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public UserType getUserType() {
        return userType;
    }

    public void setUserType(UserType userType) {
        this.userType = userType;
    }

    public String getBaiduOAuthAccessToken() {
        return baiduOAuthAccessToken;
    }

    public void setBaiduOAuthAccessToken(String token) {
        this.baiduOAuthAccessToken = token;
    }

    public boolean isGuest() {
        return guest;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isThirdPartyUser() {
        return thirdPartyUser;
    }

    public void setThirdPartyUser(boolean thirdPartyUser) {
        this.thirdPartyUser = thirdPartyUser;
    }

    public void setBaiduOAuthUid(String baiduOAuthUid) {
        this.baiduOAuthUid = baiduOAuthUid;
    }

    public String getBaiduBDUSS() {
        return baiduBDUSS;
    }

    public void setBaiduBDUSS(String baiduBDUSS) {
        this.baiduBDUSS = baiduBDUSS;
    }

    public void setBaiduAccountName(String baiduAccountName) {
        this.baiduAccountName = baiduAccountName;
    }
}
