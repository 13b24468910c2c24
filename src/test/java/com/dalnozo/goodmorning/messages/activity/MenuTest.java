package com.dalnozo.goodmorning.messages.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adserver.AdServer;

import com.dalnozo.goodmorning.messages.Host;
import com.dalnozo.goodmorning.messages.R;
import com.dalnozo.goodmorning.messages.utility.AppState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private AdServer server;
    private MenuActivity menu;

    @Before
    public void setUp() throws Exception {
        AppState.bannerId = "banner";
        AppState.interstitialId = "inter";
        server = AdServer.start(new File("stubs/server/data"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void startMenu(boolean online) {
        if (!online) {
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(null);
        }
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(started().getAction().endsWith("REQUEST_PERMISSIONS"));
    }

    private Intent started() {
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void menuShowsTitleBannerAdPermissionRequestAndTheServersSlider() {
        startMenu(true);
        assertEquals(menu.getString(R.string.app_name), menu.titleView.getText().toString());
        assertEquals(1, ((RelativeLayout) menu.findViewById(R.id.adView)).getChildCount());
        assertTrue(Arrays.asList(shadowOf(menu).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        ViewPager slider = menu.findViewById(R.id.home_slider);
        Host.runUntil(() -> slider.getAdapter() != null, 10000);
        assertEquals(2, slider.getAdapter().getCount());
        assertEquals(View.VISIBLE, menu.bannerLayout.getVisibility());
        slider.getChildAt(0).performClick();
        assertEquals(Uri.parse("http://example.com/offer1"), started().getData());
    }

    @Test
    public void offlineMenuSaysSoAndHasNoSlider() {
        startMenu(false);
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, menu.bannerLayout.getVisibility());
    }

    @Test
    public void buttonsOpenTheListsAfterTheAd() {
        startMenu(true);
        menu.imageMsgButton.performClick();
        Intent image = started();
        assertEquals(ImageMsgActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("2", image.getStringExtra("menu_id"));
        assertEquals("Image", image.getStringExtra("title"));
        shadowOf(Looper.getMainLooper()).idle();
        menu.gifMsgButton.performClick();
        Intent gif = started();
        assertEquals(GifMsgActivity.class.getName(), gif.getComponent().getClassName());
        assertEquals("3", gif.getStringExtra("menu_id"));
        assertEquals("Gif", gif.getStringExtra("title"));
    }

    private void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }

    @Test
    public void drawerFollowsTheFingerAndClicksTheItemOnce() {
        startMenu(true);
        DrawerLayout drawer = menu.findViewById(R.id.drawerLayout);
        ViewGroup bar = menu.findViewById(R.id.leftSideBar);
        assertEquals("the side bar is wrapped with its shadow", 2, ((ViewGroup) bar.getParent()).getChildCount());
        View share = bar.getChildAt(0), rate = bar.getChildAt(1);

        shadowOf(menu).clickMenuItem(android.R.id.home);
        Host.runUntil(() -> drawer.isDrawerOpen(GravityCompat.START), 3000);
        shadowOf(menu).clickMenuItem(android.R.id.home);
        Host.runUntil(() -> !drawer.isDrawerVisible(GravityCompat.START), 3000);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // drag from the edge until the drawer is fully open, the finger over Rate
        float y = rate.getTop() + rate.getHeight() / 2f;
        touch(drawer, MotionEvent.ACTION_DOWN, 2, y);
        for (float x = 40; x <= 400; x += 40) {
            touch(drawer, MotionEvent.ACTION_MOVE, x, y);
        }
        assertTrue(rate.isPressed());
        assertTrue("the item under the finger moves most", rate.getTranslationX() > share.getTranslationX());
        touch(drawer, MotionEvent.ACTION_UP, 400, y);
        assertEquals(Uri.parse("market://details?id=" + menu.getPackageName()), started().getData());
        assertNull(started());

        // a plain tap on Share, the drawer open
        Host.runUntil(() -> drawer.isDrawerOpen(GravityCompat.START), 3000);
        float shareY = share.getTop() + share.getHeight() / 2f;
        touch(drawer, MotionEvent.ACTION_DOWN, 100, shareY);
        touch(drawer, MotionEvent.ACTION_UP, 100, shareY);
        assertEquals(Intent.ACTION_CHOOSER, started().getAction());
        assertNull(started());
    }

    @Test
    public void drawerItemsShareRateAndMore() {
        startMenu(true);
        menu.onClick(textView("Share"));
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(menu.getString(R.string.share) + menu.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        // no store installed: Rate falls back to the web page
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + menu.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(menu.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        menu.onClick(textView("Rate"));
        assertEquals(web.getData(), started().getData());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        menu.onClick(textView("More"));
        assertEquals("market://search?q=pub:Example+Publisher", started().getDataString());
    }

    @Test
    public void offlineShareSaysSo() {
        startMenu(false);
        menu.onClick(textView("Share"));
        assertNull(started());
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
    }

    private TextView textView(String text) {
        TextView view = new TextView(menu);
        view.setText(text);
        return view;
    }
}
