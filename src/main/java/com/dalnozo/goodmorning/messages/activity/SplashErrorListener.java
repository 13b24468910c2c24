/*
 * When the Volley settings request fails, falls back to the splash activity's loadSettings and
 * logs the error at debug level.
 */
package com.dalnozo.goodmorning.messages.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SplashErrorListener implements Response.ErrorListener {
    /**Outer class instance*/
    final SplashActivity activity;
    /**Initialize with outer class instance*/
    SplashErrorListener(SplashActivity activity){
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadSettings();
        Log.d("Error=", String.valueOf(error));
    }
}
