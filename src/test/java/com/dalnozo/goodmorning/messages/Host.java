/*
 * Test helpers that drive the app under Robolectric from outside: runUntil is the one waiting
 * loop, and nextIntent, next and openList build on it to follow screen changes and list loads.
 * serverDown sends HTTP to a closed local port, and screenshot renders an activity to a PNG file.
 */
package com.dalnozo.goodmorning.messages;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import android.widget.GridView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The host's part: runs the main looper while the app's threads (Volley, AsyncTask, Timer) work. */
public final class Host {

    private Host() {
    }

    /** Lets the clock run until done holds, for at most millis of real time. */
    public static void runUntil(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        // The condition is tested before each round, so a done that already holds returns at once;
        // a timeout returns silently and leaves the check to the caller.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Runs the main-looper tasks due within the next 50 ms of looper time; the 20 ms sleep
            // then gives background threads real time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next intent that from starts an activity with. */
    public static Intent nextIntent(Activity from) {
        // A one-slot array, because the lambda may only capture effectively final locals.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each start is seen once.
        runUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null, 10000);
        if (started[0] == null) {
            throw new AssertionError("no activity started by " + from);
        }
        return started[0];
    }

    /** Starts the activity that intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next activity that from starts, and starts it. */
    public static <T extends Activity> T next(Activity from) {
        return start(nextIntent(from));
    }

    /** Points the HTTP proxy at a closed port on this machine, so that the server gives nothing. */
    public static void serverDown() throws IOException {
        // Port 0 asks for any free port; closing the socket at the end of the try leaves that port
        // closed, so connections through the proxy are refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
        }
    }

    /** Starts a list screen as the menu does and waits for its messages. */
    public static <T extends Activity> T openList(Class<T> type, String menuId, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("menu_id", menuId).putExtra("title", title);
        T list = Robolectric.buildActivity(type, intent).setup().get();
        GridView grid = list.findViewById(R.id.grid);
        // Returns after 10 seconds even if the grid is still empty.
        runUntil(() -> grid.getCount() > 0, 10000);
        return list;
    }

    /** Writes what the activity shows to a PNG. */
    public static void screenshot(Activity activity, File png) throws IOException {
        View view = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
