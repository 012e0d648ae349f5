// Stand-in for the passport sign-in library (not the real service): the callback of its login and
// register calls.
package com.baidu.sapi2.callback;

import android.app.Activity;

public abstract class LoginCallBack {
    public LoginCallBack(Activity activity) {
    }

    /** event 0 is success; object is the LoginResponse. */
    public abstract void onEvent(int event, Object object);
}
