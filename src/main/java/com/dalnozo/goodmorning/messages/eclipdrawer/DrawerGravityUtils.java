/*
 * Classifies a DrawerLayout child as a left or right drawer from the gravity in its
 * DrawerLayout.LayoutParams. The view-taking helpers read the gravity first, then test it against
 * the start/left or end/right constants.
 */
package com.dalnozo.goodmorning.messages.eclipdrawer;

import static android.view.Gravity.END;
import static android.view.Gravity.LEFT;
import static android.view.Gravity.RIGHT;
import static android.view.Gravity.START;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;

class DrawerGravityUtils {

  static int getLayoutGravity(View drawerChild) {
    ViewGroup.LayoutParams lp = drawerChild.getLayoutParams();
    // Views whose layout params are not DrawerLayout.LayoutParams throw, so call this only on direct drawer children.
    if (!(lp instanceof DrawerLayout.LayoutParams)) {
      throw new IllegalArgumentException("Not child of DrawerLayout");
    }
    DrawerLayout.LayoutParams drawerLp = (DrawerLayout.LayoutParams) lp;
    return drawerLp.gravity;
  }

  static boolean isLeftGravity(int layoutGravity) {
    // Exact equality, so a combined value such as START|TOP counts as neither left nor right.
    return layoutGravity == START || layoutGravity == LEFT;
  }

  static boolean isRightGravity(int gravity) {
    return gravity == END || gravity == RIGHT;
  }

  /**
   * Throws IllegalArgumentException through getLayoutGravity when the view is not a direct
   * DrawerLayout child.
   */
  static boolean isLeftDrawer(View drawerView) {
    return isLeftGravity(getLayoutGravity(drawerView));
  }

  static boolean isRightDrawer(View drawerView) {
    return isRightGravity(getLayoutGravity(drawerView));
  }

}
