/*
 * Shares the GIF on the current zoom page. When AppState says online it fetches the file in the
 * background, and when offline it copies the file from assets and shares it at once.
 */
package com.dalnozo.goodmorning.messages.activity;

import android.view.View;
import android.widget.Toast;

import com.dalnozo.goodmorning.messages.utility.AppState;

class GifZoomShareListener implements View.OnClickListener {

    final GifZoomActivity activity;

    GifZoomShareListener(GifZoomActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {


        // Get Name of the pictures
        int pos = activity.viewPager.getCurrentItem();
        String[] imgPath = GifZoomActivity.items.get(pos).getPath().split("/");
        // fileName must be set before either branch, since the share task and copyAssetToStorage
        // read it from the activity.
        activity.fileName = imgPath[imgPath.length - 1];

        if (AppState.isOnline) {
            activity.new GifShareTask().execute("");
            Toast.makeText(activity.context, "Please Wait..", Toast.LENGTH_SHORT).show();
        } else if (AppState.isOffline) {
            activity.copyAssetToStorage();
            activity.shareImage();
        }


    }
}
