/*
 * Home screen with a toolbar whose up arrow toggles a side drawer, two animated buttons leading to
 * the image and GIF sections, a banner ad, and a promotional slider filled from a server response.
 * onCreate wires all of this and starts BannerFetchTask only when a network is present. The task's
 * onPostExecute parses the JSON into the parallel imageUrls and linkUrls lists and hands them to
 * the slider adapter. Drawer text entries reach onClick, which dispatches on their visible words
 * to sharing the app, rating it or opening the publisher's store page. Storage permissions are
 * requested up front on newer API levels.
 */
package com.dalnozo.goodmorning.messages.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnozo.goodmorning.messages.R;
import com.dalnozo.goodmorning.messages.utility.AdLoader;
import com.dalnozo.goodmorning.messages.utility.BannerAdLoader;

import app.gallery.ImagePagerAdapter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuActivity extends AppCompatActivity {

    // Widget Variables

    ArrayList<String> imageUrls, linkUrls;
    AdLoader adManager;
    ImageView imageMsgButton, gifMsgButton;
    Context context;
    TextView titleView;
    Toolbar toolbar;
    private DrawerLayout drawerLayout;
    LinearLayout bannerLayout;
    private static final int REQUEST_PERMISSION = 1;
    private ViewPager sliderPager;
    private CircleIndicator indicator;
    Intent intent;


    /**
     * Both write and read must be granted. If either is missing the method returns false, and
     * onCreate then requests both.
     */
    private boolean hasStoragePermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionCheckRead = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);

        if ((permissionCheck == PackageManager.PERMISSION_GRANTED) && (permissionCheckRead == PackageManager.PERMISSION_GRANTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Tries the store app's market scheme first. If no app handles it, the
     * ActivityNotFoundException falls back to the same search on the store's website.
     */
    private void openPublisherPage() {
        Uri uri = Uri.parse("market://search?q=pub:Example+Publisher");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        // NO_HISTORY keeps the store out of the back stack once the user leaves it, and
        // NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task in recents.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/search?q=pub:Example+Publisher")));
        }
    }

    /**
     * Uses the same market-then-web fallback as openPublisherPage, aimed at this app's own listing
     * through its package name.
     */
    private void openRateApp() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Asks for both storage permissions in one request, and the system prompts only for those not
     * yet granted.
     */
    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
    }

    /**
     * Without a network it shows a toast instead of sharing. The shared text is the share string
     * resource with the package name appended.
     */
    private void shareApp() {
        if (isNetworkAvailable()) {
            final String shareText = context.getResources().getString(R.string.share) + getPackageName();
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(Intent.createChooser(sharingIntent, "Share with Friends"));
        } else {
            Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A null active network gives false, and a connection still being set up counts as available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Dispatches on the clicked view's visible text, lower-cased and checked in the order share,
     * rate, more. For example "More Apps" matches only "more" and opens the publisher page, while
     * a label containing both "share" and "more" goes to shareApp. Views that are not TextViews,
     * and text matching none of the words, are ignored.
     */
    public void onClick(View v) {
        if (v instanceof TextView) {
            String menuOption = ((TextView) v).getText().toString();

            if (menuOption.toLowerCase().contains("share")) {
                shareApp();
            } else if (menuOption.toLowerCase().contains("rate")) {
                openRateApp();
            } else if (menuOption.toLowerCase().contains("more")) {
                openPublisherPage();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        // Toolbar Setup
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        titleView = (TextView) findViewById(R.id.txt_title);
        titleView.setText(R.string.app_name);
        // context must be set before its first use below, in AnimationUtils and
        // hasStoragePermission.
        context = this;

        // Advertisement init
        adManager = new AdLoader(this, 0);
        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adView);
        BannerAdLoader bannerAdLoader = new BannerAdLoader(this, adContainer);
        bannerAdLoader.loadBanner();

        // Drawer Initiation
        DrawerArrowDrawable drawerArrow = new DrawerArrowDrawable(this);
        // The same drawable instance is installed as the home indicator and passed to
        // MenuDrawerListener.
        drawerArrow.setColor(Color.WHITE);
        getSupportActionBar().setHomeAsUpIndicator(drawerArrow);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        // A transparent scrim means the content behind an open drawer is not dimmed.
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        drawerLayout.addDrawerListener(new MenuDrawerListener(this, drawerArrow));

        // Link widgets
        imageMsgButton = (ImageView) findViewById(R.id.imageMsg);
        gifMsgButton = (ImageView) findViewById(R.id.gifMsg);
        // New lists are created on each onCreate, and BannerFetchTask appends the slider entries
        // to them.
        imageUrls = new ArrayList<>();
        linkUrls = new ArrayList<>();

        // Link Slider Widget variables
        indicator = (CircleIndicator) findViewById(R.id.indicator);
        sliderPager = (ViewPager) findViewById(R.id.home_slider);

        // Banner Linear layout
        bannerLayout = (LinearLayout) findViewById(R.id.banner);

        // Fetch Fancy Banner
        if (isNetworkAvailable()) {
            // Without a network no fetch is made, so the slider never gets an adapter and only the
            // toast below appears.
            new BannerFetchTask().execute("");
        } else {
            Toast.makeText(this.getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT).show();
        }

        // Define animations & click events
        Animation buttonAnim = AnimationUtils.loadAnimation(context, R.anim.anim_imgview);
        // One Animation instance drives both buttons, so they animate together.
        imageMsgButton.startAnimation(buttonAnim);
        gifMsgButton.startAnimation(buttonAnim);
        imageMsgButton.setOnClickListener(new MenuImageClickListener(this));
        gifMsgButton.setOnClickListener(new MenuGifClickListener(this));

        // Storage Permission Request
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // Checked only above LOLLIPOP, i.e. API 22 and later, so older devices skip the
            // request entirely.
            if (!hasStoragePermission()) {
                requestStoragePermission();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // Home toggles the drawer on the start edge, and because nothing returns here the
                // call still falls through to super.
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                } else {
                    drawerLayout.openDrawer(Gravity.START);
                }

        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Fetches the slider entries. doInBackground returns either the response body or one of the
     * strings "exception" and "unsuccessful", and onPostExecute parses that result on the main
     * thread.
     */
    private class BannerFetchTask extends AsyncTask<String, String, String> {
        HttpURLConnection connection;
        URL url = null;

        @Override
        protected String doInBackground(String... params) {
            // Default result for every failure path below.
            String response = "exception";
            try {
                url = new URL("http://ads.example/advertise_id/bannerapp.php?pkg=" + getPackageName());
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return response;
            }
            try {
                connection = (HttpURLConnection) url.openConnection();
                // Both connect and read wait at most 15 seconds before throwing, and that failure
                // ends in the "exception" result.
                connection.setReadTimeout(15000);
                connection.setConnectTimeout(15000);
                // POST with output enabled, but the writer is flushed and closed without writing
                // anything. The body is therefore empty, and the package name travels only in the
                // query string.
                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                connection.setDoOutput(true);

                OutputStream os1 = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os1, "UTF-8"));
                writer.flush();
                writer.close();
                os1.close();
                connection.connect();

            } catch (IOException e) {
                e.printStackTrace();
                return response;
            }

            try {
                // Any status other than 200 returns "unsuccessful" without reading the body.
                int responseCode = connection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    InputStream input = connection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                    StringBuilder result = new StringBuilder();
                    String line;
                    // Lines are joined without separators, which leaves JSON intact because
                    // newlines there are only whitespace.
                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                    }
                    return (result.toString());
                } else {
                    return ("unsuccessful");
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The finally runs before any return value leaves this block, so the connection is
                // closed on every path once it has been opened.
                connection.disconnect();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // The failure strings are not JSON, so they throw a JSONException that is caught
                // below. In that case the slider gets no adapter and the banner layout keeps its
                // initial visibility.
                JSONObject response = new JSONObject(result);
                // The expected shape is an object whose "message" array holds objects with "img"
                // and "link" strings. getJSONArray throws if the key is missing or is not an
                // array.
                JSONArray array = response.getJSONArray("message");
                if (array != null) {
                    bannerLayout.setVisibility(View.VISIBLE);
                } else {
                    bannerLayout.setVisibility(View.GONE);
                }
                // imageUrls and linkUrls are filled in step, so index i of each list describes the
                // same slide. An entry missing either key throws, which skips the adapter setup
                // below.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    imageUrls.add(object.getString("img"));
                    linkUrls.add(object.getString("link"));
                }
                // An empty array shows the banner layout but sets no adapter.
                if (imageUrls.size() > 0) {
                    // Code to execute after the process has finished
                    ImagePagerAdapter adapter = new ImagePagerAdapter(MenuActivity.this, imageUrls, linkUrls);
                    sliderPager.setAdapter(adapter);
                    // The indicator is bound to the pager first, then registered as an observer so
                    // its dots follow later changes to the adapter's data.
                    indicator.setViewPager(sliderPager);
                    adapter.registerDataSetObserver(indicator.getDataSetObserver());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
