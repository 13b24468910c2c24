/*
 * Owns one interstitial per screen, loaded at construction and reloaded by AdLoaderListener after
 * each close. The intent given to showAdThen is held in next while the ad is up and started on
 * close, or started at once when no ad shows.
 */
package com.dalnozo.goodmorning.messages.utility;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows an interstitial before the next screen: on the first call, then after every
 * {@code skipCalls} calls that pass without one.
 */
public class AdLoader {

    final Activity activity;
    final InterstitialAd interstitialAd;
    private final int skipCalls;
    private int calls;
    Intent next;

    public AdLoader(Activity activity, int skipCalls) {
        this.activity = activity;
        this.skipCalls = skipCalls;
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdListener(new AdLoaderListener(this));
        loadAd();
    }

    final void loadAd() {
        try {
            interstitialAd.setAdUnitId(AppState.interstitialId);
            interstitialAd.loadAd(new AdRequest.Builder().build());
        } catch (IllegalStateException ignored) {
        }
    }

    /** Shows the ad when its turn has come and one is loaded, then starts intent (when not null). */
    public void showAdThen(Intent intent) {
        // calls counts every call, even one that finds no ad loaded; with skipCalls 3, the turns
        // are calls 0, 4, 8 and so on.
        if (calls++ % (skipCalls + 1) == 0 && interstitialAd.isLoaded()) {
            next = intent;
            interstitialAd.show();
        } else if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
