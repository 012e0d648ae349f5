/*
 * Gives the phone-bind check a ResultCallback for a game IResponse by delegating wholly to
 * PayCallbackWrapper.create with the same response.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.gamesdk.IResponse;

/**
 * Hands the result of a phone-bind check to the game, as PayCallbackWrapper does a pay result.
 */
public class BindPhoneCallbackWrapper {
    public static ResultCallback create(IResponse response) {
        return PayCallbackWrapper.create(response);
    }
}
