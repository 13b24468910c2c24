/*
 * Turns a tap on a GIF grid cell into a launch of the zoom screen, handed to the activity's ad
 * loader so the ad can run before the new screen opens.
 */
package com.dalnozo.goodmorning.messages.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GifMsgItemClickListener implements AdapterView.OnItemClickListener {

    final GifMsgActivity activity;

    GifMsgItemClickListener(GifMsgActivity act) {
        activity = act;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Gif Object associated with ImageView
        String clickedImgName = activity.items.get(position).getName();
        // The intent is kept on the activity before showAdThen receives it, and the tapped
        // position becomes the zoom pager's start page.
        activity.intent = new Intent(activity, GifZoomActivity.class);
        activity.intent.putExtra("order", position);
        activity.intent.putExtra("gifName", clickedImgName);
        activity.intent.putExtra("title", activity.title);

        activity.adLoader.showAdThen(activity.intent);

    }
}
