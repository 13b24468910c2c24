package com.dalnozo.goodmorning.messages.activity;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {
    /**Outer class instance*/
    final SplashActivity activity;
    /**Initialize with outer class instance*/
    SplashTimerTask(SplashActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        // Set before posting, so the ad callback sees that the timer has taken over.
        activity.launched = true;
        activity.runOnUiThread(new SplashNavigateRunnable(this));
    }
}
