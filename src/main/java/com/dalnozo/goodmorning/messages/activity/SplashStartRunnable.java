/*
 * Opens the menu screen from the splash activity and finishes the splash so it leaves the back
 * stack.
 */
package com.dalnozo.goodmorning.messages.activity;

import android.content.Intent;

class SplashStartRunnable implements Runnable {
    /**Outer class instance*/
    final SplashActivity activity;
    /**Initialize with outer class instance*/
    SplashStartRunnable(SplashActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        Intent intent = new Intent(activity.context, MenuActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
