package com.dalnozo.goodmorning.messages.activity;

import android.content.Intent;

class SplashAdListener extends com.google.android.gms.ads.a_2 {
    /**Outer class instance*/
    final SplashActivity activity;
    /**Initialize with outer class instance*/
    SplashAdListener(SplashActivity activity){
        this.activity = activity;
    }
    @Override
    public void a() {
        Intent intent = new Intent(activity.context, MenuActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
    @Override
    public void d() {
        super.d();
        // launched is set by the timer before it navigates, so this path and the timer never both
        // open the menu.
        if (!activity.launched) {
            activity.timer.cancel();
            activity.interstitialAd.b();
        }
    }
}
