/*
 * Ad listener of one AdLoader: on close it starts the intent that showAdThen held back.
 */
package com.dalnozo.goodmorning.messages.utility;

import com.google.android.gms.ads.AdListener;

class AdLoaderListener extends AdListener {
    /**Outer class instance*/
    final AdLoader adLoader;
    /**Initialize with outer class instance*/
    AdLoaderListener(AdLoader adLoader) {
        this.adLoader = adLoader;
    }
    @Override
    public void onAdClosed() {
        // The screen waits for the ad; a new ad is loaded for the next turn.
        if (adLoader.next != null) {
            adLoader.activity.startActivity(adLoader.next);
            // Cleared so that a later close does not start the same screen again.
            adLoader.next = null;
        }
        adLoader.loadAd();
    }
}
