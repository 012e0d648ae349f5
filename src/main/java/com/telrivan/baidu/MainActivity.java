/*
 * Game activity that switches off the engine's automatic SDK setup and then initializes SdkBridge
 * itself in onCreate, using the game info and service config supplied by the parent activity.
 */
package com.telrivan.baidu;

import android.os.Bundle;

import com.rubyengine.PRActivity;

import java.util.ArrayList;

import unnamed.GameInfo;
import unnamed.ResultListener;
import unnamed.SdkBridge;
import unnamed.SdkInitParams;
import unnamed.ServiceConfig;

public class MainActivity extends PRActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the value is already in place while PRActivity.onCreate
		// runs.
		this.autoInitSdk = false;
		
		super.onCreate(savedInstanceState);
		
		GameInfo gameInfo = getGameInfo();
		// A fixed number and key string are passed into SdkInitParams along with this activity and
		// the game info.
		SdkInitParams sdkParams = new SdkInitParams(this,gameInfo,5666425,"YOUR_APP_KEY");

		ResultListener resultListener = new ResultListener(this);
		ServiceConfig serviceConfig = getServiceConfig();
		ArrayList arrayList = new ArrayList();
		SdkBridge sdk = SdkBridge.getInstance();
		// Called only after super.onCreate, with an empty list and nulls for the last two
		// arguments and the second one.
		sdk.init(sdkParams,null,gameInfo,serviceConfig,arrayList,resultListener,null,null);
	}
}
