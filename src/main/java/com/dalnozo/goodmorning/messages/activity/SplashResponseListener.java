/*
 * Parses the server's settings response into ad unit ids. Each element of the "message" array is
 * copied into AppState's static fields and inserted into the activity's database. Invalid JSON or
 * a missing key falls back to loadSettings.
 */
package com.dalnozo.goodmorning.messages.activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.dalnozo.goodmorning.messages.utility.AppState;

class SplashResponseListener implements Response.Listener<String> {
    /**Outer class instance*/
    final SplashActivity activity;
    /**Initialize with outer class instance*/
    SplashResponseListener(SplashActivity activity){
        this.activity = activity;
    }
    @Override
    public void onResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // A missing "message" key throws here, before any rows are deleted.
            JSONArray jsonArray = object.getJSONArray("message");

            // The table is cleared before inserting, so it holds only this response. If a later
            // element lacks a key, the rows already cleared or inserted stay as they are when
            // loadSettings runs.
            activity.dbHelper.deleteAll();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject o = jsonArray.getJSONObject(i);
                // Each element overwrites the same static fields, so with several elements
                // AppState ends with the last one's ids while every element gets its own row.
                AppState.admobBanner = o.getString("admob_banner");
                AppState.admobInter = o.getString("admob_inter");
                AppState.admobBanner1 = o.getString("admob_banner1");
                AppState.admobInter1 = o.getString("admob_inter1");
                AppState.fbBanner = o.getString("fb_banner");
                AppState.fbInter = o.getString("fb_inter");
                AppState.fbBanner1 = o.getString("fb_banner1");
                AppState.fbInter1 = o.getString("fb_inter1");

                activity.dbHelper.insertAdIds(AppState.admobBanner, AppState.admobInter, AppState.admobBanner1,
                        AppState.admobInter1, AppState.fbBanner, AppState.fbInter, AppState.fbBanner1, AppState.fbInter1);
            }
        } catch (JSONException e) {
            activity.loadSettings();
            e.printStackTrace();
        }
    }
}
