/*
 * Keeps the zoom screen's name label in step with the pager, reading names from the activity's
 * shared static image list.
 */
package com.dalnozo.goodmorning.messages.activity;

import android.support.v4.view.ViewPager;

class ImageZoomPageListener implements ViewPager.OnPageChangeListener {
    /**Outer class instance*/
    final ImageZoomActivity activity;
    /**Initialize with outer class instance*/
    ImageZoomPageListener(ImageZoomActivity activity){
        this.activity = activity;
    }
    @Override
    public void onPageScrollStateChanged(int position) {
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs on every scroll frame, and position is the first visible page, so mid-swipe the
        // label can still show the page being left.
        activity.imgNameView.setText(ImageZoomActivity.imageList.get(position).getName());

    }

    @Override
    public void onPageSelected(int position) {
    }
}
