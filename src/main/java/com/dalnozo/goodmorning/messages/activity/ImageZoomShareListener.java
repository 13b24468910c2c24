/*
 * Share button of the image zoom screen: records the current page's file name on the activity,
 * then shares through ShareImageTask when the last list came from the server, or through
 * saveBitmap and shareImage when it came from the assets.
 */
package com.dalnozo.goodmorning.messages.activity;

import android.view.View;
import android.widget.Toast;

import com.dalnozo.goodmorning.messages.utility.AppState;

class ImageZoomShareListener implements View.OnClickListener {

    /**Outer class instance*/
    private final ImageZoomActivity activity;
    /**Initialize with outer class instance*/
    ImageZoomShareListener(ImageZoomActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int position = activity.viewPager.getCurrentItem();
        String[] imgName = ImageZoomActivity.imageList.get(position).getPath().split("/");
        // Last path segment of the URL, e.g. "img/x/rose.jpg" gives "rose.jpg"; the share steps
        // read imgFileName.
        activity.imgFileName = imgName[imgName.length - 1];//get file Name
        if (AppState.isOnline) {
            activity.new ShareImageTask().execute("");
            // The toast shows at once, while the task still runs in the background.
            Toast.makeText(activity.context, "Please Wait..", Toast.LENGTH_SHORT).show();
        } else if (AppState.isOffline) {
            // The bitmap is saved before sharing; with neither flag set, the tap does nothing.
            activity.saveBitmap();
            activity.shareImage();
        }
    }
}
