/*
 * Posted to the UI thread by the splash timer task. Opens the menu screen and finishes the splash
 * so Back does not return to it.
 */
package com.dalnozo.goodmorning.messages.activity;

import android.content.Intent;

class SplashNavigateRunnable implements Runnable {
    /**Outer class instance*/
    private final SplashTimerTask timerTask;
    /**Initialize with outer class instance*/
    SplashNavigateRunnable(SplashTimerTask timerTask){
        this.timerTask = timerTask;
    }
    @Override
    public void run() {
        Intent intent = new Intent(timerTask.activity.context, MenuActivity.class);
        timerTask.activity.startActivity(intent);
        timerTask.activity.finish();
    }
}
