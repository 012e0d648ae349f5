// Stand-in for the passport sign-in library (not the real service): a login or register answer.
package com.baidu.sapi2.model;

public class LoginResponse {
    public String errorMsg;
    public String mBduss;
    /** The captcha token the next attempt must answer, when the service asks for one. */
    public String mVcodeStr;
}
