/*
 * BaseCallback whose onPrepare and onFinish both initialise PassportManager with the passport
 * config from SdkCore2; subclasses supply onStart and onError.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.util.Log;

public abstract class PassportInitController extends BaseCallback {

    public PassportInitController(Context context) {
        super(context);
    }
    
    @Override
    protected abstract void onStart(Context context);

    @Override
    protected abstract void onError(Context context, int statusCode, String message);

    private void initPassport(Context context) {
        PassportConfig config = SdkCore2.getInstance().getPassportConfig(); 
        Log.d("BaiduPlatformSDK", "baidu passport init");
        PassportManager.getInstance().init(context, config);
    }

    @Override
    public void onPrepare(Context context) {
        initPassport(context);
    }

    @Override
    protected void onFinish(Context context) {
        initPassport(context);
    }

    /**
     * Final and empty, so subclasses cannot add cancel handling and cancelling does nothing here.
     */
    @Override
    public final void cancel() { }
}
