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
        // Claimed before posting, so the ad callback sees that the timer has taken over; if the ad
        // claimed it first, the ad opens the menu.
        if (activity.launched.compareAndSet(false, true)) {
            activity.runOnUiThread(new SplashNavigateRunnable(this));
        }
    }
}
