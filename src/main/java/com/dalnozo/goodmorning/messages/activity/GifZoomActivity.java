/*
 * Full-screen pager over the GifItem list that the GIF list screen last filled, opened at the
 * intent's order position with its title and gifName captions. Share and download both write the
 * current page's GIF to one file in external storage: GifDownloadTask fetches a URL in the
 * background, copyAssetToStorage copies an asset in place, and shareImage offers that file through
 * FileProvider. fileName must be set before any of these run, because storedFile builds the path
 * from it.
 */
package com.dalnozo.goodmorning.messages.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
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
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

public class GifZoomActivity extends AppCompatActivity {

    /**
     * One static list for the process: MsgListLoader replaces its contents in place, so the
     * pager's positions match the grid's.
     */
    static ArrayList<GifItem> items = new ArrayList<>();
    Context context;
    ViewPager viewPager;
    TextView imageNameText;
    AdLoader adManager;
    String fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imgzoom);
        context = this;
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.txt_title)).setText(getIntent().getStringExtra("title"));

        adManager = new AdLoader(this, 3);
        new BannerAdLoader(this, (RelativeLayout) findViewById(R.id.adView)).loadBanner();

        imageNameText = (TextView) findViewById(R.id.txt_imgName);
        imageNameText.setText(getIntent().getStringExtra("gifName"));
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new SwipeImagePagerAdapter(this, items));
        viewPager.setCurrentItem(getIntent().getIntExtra("order", 0));
        viewPager.addOnPageChangeListener(new GifZoomPageListener(this));
        findViewById(R.id.img_share).setOnClickListener(new GifZoomShareListener(this));
        findViewById(R.id.img_download).setOnClickListener(new GifZoomDownloadListener(this));
    }

    /** external storage/app name/fileName */
    private File storedFile() {
        // With fileName cup.gif the path is <external storage>/<app_name>/cup.gif; share and save
        // use this same file, so a later write replaces an earlier one.
        return new File(new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)), fileName);
    }

    /** Writes in, as it is, to the stored file. */
    private void store(InputStream in) throws IOException {
        File file = storedFile();
        // Creates the app's folder when it is missing; if the folder cannot exist, the
        // FileOutputStream below throws.
        file.getParentFile().mkdirs();
        // Because input is declared first, it is closed even when opening the output fails; the
        // output is truncated, so an old file is fully replaced.
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    final void copyAssetToStorage() {
        try {
            store(getAssets().open(items.get(viewPager.getCurrentItem()).getPath().replace("file:///android_asset/", "")));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void shareImage() {
        File file = storedFile();
        if (file.exists()) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // Lets the app picked in the chooser read the content URI without a storage permission
            // of its own.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("image/gif");
            shareIntent.putExtra(Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(this, "com.dalnozo.goodmorning.messages.fileprovider", file));
            startActivity(Intent.createChooser(shareIntent, "Share Gif"));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called with null, so the interstitial may show on its turn, but no screen is started
        // after it.
        adManager.showAdThen(null);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    class GifDownloadTask extends AsyncTask<String, Void, Void> {

        /** true once the whole gif is written */
        boolean saved;

        @Override
        protected Void doInBackground(String... params) {
            try {
                store(new URL(items.get(viewPager.getCurrentItem()).getPath()).openStream());
                // Set only after store returns, so a failed or partial write leaves it false and
                // shows no toast.
                saved = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Registers the path with the media store so that galleries list the file.
            MediaScannerConnection.scanFile(context, new String[]{storedFile().getPath()}, null, null);
            if (saved) {
                Toast.makeText(context, "Gif save successful", Toast.LENGTH_LONG).show();
            }
        }
    }

    class GifShareTask extends GifDownloadTask {

        @Override
        protected void onPostExecute(Void result) {
            // Shares in place of the scan and toast; shareImage does nothing when the download
            // left no file.
            shareImage();
        }
    }
}
