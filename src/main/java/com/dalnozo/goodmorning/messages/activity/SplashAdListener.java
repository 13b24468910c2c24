package com.dalnozo.goodmorning.messages.activity;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class SplashAdListener extends AdListener {
    /**Outer class instance*/
    final SplashActivity activity;
    /**Initialize with outer class instance*/
    SplashAdListener(SplashActivity activity){
        this.activity = activity;
    }
    @Override
    public void onAdClosed() {
        Intent intent = new Intent(activity.context, MenuActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Whichever of the timer and this path claims launched first opens the menu, so they never
        // both do.
        if (activity.launched.compareAndSet(false, true)) {
            activity.timer.cancel();
            activity.interstitialAd.show();
        }
    }
}
