/*
 * Full-screen pager over the static imageList, with save and share actions. onCreate reads the
 * start page and labels from the launching intent, builds the pager and hands the activity to its
 * page, save and share listeners. Saving either decodes the current asset and re-encodes it as
 * JPEG (saveBitmap) or downloads the current page's URL on SaveImageTask. Sharing downloads with
 * ShareImageTask and then calls shareImage, which sends whatever file sits in the app-named folder
 * under imgFileName. Both tasks and shareImage therefore depend on imgFileName naming the current
 * page's file before they run.
 */
package com.dalnozo.goodmorning.messages.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnozo.goodmorning.messages.R;
import com.dalnozo.goodmorning.messages.utility.AdLoader;
import com.dalnozo.goodmorning.messages.utility.BannerAdLoader;
import com.dalnozo.goodmorning.messages.utility.GifItem;

import app.gallery.SwipeImagePagerAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class ImageZoomActivity extends AppCompatActivity {

    // Variables
    static ArrayList<GifItem> imageList = new ArrayList<>();
    Context context;
    SwipeImagePagerAdapter pagerAdapter;
    TextView titleView, imgNameView;
    Toolbar toolbar;
    AdLoader adManager;
    ImageView shareButton, downloadButton;
    ViewPager viewPager;
    /**
     * imgFileName is the target name inside the app folder, and both tasks and shareImage build
     * their paths from it.
     */
    String imgFileName, title, imgName;
    /**
     * startPosition comes from the "order" extra, and currentIndex is the page read back from the
     * pager after setCurrentItem.
     */
    int startPosition, currentIndex;

    /**
     * Saves the current page from the bundled assets rather than the network, under the last
     * segment of the page's path and not under imgFileName.
     */
    final void saveBitmap() {


        // Get current position of viewpager
        int currentPos = viewPager.getCurrentItem();


        // Get Bitmap of current Image
        Bitmap finalBitmap = null;
        AssetManager assetManager = getAssets();

        try {
            InputStream istr = assetManager.open(imageList.get(currentPos).getPath().replace("file:///android_asset/", ""));
            finalBitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
            // A read failure is only logged here, and finalBitmap stays null.
            Log.d("12", e.toString());
        }


        // The folder is named after the app and sits at the root of external storage. shareImage
        // and both tasks use this same folder.
        File myDir = new File(Environment.getExternalStorageDirectory(), getApplicationContext().getString(R.string.app_name));
        if (!myDir.exists()) {
            myDir.mkdirs();
        }


        String fname = new File(imageList.get(currentPos).getPath()).getName();


        File file = new File(myDir + "/" + fname);
        try {
            file.createNewFile();
            FileOutputStream out = new FileOutputStream(file);
            // Always encoded as JPEG at quality 100, whatever the original extension.
            // createNewFile keeps an existing file, and the output stream then overwrites its
            // contents.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shares the file named imgFileName from the app folder and silently does nothing when it is
     * missing, so callers must have written it first.
     */
    public void shareImage() {

        // Get Bitmap Path of Current Image
        String imgSavePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name)
                + "/" + imgFileName;
        File fileWithinMyDir = new File(imgSavePath);

        if (fileWithinMyDir.exists()) {


            // Intent for Sharing Image
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // Lets the receiving app read the content URI without holding storage permission of
            // its own.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("image/*");

            // The authority must match a FileProvider declared for the app, or getUriForFile
            // throws.
            Uri uri = FileProvider.getUriForFile(this, "com.dalnozo.goodmorning.messages.fileprovider", new File(imgSavePath));

            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // The caption points to the app's store listing, built from the package name.
            String shareUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();
            shareIntent.putExtra(Intent.EXTRA_TEXT, "By " + getString(R.string.app_name) + " app download for more Images.  " + shareUrl);
            startActivity(Intent.createChooser(shareIntent, "Share Image"));
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        adManager.showAdThen(null);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imgzoom);
        context = this;

        // Setup toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        titleView = (TextView) findViewById(R.id.txt_title);

        // Adloader Object
        adManager = new AdLoader(this, 3);

        // Banner load
        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adView);
        BannerAdLoader bannerAdLoader = new BannerAdLoader(this, adContainer);
        bannerAdLoader.loadBanner();

        // Get values passed by the launching activity
        Bundle extras = getIntent().getExtras();
        startPosition = extras.getInt("order");
        title = extras.getString("title");
        imgName = extras.getString("imgName");

        // Set values
        titleView.setText(title);
        imgNameView = (TextView) findViewById(R.id.txt_imgName);
        imgNameView.setText(imgName);

        // Link Widget variables
        shareButton = (ImageView) findViewById(R.id.img_share);
        downloadButton = (ImageView) findViewById(R.id.img_download);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // imageList is static and shared by every instance, so it must be filled before this
        // activity starts. The adapter pages through that same list, and onCreate indexes it at
        // the current page.
        pagerAdapter = new SwipeImagePagerAdapter(this, imageList);
        viewPager.setAdapter(pagerAdapter);
        // The start page comes from the launching intent, and the current item is read back from
        // the pager rather than copied from startPosition.
        viewPager.setCurrentItem(startPosition);
        currentIndex = viewPager.getCurrentItem();
        imgNameView.setText(imageList.get(currentIndex).getName());
        // Each listener receives the activity itself and reaches its fields directly, so the views
        // and adapter above must be assigned before these lines.
        viewPager.addOnPageChangeListener(new ImageZoomPageListener(this));
        downloadButton.setOnClickListener(new ImageZoomSaveListener(this));
        shareButton.setOnClickListener(new ImageZoomShareListener(this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The toolbar's up arrow takes the same path as the back key, including the ad
            // request.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        // Every item, not only home, is reported as handled.
        return true;
    }


    /**
     * Downloads the current page's URL into the app folder off the main thread, then shares it
     * from onPostExecute, which runs on the main thread.
     */
    class ShareImageTask extends AsyncTask<String, Void, Bitmap> {


        /**
         * An older file of the same name is removed first, so a share never sends a stale copy.
         * Any exception is only printed, never rethrown.
         */
        private void downloadImage(String path) {
            try {
                URL url = new URL(path);
                String savePath = Environment.getExternalStorageDirectory().getPath() + "/" + getString(R.string.app_name);
                File dir = new File(savePath);

                if (!dir.exists()) {
                    dir.mkdirs();
                    Log.v("", "inside mkdir");
                }

                File file = new File(dir, imgFileName);
                if (file.exists()) {
                    file.delete();
                }


                InputStream is;
                // totalSize is used only for the progress log.
                int totalSize = 0, downloadedSize = 0;

                final HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.setRequestMethod("GET");
                c.connect();

                if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    is = c.getInputStream(); // Get from server
                } else {
                    // Nothing is written, so no empty file is left to be shared.
                    throw new IOException("HTTP " + c.getResponseCode());
                }

                // try-with-resources closes the file, and the finally closes the network stream
                // and disconnects whether or not the copy finishes.
                try (FileOutputStream fos = new FileOutputStream(file)) {


                    // -1 if the server did not report the length
                    totalSize = c.getContentLength();

                    //Download
                    byte[] buffer = new byte[1024];
                    int bufferLength = 0; // used to store a temporary size of the buffer


                    // read returns -1 at end of stream, which ends the loop. Each chunk holds at
                    // most 1024 bytes, e.g. a 2500-byte body can arrive as 1024, 1024 and 452.
                    while ((bufferLength = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, bufferLength);
                        downloadedSize += bufferLength;

                        Log.i("Progress:", "downloadedSize:" + downloadedSize + "totalSize:" + totalSize);
                    }
                } finally {
                    is.close();
                    c.disconnect();
                }
                Log.d("test", "Image Saved in sdcard..");
            } catch (IOException io) {
                io.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        @Override
        protected Bitmap doInBackground(String... params) {
            // The URL comes from the pager's current page, and the returned null only signals
            // completion.
            int pos = viewPager.getCurrentItem();
            downloadImage(imageList.get(pos).getPath());

            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs after every download attempt, and shareImage's existence check decides whether
            // anything is sent.
            shareImage();

        }
    }

    /**
     * The same download as ShareImageTask, but it records success and asks the media scanner to
     * index the file so it can appear in galleries.
     */
    class SaveImageTask extends AsyncTask<String, Void, Bitmap> {


        /**
         * Assigned inside downloadImage and read again in onPostExecute to build the path for the
         * scan.
         */
        String savePath;
        /** true once the whole picture is written */
        boolean saved;

        private void downloadImage(String path) {
            try {
                URL url = new URL(path);
                savePath = Environment.getExternalStorageDirectory().getPath() + "/" + getString(R.string.app_name);
                File dir = new File(savePath);

                if (!dir.exists()) {
                    dir.mkdirs();
                    Log.v("", "inside mkdir");
                }

                File file = new File(dir, imgFileName);
                if (file.exists()) {
                    file.delete();
                }


                InputStream is;
                int totalSize = 0, downloadedSize = 0;

                final HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.setRequestMethod("GET");
                c.connect();

                if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    is = c.getInputStream(); // Get from server
                } else {
                    // Nothing is written, so no empty file is left to be shared.
                    throw new IOException("HTTP " + c.getResponseCode());
                }

                try (FileOutputStream fos = new FileOutputStream(file)) {


                    // -1 if the server did not report the length
                    totalSize = c.getContentLength();

                    //Download
                    byte[] buffer = new byte[1024];
                    int bufferLength = 0; // used to store a temporary size of the buffer


                    while ((bufferLength = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, bufferLength);
                        downloadedSize += bufferLength;

                        Log.i("Progress:", "downloadedSize:" + downloadedSize + "totalSize:" + totalSize);
                    }
                } finally {
                    is.close();
                    c.disconnect();
                }
                Log.d("test", "Image Saved in sdcard..");
                // Reached only when the copy loop ended without an exception.
                saved = true;
            } catch (IOException io) {
                io.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        @Override
        protected Bitmap doInBackground(String... params) {
            int pos = viewPager.getCurrentItem();
            downloadImage(imageList.get(pos).getPath());

            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // The scan is requested whether or not the save worked, while the success toast
            // depends on saved.
            MediaScannerConnection.scanFile(ImageZoomActivity.this, new String[]{new File(savePath, imgFileName).getPath()}, null, new ImageScanListener(this));
            if (saved) {
                Toast.makeText(ImageZoomActivity.this, "Image save successful", Toast.LENGTH_LONG).show();
            }

        }
    }


}
