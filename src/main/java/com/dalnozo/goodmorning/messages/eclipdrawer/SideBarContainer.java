/*
 * Wraps a SideBar in a RelativeLayout with a ShadowView behind it, so the bar's background is
 * drawn as the curved shadow shape. Drag and release events are forwarded in order: onDrag updates
 * the curve first, then the bar's pressed states and child translations.
 */
package com.dalnozo.goodmorning.messages.eclipdrawer;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.widget.RelativeLayout;

/**
 * Internal Layout holder for {@link SideBar}.
 */
class SideBarContainer extends RelativeLayout {

  private SideBar sideBar;
  private ShadowView shadowView;

  public SideBarContainer(Context context) {
    super(context);
  }

  public static SideBarContainer wrap(SideBar sideBar) {
    SideBarContainer container = new SideBarContainer(sideBar.getContext());
    container.attachSideBar(sideBar);
    return container;
  }

  private void attachSideBar(SideBar sideBar) {
    // The container takes the bar's layout params so it sits in the drawer in the bar's place. The
    // cast below needs these to be DrawerLayout.LayoutParams, so wrap must be called before the
    // bar is re-parented.
    setLayoutParams(sideBar.getLayoutParams());
    int gravity = ((DrawerLayout.LayoutParams) getLayoutParams()).gravity;

    this.sideBar = sideBar;

    shadowView = new ShadowView(getContext());
    shadowView.setGravity(gravity);
    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    // Index 0 keeps the shadow beneath the side bar, which is added after it.
    addView(shadowView, 0, lp);
    shadowView.setShadowDrawable(sideBar.getBackground());
    // The background has moved to the shadow, so the bar turns transparent to avoid drawing it
    // twice.
    sideBar.setBackgroundColor(Color.TRANSPARENT);
    sideBar.setParentLayoutGravity(gravity);
    addView(sideBar, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
  }

  public void handleRelease() {
    sideBar.handleRelease();
  }

  void onDrag(float anchorY, float slideOffset) {
    shadowView.setCurve(anchorY, slideOffset);
    sideBar.onDrag(anchorY, slideOffset);
  }
}
