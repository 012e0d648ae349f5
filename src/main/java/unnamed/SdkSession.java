/*
 * Turns session listening on or off for the given SdkCore. Each activation builds a fresh
 * SessionCallbackImpl from the core's context and response.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.SdkCore;
import com.baidu.bdgame.sdk.core.SessionCallbackImpl;

/**
 * Registers the game's listener for session notices while active. It keeps the callback itself,
 * because AccountManager holds its listener only weakly; stopping also drops the user's cached
 * session.
 */
public class SdkSession {
    private final SdkCore core;
    private SessionCallbackImpl callback;

    public SdkSession(SdkCore core) {
        this.core = core;
    }

    public void setActive(boolean active) {
        if (active) {
            callback = new SessionCallbackImpl(core.getContext(), core.getResponse());
            callback.setListening(true);
        } else if (callback != null) {
            callback.setListening(false);
            callback.onExit();
            callback = null;
        }
    }
}
