package com.dalnozo.goodmorning.messages.activity;

import android.view.View;
import android.view.ViewGroup;

import com.dalnozo.goodmorning.messages.R;

class MenuDrawerListener extends android.support.v4.widget.h.f {

    /**Outer class instance*/
    private final MenuActivity menuActivity;
    private final a.b.h.d.a.f drawerCallback;
    /**Initialize with outer class instance*/
    MenuDrawerListener(MenuActivity activity, a.b.h.d.a.f drawerCallback){
        super();
        this.menuActivity = activity;
        this.drawerCallback = drawerCallback;
    }

    @Override
    public void a(View drawerView, float v) {
        // Only the drawer whose second child is the left side bar is forwarded; the view must be a
        // ViewGroup with two or more children.
        if(((ViewGroup)drawerView).getChildAt(1).getId()==R.id.leftSideBar)
            drawerCallback.c(v);
    }
}
