/*
 * Passes each slide of a SideBarContainer drawer to its onDrag with an anchor y and the slide
 * offset, and marks the gesture as a drag when a finger is down.
 */
package com.dalnozo.goodmorning.messages.eclipdrawer;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class EclipSlideListener extends DrawerLayout.SimpleDrawerListener {
    /**Outer class instance*/
    private final EclipDrawerLayout layout;
    /**Initialize with outer class instance*/
    EclipSlideListener(EclipDrawerLayout layout) {
        this.layout = layout;
    }
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        if (drawerView instanceof SideBarContainer) {
            // The finger's y while one moves the drawer, else the middle of the drawer.
            if (layout.touchY >= 0) {
                layout.dragged = true;
            }
            // A drawer 800 pixels tall with no finger down is anchored at 400.
            float anchorY = layout.touchY >= 0 ? layout.touchY : drawerView.getHeight() / 2f;
            ((SideBarContainer) drawerView).onDrag(anchorY, slideOffset);
        }
    }
}
