package com.dalnozo.goodmorning.messages.eclipdrawer;

import android.view.View;
import android.view.ViewGroup;

/**
 * slideOffset runs from 0 when closed to 1 when open; leftGravity covers START and LEFT.
 */
public interface DrawerSlideCallback {
    /**
     * Implement this for extra effects on a child view, like translation, while the drawer slides.
     */

    void onDrawerSlide(ViewGroup parent, View childView, float anchorY, float slideOffset, boolean leftGravity);
}
