// Stand-in for the passport sign-in library (not the real service): the signed-in user.
package com.baidu.sapi2.loginshare;

public class Token {
    public String mUsername;
    public String mBduss;
}
