/*
 * Runs the GIF screens against AdServer: a list opened for menu 3, a tap on one grid cell, and the
 * zoom screen it starts. The tests check the captions, the share and save results in external
 * storage, and the fallback to the gif_messages assets when the server cannot be reached.
 */
package com.dalnozo.goodmorning.messages.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.GridView;
import android.widget.TextView;

import adserver.AdServer;

import com.dalnozo.goodmorning.messages.Host;
import com.dalnozo.goodmorning.messages.R;
import com.dalnozo.goodmorning.messages.utility.AppState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class GifMsgTest {

    private AdServer server;

    @Before
    public void setUp() throws Exception {
        // AppState is static, so each test starts with neither source flag set, not with the last
        // test's.
        AppState.isOnline = AppState.isOffline = false;
        server = AdServer.start(new File("stubs/server/data"));
        // FileProvider keeps the storage root of the test before
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static GifZoomActivity zoom(int position) {
        GifMsgActivity list = Host.openList(GifMsgActivity.class, "3", "Gif");
        ((GridView) list.findViewById(R.id.grid)).performItemClick(null, position, position);
        // Clicking the cell makes the grid's listener start the zoom screen, which Host.next waits
        // for and starts.
        return Host.next(list);
    }

    private static File stored(GifZoomActivity zoom) {
        // Mirrors GifZoomActivity.storedFile, using the fileName that the share or save step set.
        return new File(Environment.getExternalStorageDirectory(), zoom.getString(R.string.app_name) + "/" + zoom.fileName);
    }

    /** Shares, then saves, the first GIF; each leaves the source's bytes in storage. */
    private static void shareAndSave(GifZoomActivity zoom, byte[] source) throws Exception {
        zoom.findViewById(R.id.img_share).performClick();
        // The started intent is the chooser; the share intent sits inside it as EXTRA_INTENT.
        assertEquals("image/gif", ((Intent) Host.nextIntent(zoom).getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        File file = stored(zoom);
        assertArrayEquals(source, Files.readAllBytes(file.toPath()));

        // Deleting first makes the save prove that it writes the file itself.
        assertTrue(file.delete());
        zoom.findViewById(R.id.img_download).performClick();
        Host.runUntil(file::exists, 10000);
        // file::exists can hold as soon as the output is opened; the scan is recorded in
        // onPostExecute, after every byte is written, so waiting for it avoids reading a
        // half-written file. Offline the condition holds at once.
        Host.runUntil(() -> AppState.isOffline || ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()), 10000);
        assertArrayEquals(source, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void listZoomAndCaptionFollowTheServersGifs() {
        GifZoomActivity zoom = zoom(1);
        assertTrue(AppState.isOnline && !AppState.isOffline);
        assertEquals("Gif", ((TextView) zoom.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("heart", zoom.imageNameText.getText().toString());
        // Jumps without smooth scrolling, so the page change is reported at once.
        zoom.viewPager.setCurrentItem(0, false);
        assertEquals("cup", zoom.imageNameText.getText().toString());
        zoom.onBackPressed();
        assertTrue(zoom.isFinishing());
    }

    @Test
    public void shareAndSaveDownloadTheGif() throws Exception {
        shareAndSave(zoom(0), Files.readAllBytes(
                new File("stubs/server/data/com.dalnozo.goodmorning.messages/menu_3/cup.gif").toPath()));
        // GifDownloadTask.onPostExecute shows this toast only when the whole GIF was stored.
        assertEquals("Gif save successful", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineShareAndSaveCopyTheAssetGif() throws Exception {
        // Set before the list opens, so its request fails and the grid is filled from the assets.
        Host.serverDown();
        GifZoomActivity zoom = zoom(0);
        assertTrue(AppState.isOffline);
        // Position 0 is expected to be hello.gif, the first file of gif_messages as the assets
        // list it.
        try (InputStream asset = zoom.getAssets().open("gif_messages/hello.gif")) {
            shareAndSave(zoom, asset.readAllBytes());
        }
    }
}
