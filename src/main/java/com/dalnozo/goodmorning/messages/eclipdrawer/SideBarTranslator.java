package com.dalnozo.goodmorning.messages.eclipdrawer;

import android.view.View;
import android.view.ViewGroup;

class SideBarTranslator implements DrawerSlideCallback {

  private float slideDistance;

  SideBarTranslator(float translateBy) {
    this.slideDistance = translateBy;
  }

  @Override public void onDrawerSlide(ViewGroup parent,
          View child,
          float anchorY,
          float slideOffset,
          boolean leftGravity) {

    // distance of the child's center from the anchor; farther children are translated less
    float distance = Math.abs(anchorY - (child.getTop() + child.getHeight() / 2));
    // Times 3, so a child a third of the parent's height away gets no shift; e.g. slideDistance 30
    // at a sixth gives 15.
    distance = (distance / parent.getHeight()) * 3;

    float tx;
    if (leftGravity) {
      // Clamped at 0 so farther children never move the other way.
      tx = Math.max(0, slideDistance - (distance * slideDistance));
    } else {
      // Mirrored: the children near the finger move left, toward the content.
      tx = Math.min(0, (distance * slideDistance) - slideDistance);
    }

    child.setTranslationX(tx * slideOffset);
  }
}
