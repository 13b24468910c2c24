package com.dalnozo.goodmorning.messages.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;

import adserver.AdServer;

import com.android.volley.VolleyError;
import com.dalnozo.goodmorning.messages.Host;
import com.dalnozo.goodmorning.messages.utility.AppState;
import com.dalnozo.goodmorning.messages.utility.DatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private AdServer server;

    @Before
    public void setUp() throws Exception {
        AppState.interstitialId = null;
        server = AdServer.start(new File("stubs/server/data"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static int storedRows(SplashActivity splash) {
        try (Cursor c = splash.dbHelper.querySettings()) {
            return c.getCount();
        }
    }

    @Test
    public void firstStartStoresTheConfigAndOpensTheMenuAfterThreeSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.runUntil(() -> storedRows(splash) == 1, 10000);
        assertEquals("ca-app-pub-0000000000000000/1000000002", AppState.admobInter);
        long start = System.currentTimeMillis();
        assertEquals(MenuActivity.class, Host.next(splash).getClass());
        assertTrue(splash.isFinishing());
        assertTrue("the timer, not the ad, opened the menu", System.currentTimeMillis() - start > 1000);
    }

    @Test
    public void nextStartShowsTheLoadedAdAndItsClosingOpensTheMenu() {
        new DatabaseHelper(RuntimeEnvironment.getApplication()).insertAdIds("a", "inter", "b", "c", "d", "e", "f", "g");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("inter", AppState.interstitialId);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MenuActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Host.runUntil(() -> storedRows(splash) == 1, 10000);
    }

    @Test
    public void badAnswersKeepTheStoredIdsAndAnEmptyOneClearsThem() throws Exception {
        new DatabaseHelper(RuntimeEnvironment.getApplication()).insertAdIds("a", "inter", "b", "c", "d", "e", "f", "g");
        server.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SplashResponseListener answers = new SplashResponseListener(splash);
        for (String bad : new String[]{"<html>", "{\"ids\":[]}"}) {
            AppState.interstitialId = null;
            answers.onResponse(bad);
            assertEquals(1, storedRows(splash));
            assertEquals("inter", AppState.interstitialId);
        }
        AppState.interstitialId = null;
        new SplashErrorListener(splash).onErrorResponse(new VolleyError("down"));
        assertEquals("inter", AppState.interstitialId);
        answers.onResponse("{\"message\":[]}");
        assertEquals(0, storedRows(splash));
        server = AdServer.start(new File("stubs/server/data"));
    }

    @Test
    public void withoutNetworkTheHandlerOpensTheMenuAfterThreeSeconds() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MenuActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
