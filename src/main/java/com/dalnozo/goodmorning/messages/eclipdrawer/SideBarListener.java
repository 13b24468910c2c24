package com.dalnozo.goodmorning.messages.eclipdrawer;

import android.view.View;

/**
 * onChildPress may fire on every drag event while open, not only when the pressed child changes.
 */
public interface SideBarListener {
  /**
   * Called when a child is pressed, or with a null view and position -1 when no child is under the finger.
   * @return True if this listener has handled the state change, false if {@link SideBar} should perform a
   * default reaction.
   */
  boolean onChildPress(View v, int position);

  /**
   * Called when user raised finger over a child
   * @return True if this listener has handled the state change, false if {@link SideBar} should perform a
   * default reaction, which is {@link View#performClick()}.
   */
  boolean onChildClick(View v, int position);

  /**
   * Called when user raised finger while no child was pressed
   */
  void onCancel();
}
