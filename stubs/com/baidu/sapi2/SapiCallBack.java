// Stand-in for the passport sign-in library (not the real service): the callback of its captcha and
// phone-register calls.
package com.baidu.sapi2;

public interface SapiCallBack {
    void onEvent(int event, Object object);
}
