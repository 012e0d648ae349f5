/*
 * Starts the game, saves an image of its window to target/screenshot.png and prints whether the
 * SDK is initialized. The test asserts nothing and only reports.
 */
package com.telrivan.baidu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start program (README): launches the game's MainActivity against the stand-in platform
 * server, prints what the SDK reports to the game and saves the game's screen to
 * target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStart {
    @Test
    public void run() throws Exception {
        // Robolectric's log output is sent to the console, so what the SDK logs gets printed.
        ShadowLog.stream = System.out;
        MainActivity game = TestGame.start();
        View screen = game.getWindow().getDecorView();
        // The native graphics mode set on the class lets draw put real pixels into this bitmap.
        // The target folder must already exist, or FileOutputStream throws.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream(new File("target", "screenshot.png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SDK initialized: " + com.baidu.bdgame.sdk.core.SdkFacade.getInstance().isInitialized(game)
                + "; screenshot: target/screenshot.png");
    }
}
