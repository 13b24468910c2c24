package com.dalnozo.goodmorning.messages.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.GridView;

import adserver.AdServer;

import com.dalnozo.goodmorning.messages.Host;
import com.dalnozo.goodmorning.messages.R;
import com.dalnozo.goodmorning.messages.utility.AppState;
import com.dalnozo.goodmorning.messages.utility.GifItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageMsgTest {

    private AdServer server;

    @Before
    public void setUp() throws Exception {
        AppState.isOnline = AppState.isOffline = false;
        AppState.interstitialId = "inter";
        server = AdServer.start(new File("stubs/server/data"));
        // FileProvider keeps the storage root of the test before
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static List<String> names(List<GifItem> items) {
        List<String> names = new ArrayList<>();
        for (GifItem item : items) {
            names.add(item.getName());
        }
        return names;
    }

    /** Opens the list, then the zoom screen on the message at position. */
    private static ImageZoomActivity zoom(int position) {
        ImageMsgActivity list = Host.openList(ImageMsgActivity.class, "2", "Image");
        shadowOf(Looper.getMainLooper()).idle();
        ((GridView) list.findViewById(R.id.grid)).performItemClick(null, position, position);
        return Host.next(list);
    }

    private static File stored(ImageZoomActivity zoom, String name) {
        return new File(android.os.Environment.getExternalStorageDirectory(), zoom.getString(R.string.app_name) + "/" + name);
    }

    @Test
    public void listShowsTheServersMessagesAndZoomFollowsThePages() {
        ImageZoomActivity zoom = zoom(1);
        assertEquals(List.of("rose", "sun", "tea"), names(ImageZoomActivity.imageList));
        assertTrue(AppState.isOnline && !AppState.isOffline);
        assertEquals("Image", zoom.titleView.getText().toString());
        assertEquals("sun", zoom.imgNameView.getText().toString());
        zoom.viewPager.setCurrentItem(2, false);
        assertEquals("tea", zoom.imgNameView.getText().toString());
        zoom.onBackPressed();
        assertTrue(zoom.isFinishing());
    }

    @Test
    public void withTheServerDownTheMessagesComeFromTheAssets() throws Exception {
        Host.serverDown();
        Host.openList(ImageMsgActivity.class, "2", "Image");
        assertEquals(List.of("coffee", "flowers", "sunrise"), names(ImageZoomActivity.imageList));
        assertTrue(AppState.isOffline && !AppState.isOnline);
    }

    @Test
    public void shareAndSaveDownloadThePicture() throws Exception {
        ImageZoomActivity zoom = zoom(0);
        File file = stored(zoom, "rose.jpg");
        byte[] served = Files.readAllBytes(new File("stubs/server/data/com.dalnozo.goodmorning.messages/menu_2/rose.jpg").toPath());

        zoom.shareButton.performClick();
        Intent share = Host.nextIntent(zoom).getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.dalnozo.goodmorning.messages.fileprovider", uri.getAuthority());
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));

        assertTrue(file.delete());
        zoom.downloadButton.performClick();
        Host.runUntil(() -> ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()), 10000);
        assertEquals("Image save successful", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void offlineShareAndSaveCopyTheAsset() throws Exception {
        Host.serverDown();
        ImageZoomActivity zoom = zoom(0);
        File file = stored(zoom, "coffee.jpg");
        zoom.shareButton.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(zoom).getNextStartedActivity().getAction());
        assertNotNull(BitmapFactory.decodeFile(file.getPath()));

        assertTrue(file.delete());
        zoom.downloadButton.performClick();
        assertNotNull(BitmapFactory.decodeFile(file.getPath()));
        assertFalse(ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()));
    }
}
