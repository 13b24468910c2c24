package com.dalnozo.goodmorning.messages.activity;

import android.util.Log;

import b.a.a.w;

class SplashErrorListener implements b.a.a.r.a_2 {
    /**Outer class instance*/
    final SplashActivity activity;
    /**Initialize with outer class instance*/
    SplashErrorListener(SplashActivity activity){
        this.activity = activity;
    }
    @Override
    public void a(w error) {
        // Same fallback as a malformed response: loadSettings.
        activity.loadSettings();
        Log.d("Error=", String.valueOf(error));
    }
}
