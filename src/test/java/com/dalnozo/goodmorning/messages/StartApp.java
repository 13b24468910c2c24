/*
 * Walks the app from its launch activity to MenuActivity: each step waits for the next started
 * activity and starts it, and a numbered screenshot of every screen is saved on the way. AdServer
 * runs for the whole walk and is stopped in finally, even when a step fails.
 */
package com.dalnozo.goodmorning.messages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import adserver.AdServer;

import com.dalnozo.goodmorning.messages.activity.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app as Android does, with Robolectric as the host and the server stand-in running,
 * and writes a PNG of each screen up to the menu under target/screens. Not a test: run it with
 * the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AdServer server = AdServer.start(new File("stubs/server/data"));
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity screen = Host.start(launch);
            for (int i = 1; ; i++) {
                if (screen instanceof MenuActivity) {
                    // time for the slider's banners to arrive
                    Host.runUntil(() -> false, 2000);
                }
                // The first screen gives target/screens/1-<simple class name>.png; the number
                // counts screens from 1.
                Host.screenshot(screen, new File("target/screens/" + i + "-" + screen.getClass().getSimpleName() + ".png"));
                if (screen instanceof MenuActivity) {
                    break;
                }
                // Throws AssertionError when the screen starts nothing within 10 seconds, which
                // ends the walk.
                screen = Host.next(screen);
            }
        } finally {
            server.stop();
        }
    }
}
