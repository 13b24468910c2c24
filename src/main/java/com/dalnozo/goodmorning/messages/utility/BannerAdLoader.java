/*
 * Adds a standard banner for AppState.bannerId to the given container, full width and wrap-content
 * tall, with a new AdView on each loadBanner call.
 */
package com.dalnozo.goodmorning.messages.utility;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerAdLoader {

    private final Activity activity;
    private final RelativeLayout container;

    public BannerAdLoader(Activity activity, RelativeLayout container) {
        this.activity = activity;
        this.container = container;
    }

    public void loadBanner() {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AppState.bannerId);
        try {
            adView.loadAd(new AdRequest.Builder().build());
            // Reached only when loadAd did not throw; any exception leaves the container without a
            // banner.
            container.addView(adView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
        } catch (Exception ignored) {
        }
    }
}
