/*
 * On click, saves the image currently shown in the zoom pager, then asks the ad manager to show an
 * ad with no follow-up screen.
 */
package com.dalnozo.goodmorning.messages.activity;

import android.view.View;

import com.dalnozo.goodmorning.messages.utility.AppState;

class ImageZoomSaveListener implements View.OnClickListener {

    /**Outer class instance*/
    final ImageZoomActivity activity;
    /**Initialize with outer class instance*/
    ImageZoomSaveListener(ImageZoomActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int position = activity.viewPager.getCurrentItem();
        // The last path segment is the file name, e.g. "a/b/pic.jpg" gives "pic.jpg".
        String[] imgName = ImageZoomActivity.imageList.get(position).getPath().split("/");
        activity.imgFileName = imgName[imgName.length - 1];//get file Name
        // If neither flag is set, nothing is saved, but the ad still runs.
        if (AppState.isOnline) {
            activity.new SaveImageTask().execute("");
        } else if (AppState.isOffline) {
            activity.saveBitmap();
        }
        activity.adManager.showAdThen(null);
    }
}
