/*
 * Startup screen that loads stored ad IDs from the database into AppState and starts an
 * interstitial load with them. It also requests fresh ad config from the server. After three
 * seconds it hands off to SplashTimerTask when a network is present, or to SplashStartRunnable
 * when not. loadSettings must run before the ad unit ID is set, because that ID is read from
 * AppState.
 */
package com.dalnozo.goodmorning.messages.activity;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dalnozo.goodmorning.messages.R;
import com.dalnozo.goodmorning.messages.utility.AppState;
import com.dalnozo.goodmorning.messages.utility.DatabaseHelper;

import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

public class SplashActivity extends AppCompatActivity {


    final AtomicBoolean launched = new AtomicBoolean();
    DatabaseHelper dbHelper;
    Context context;
    Timer timer;
    ProgressBar progressBar;

    // Ads Related
    InterstitialAd interstitialAd;


    /**
     * POSTs to the config endpoint with the package name in the query, and replies and errors go
     * to SplashResponseListener and SplashErrorListener. It is called whether or not a network is
     * present.
     */
    private void fetchAdConfig() {

        // primary instantiate the RequestQueue
        RequestQueue queue = Volley.newRequestQueue(this);
        final String url = "http://ads.example/advertise_id/config.php?pkg=" + getPackageName();

        StringRequest adRequest = new StringRequest(Request.Method.POST, url,
                new SplashResponseListener(this), new SplashErrorListener(this));

        queue.add(adRequest);
    }

    /**
     * Copies columns 0 to 7 of each row into AppState in a fixed order. With several rows the last
     * row wins, and an empty cursor leaves AppState unchanged.
     */
    final void loadSettings() {
        // Query from database
        Cursor results = dbHelper.querySettings();

        // Assign Values to the AppState class variable
        while (results.moveToNext()) {
            AppState.appId = results.getString(0);
            AppState.interstitialId = results.getString(1);
            AppState.bannerId = results.getString(2);
            AppState.nativeId = results.getString(3);
            AppState.rewardId = results.getString(4);
            AppState.splashId = results.getString(5);
            AppState.gifId = results.getString(6);
            AppState.imageId = results.getString(7);
        }
        results.close();
    }

    private void loadInterstitial() {

        // Request for Ads
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        interstitialAd.loadAd(adRequest);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context = this;
        progressBar = (ProgressBar) findViewById(R.id.progBar);
        timer = new Timer();
        dbHelper = new DatabaseHelper(this);
        loadSettings();

        // Ads Related Staffs
        interstitialAd = new InterstitialAd(this);
        // Any exception while setting up or loading the ad is swallowed, so startup continues
        // without an interstitial.
        try {
            interstitialAd.setAdUnitId(AppState.interstitialId);
            interstitialAd.setAdListener(new SplashAdListener(this));
            loadInterstitial();
        } catch (Exception ignored) {
        }


        fetchAdConfig();

        // Checking Internet Connection
        if (isNetworkAvailable()) {
            // The timer made above is replaced; its thread ends only when it is cancelled.
            timer.cancel();
            timer = new Timer();
            // Runs once after 3000 ms on the Timer's own background thread, not on the main
            // thread.
            timer.schedule(new SplashTimerTask(this), 3000);

        }

        // If Internet connection not available
        else {
            loadSettings();
            // Handler() binds to the main thread's looper here, so the runnable runs on the UI
            // thread after 3000 ms.
            Handler h = new Handler();
            h.postDelayed(new SplashStartRunnable(this), 3000);
        }

    }

}
