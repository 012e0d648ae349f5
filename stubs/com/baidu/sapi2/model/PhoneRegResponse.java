// Stand-in for the passport sign-in library (not the real service): a phone-register answer.
package com.baidu.sapi2.model;

public class PhoneRegResponse {
    public String mBduss;
    public String mVcodeStr;
}
