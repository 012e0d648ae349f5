/*
 * Plain holder filled by setters. The auth and login tokens are the same BDUSS value, and the
 * verify token is the stored verify code.
 */
package com.baidu.bdgame.sdk.core;

/**
 * A passport login or register answer: the user, the BDUSS that opens the game session, and the
 * captcha token the next attempt must answer.
 */
public class AuthResult {
    private String userName;
    private String bduss;
    private String verifyCode;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setBduss(String bduss) {
        this.bduss = bduss;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getAuthToken() {
        // Reads the same field as getLoginToken; both return null until setBduss runs.
        return bduss;
    }

    public String getLoginToken() {
        return bduss;
    }

    public String getVerifyToken() {
        return verifyCode;
    }
}
