/*
 * GIF list screen: showMessages fills the list it shares with GifZoomActivity, from the server or
 * from the gif_messages asset folder, and GifMsgItemClickListener handles taps on the grid.
 */
package com.dalnozo.goodmorning.messages.activity;

import android.os.Bundle;

import com.dalnozo.goodmorning.messages.utility.AdLoader;
import com.dalnozo.goodmorning.messages.utility.GifItem;

import java.util.ArrayList;

public class GifMsgActivity extends MsgListActivity {

    // The list that the zoom screen pages through
    ArrayList<GifItem> items = GifZoomActivity.items;
    AdLoader adLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adLoader = new AdLoader(this, 3);
        showMessages(items, "gif_messages", new GifMsgItemClickListener(this));
    }
}
