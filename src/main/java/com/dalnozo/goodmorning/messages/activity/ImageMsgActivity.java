/*
 * Picture list screen: showMessages fills ImageZoomActivity.imageList, from the server or from the
 * image_messages asset folder, and ImageMsgItemClickListener handles taps on the grid.
 */
package com.dalnozo.goodmorning.messages.activity;

import android.os.Bundle;

import com.dalnozo.goodmorning.messages.utility.AdLoader;
import com.dalnozo.goodmorning.messages.utility.GifItem;

import java.util.ArrayList;

public class ImageMsgActivity extends MsgListActivity {

    // The list that the zoom screen pages through
    ArrayList<GifItem> messages = ImageZoomActivity.imageList;
    AdLoader adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adManager = new AdLoader(this, 3);
        showMessages(messages, "image_messages", new ImageMsgItemClickListener(this));
    }
}
