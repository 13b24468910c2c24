/*
 * Animates the toolbar drawer arrow while the drawer slides, using the drawable passed in by the
 * menu activity.
 */
package com.dalnozo.goodmorning.messages.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.dalnozo.goodmorning.messages.R;

class MenuDrawerListener extends DrawerLayout.SimpleDrawerListener {

    /**Outer class instance*/
    private final MenuActivity menuActivity;
    private final DrawerArrowDrawable drawerArrow;
    /**Initialize with outer class instance*/
    MenuDrawerListener(MenuActivity activity, DrawerArrowDrawable drawerArrow){
        this.menuActivity = activity;
        this.drawerArrow = drawerArrow;
    }

    @Override
    public void onDrawerSlide(View drawerView, float v) {
        // The drawer view must be a ViewGroup with at least two children. Only the left side bar
        // drives the arrow, with v going from 0 (closed) to 1 (open).
        if(((ViewGroup)drawerView).getChildAt(1).getId()==R.id.leftSideBar)
            drawerArrow.setProgress(v);
    }
}
