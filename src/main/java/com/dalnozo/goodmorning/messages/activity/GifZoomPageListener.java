/*
 * Keeps the zoom screen's name label in step with the GIF pager while the user swipes.
 */
package com.dalnozo.goodmorning.messages.activity;

import android.support.v4.view.ViewPager;

class GifZoomPageListener implements ViewPager.OnPageChangeListener {
    final GifZoomActivity activity;

    GifZoomPageListener(GifZoomActivity act) {
        activity = act;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPx) {


        // Fires many times during a drag, with position being the leftmost visible page, so the
        // label can change before the swipe settles.
        activity.imageNameText.setText(GifZoomActivity.items.get(position).getName());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
