/*
 * On click, builds the intent for the GIF message screen and hands it to the menu's ad manager.
 */
package com.dalnozo.goodmorning.messages.activity;

import android.content.Intent;
import android.view.View;

class MenuGifClickListener implements View.OnClickListener {
    /**Outer class instance*/
    final MenuActivity activity;
    /**Initialize with outer class instance*/
    MenuGifClickListener(MenuActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // The intent is kept in the activity's shared field and passed to showAdThen rather than
        // started here. The extras carry menu id "3" as a string.
        activity.intent = new Intent(activity, GifMsgActivity.class);
        activity.intent.putExtra("menu_id", "3");
        activity.intent.putExtra("title", "Gif");
        activity.adManager.showAdThen(activity.intent);
    }
}
