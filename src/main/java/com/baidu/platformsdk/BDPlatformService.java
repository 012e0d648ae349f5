/*
 * A started service that runs one access token check per tick intent and then stops itself.
 */
package com.baidu.platformsdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.bdgame.sdk.core.AccessTokenRequest;
import com.baidu.bdgame.sdk.core.AccountManager;
import com.baidu.bdgame.sdk.core.LoginRequestTask;
import com.baidu.bdgame.sdk.core.ServiceTickScheduler;
import com.baidu.bdgame.sdk.core.TaskCallback;

/**
 * Keeps a session alive: on each tick it checks the access token with the server and schedules the
 * next tick, while a user is logged in.
 */
public class BDPlatformService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String userName = AccountManager.getInstance().getUserName();
        // Only a tick with a logged-in user does any work; once the user name is null, no next
        // tick is scheduled, so the chain of ticks ends.
        if (intent != null && ServiceTickScheduler.TICK_ACTION.equals(intent.getAction()) && userName != null) {
            TaskCallback callback = new TaskCallback(this, AccessTokenRequest.create(this, userName), null);
            new LoginRequestTask(this, callback).start();
            ServiceTickScheduler.scheduleTick(this);
        }
        // stopSelf with this start id stops the service only if no newer start has arrived, and
        // START_NOT_STICKY keeps the service from restarting after it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
