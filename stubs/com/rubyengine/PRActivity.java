// Stand-in for the game engine's activity (the engine is not part of this project): it shows a
// plain game screen and gives the game its info and the platform server address, which it takes
// from the launching intent's "service_url" extra.
package com.rubyengine;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import unnamed.GameInfo;
import unnamed.ServiceConfig;

public class PRActivity extends Activity {
    /** Whether the engine sets up the SDK itself; the game turns it off to do that on its own. */
    protected boolean autoInitSdk = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView screen = new TextView(this);
        screen.setText(getApplicationInfo().loadLabel(getPackageManager()));
        screen.setGravity(Gravity.CENTER);
        screen.setTextSize(32);
        setContentView(screen);
    }

    public GameInfo getGameInfo() {
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        boolean debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return new GameInfo(landscape, debug);
    }

    public ServiceConfig getServiceConfig() {
        return new ServiceConfig(getIntent().getStringExtra("service_url"));
    }
}
