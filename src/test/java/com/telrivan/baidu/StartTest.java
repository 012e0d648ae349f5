package com.telrivan.baidu;

import static org.junit.Assert.assertTrue;

import com.baidu.bdgame.sdk.core.SdkFacade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startInitializesTheSdkAndTellsTheGame() {
        MainActivity game = TestGame.start();
        assertTrue(SdkFacade.getInstance().isInitialized(game));
        assertTrue(ShadowLog.getLogsForTag("GameSdk").get(0).msg.startsWith("result 0"));
    }
}
