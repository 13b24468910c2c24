/*
 * Opens ImageZoomActivity for the tapped image and lets the ad manager decide when that intent is
 * started.
 */
package com.dalnozo.goodmorning.messages.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ImageMsgItemClickListener implements AdapterView.OnItemClickListener {

    final ImageMsgActivity activity;

    ImageMsgItemClickListener(ImageMsgActivity act) {
        activity = act;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        // Image Object associated with ImageView
        String clickedImgName = activity.messages.get(position).getName();
        // The extra keys "order", "imgName" and "title" are the ones ImageZoomActivity.onCreate
        // reads. position is both the index into messages and the zoom pager's start page.
        activity.intent = new Intent(activity, ImageZoomActivity.class);
        activity.intent.putExtra("order", position);
        activity.intent.putExtra("imgName", clickedImgName);
        activity.intent.putExtra("title", activity.title);

        activity.adManager.showAdThen(activity.intent);
    }
}
