/*
 * Turns the list request's result into GifItems and swaps them into the shared list: the server's
 * entries when the answer parses and holds at least one, otherwise the files of the asset folder.
 * Either way, show records the source in AppState and refreshes the grid's adapter.
 */
package com.dalnozo.goodmorning.messages.activity;

import android.app.Activity;
import android.widget.BaseAdapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalnozo.goodmorning.messages.utility.AppState;
import com.dalnozo.goodmorning.messages.utility.GifItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

class MsgListLoader implements Response.Listener<String>, Response.ErrorListener {

    private final Activity activity;
    private final ArrayList<GifItem> list;
    private final String assetFolder;
    private final BaseAdapter adapter;

    MsgListLoader(Activity activity, ArrayList<GifItem> list, String assetFolder, BaseAdapter adapter) {
        this.activity = activity;
        this.list = list;
        this.assetFolder = assetFolder;
        this.adapter = adapter;
    }

    @Override
    public void onResponse(String response) {
        ArrayList<GifItem> items = new ArrayList<>();
        try {
            // Expects an object whose message array holds name and url strings; a missing key or
            // wrong type throws JSONException.
            JSONArray array = new JSONObject(response).getJSONArray("message");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                items.add(new GifItem(o.getString("name"), o.getString("url")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Drops the entries already parsed, so a bad answer falls back to the assets as a
            // whole instead of showing part of itself.
            items.clear();
        }
        if (items.isEmpty()) {
            // onErrorResponse never reads its argument, so null is passed.
            onErrorResponse(null);
        } else {
            show(items, true);
        }
    }

    /** The server gave nothing: the messages come from the assets. */
    @Override
    public void onErrorResponse(VolleyError error) {
        ArrayList<GifItem> items = new ArrayList<>();
        try {
            for (String file : activity.getAssets().list(assetFolder)) {
                items.add(new GifItem(file.substring(0, file.lastIndexOf('.')),
                        "file:///android_asset/" + assetFolder + "/" + file));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        show(items, false);
    }

    private void show(ArrayList<GifItem> items, boolean online) {
        AppState.isOnline = online;
        AppState.isOffline = !online;
        // Changed in place, not replaced, because the adapter and the zoom screen hold this same
        // list object.
        list.clear();
        list.addAll(items);
        adapter.notifyDataSetChanged();
    }
}
