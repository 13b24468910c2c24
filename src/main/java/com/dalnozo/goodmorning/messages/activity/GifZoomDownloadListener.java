/*
 * Saves the GIF on the zoom pager's current page. It records that page's file name on the
 * activity, downloads the file or copies it from assets depending on AppState, and then asks for
 * an ad.
 */
package com.dalnozo.goodmorning.messages.activity;

import android.view.View;

import com.dalnozo.goodmorning.messages.utility.AppState;

class GifZoomDownloadListener implements View.OnClickListener {

    final GifZoomActivity activity;

    GifZoomDownloadListener(GifZoomActivity act) {
        activity = act;
    }


    @Override
    public void onClick(View view) {
        int pos = activity.viewPager.getCurrentItem();
        // The last path segment is the file name, e.g. "a/b/c.gif" gives "c.gif". It is set before
        // either branch because both read it back from the activity.
        String[] imgPath = GifZoomActivity.items.get(pos).getPath().split("/");
        activity.fileName = imgPath[imgPath.length - 1];

        if (AppState.isOnline) {
            // Download Image From URL
            activity.new GifDownloadTask().execute("");
        } else if (AppState.isOffline) {
            activity.copyAssetToStorage();
        }
        // Runs on every tap, including when neither AppState flag is set and nothing is saved.
        activity.adManager.showAdThen(null);

    }
}
