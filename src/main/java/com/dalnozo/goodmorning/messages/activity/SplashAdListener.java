package com.dalnozo.goodmorning.messages.activity;

import android.content.Intent;

class SplashAdListener extends com.google.android.gms.ads.AdListener {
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
        // launched is set by the timer before it navigates, so this path and the timer never both
        // open the menu.
        if (!activity.launched) {
            activity.timer.cancel();
            activity.interstitialAd.show();
        }
    }
}
