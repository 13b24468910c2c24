/*
 * On click, builds the intent for the image message screen, with menu id "2", and hands it to the
 * menu's ad manager.
 */
package com.dalnozo.goodmorning.messages.activity;

import android.content.Intent;
import android.view.View;

class MenuImageClickListener implements View.OnClickListener {
    /**Outer class instance*/
    final MenuActivity activity;
    /**Initialize with outer class instance*/
    MenuImageClickListener(MenuActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.intent = new Intent(activity, ImageMsgActivity.class);
        activity.intent.putExtra("menu_id", "2");
        activity.intent.putExtra("title", "Image");
        // The intent is not started here. The ad manager receives it through showAdThen.
        activity.adManager.showAdThen(activity.intent);
    }
}
