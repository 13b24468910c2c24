package com.dalnozo.goodmorning.messages.eclipdrawer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalnozo.goodmorning.messages.R;

/**
 * Vertical container whose children follow the drawer slide and are clicked when the finger is
 * released over them.
 */

public class SideBar extends LinearLayout {

  private DrawerSlideCallback slideCallback;
  /** state of drawer, true if expanded */
  private boolean open;
  private SideBarListener listener;
  private int parentGravity;

  public SideBar(Context context) {
    super(context);
    initAttributes(null);
  }

  public SideBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(attrs);
  }

  public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(attrs);
  }

  private void initAttributes(AttributeSet attr) {
    setOrientation(VERTICAL);
    if (attr != null) {
      TypedArray a = getContext().obtainStyledAttributes(attr, R.styleable.SideBar);
      float translateBy = a.getDimension(R.styleable.SideBar_translateBy, 0f);
      slideCallback = new SideBarTranslator(translateBy);
      a.recycle();
    } else {
      // Built in code, with no translateBy: the children stay in place while dragged.
      slideCallback = new SideBarTranslator(0);
    }
  }

  /** Handle release event like onClick for the views */
  void handleRelease() {
    // A press only counts while fully open; otherwise the release is treated as a cancel.
    if (open) {
      for (int i = 0; i < getChildCount(); i++) {
        View child = getChildAt(i);
        if (child.isPressed()) {
          // The listener may consume the click; performClick runs only when it returns false or
          // there is no listener.
          if (listener == null || !listener.onChildClick(child, i)) {
            child.performClick();
          }
          // At most one child is clicked, and onCancel is not called after a click.
          return;
        }
      }
    }
    if (listener != null) {
      listener.onCancel();
    }
  }

  /** Update pressed state based on slide offset */
  void onDrag(float anchorY, float slideOffset) {
    // Open only at exactly 1; handleRelease reads this same flag.
    open = slideOffset == 1;

    boolean pressed = false;
    int count = getChildCount();
    for (int i = 0; i < count; i++) {
      View v = getChildAt(i);
      // Every child is cleared first, so only the child spanning anchorY ends up pressed.
      v.setPressed(false);
      // Strict bounds: an anchorY exactly on a shared edge presses neither neighbour.
      if (open && v.getTop() < anchorY && v.getBottom() > anchorY) {
        if (listener == null || !listener.onChildPress(v, i)) {
          v.setPressed(true);
        }
        // Counts as pressed even when the listener took over the press.
        pressed = true;
      }

      // Every child is moved on each drag, pressed or not.
      slideCallback.onDrawerSlide((ViewGroup) getParent(),
              v,
              anchorY,
              slideOffset,
              DrawerGravityUtils.isLeftGravity(parentGravity)); /* update position */
    }
    // Tells the listener with (null, -1) that the finger is over no child.
    if (open && !pressed) {
      if (listener != null) {
        listener.onChildPress(null, -1);
      }
    }
  }

  /**
   * @param layoutGravity Gravity of the drawer, may be left or right.
   */
  void setParentLayoutGravity(int layoutGravity) {
    parentGravity = layoutGravity;
  }
}
