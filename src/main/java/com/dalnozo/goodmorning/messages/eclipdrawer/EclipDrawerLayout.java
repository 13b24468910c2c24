/*
 * DrawerLayout that records the finger's y and whether the drawer moved under it, for
 * EclipSlideListener to read during slides. After inflation it swaps each SideBar child for its
 * SideBarContainer at the same index, which keeps the drawing order.
 */
package com.dalnozo.goodmorning.messages.eclipdrawer;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Drawer host for {@link SideBar}: wraps each in a {@link SideBarContainer}, which follows the
 * finger while the drawer slides and is handed the finger's release.
 */
public class EclipDrawerLayout extends DrawerLayout {

    /** y of the finger on the layout, or -1 when none is down */
    float touchY = -1;
    /** true once the drawer slid under the current finger */
    boolean dragged;

    public EclipDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addDrawerListener(new EclipSlideListener(this));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof SideBar) {
                SideBar sideBar = (SideBar) getChildAt(i);
                removeViewAt(i);
                // Removing and adding at i keeps the child count, so the loop index stays valid.
                addView(SideBarContainer.wrap(sideBar), i);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            dragged = false;
        }
        // Set before super dispatches, because DrawerLayout reports slides from inside that call
        // and the listener reads touchY then.
        touchY = ev.getY();
        boolean handled = super.dispatchTouchEvent(ev);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // A plain tap is left to the item's own click; only a drag ends in handleRelease.
            for (int i = 0; dragged && i < getChildCount(); i++) {
                if (getChildAt(i) instanceof SideBarContainer) {
                    ((SideBarContainer) getChildAt(i)).handleRelease();
                }
            }
            // Reset after the release so that later slides, such as the drawer settling, anchor at
            // the middle.
            touchY = -1;
        }
        return handled;
    }
}
