package com.dalnozo.goodmorning.messages.eclipdrawer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Draws the drawer background as a curved shape that bulges toward the drag point (anchorY)
 * and widens with the slide offset.
 */
class ShadowView extends View {

  private Drawable background;
  private int gravity;
  private Paint paint;
  private Path path;
  private boolean isShaderCreated;

  public ShadowView(Context context) {
    super(context);
    init();
  }

  private void init() {
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    path = new Path();
  }

  /**
   * @param anchorY y-axis drag point of the item
   * @param slideOffset fraction to determine how much drawer is open. 0 if drawer is closed, 1 if open
   */
  public void setCurve(float anchorY, float slideOffset) {
    path.reset();
    // w is 0 when closed and the full view width when open.
    float w = getWidth() * slideOffset;
    float h = getHeight();

    // the curve extends this far above and below the view
    float padding = h / 8;

    if (DrawerGravityUtils.isLeftGravity(gravity)) {
      // e.g. width 200, offset 0.5: w 100, points at x 50 and control at 150, then shifted right
      // by 100.
      float controlPoint = w - w / 2;
      path.lineTo(controlPoint, -padding);
      path.quadTo(w + w / 2, anchorY, controlPoint, h + padding);
      path.lineTo(0, h);
      path.close();
      // Moves the shape to the right edge so it grows leftward as w widens.
      path.offset(getWidth() - w, 0);
    } else {

      path.moveTo(w / 2, -padding);
      path.lineTo(w, 0);
      path.lineTo(w, h);
      path.lineTo(w / 2, h + padding);

      // begin control point
      float controlPoint1 = -w / 2;
      // Curves back to the start through a control point left of the view, bulging toward anchorY.
      path.quadTo(controlPoint1, anchorY, w / 2, -padding);
      path.close();
    }

    // Redraws on every drag call.
    invalidate();
  }

    void setGravity(int gravity) {
        this.gravity = gravity;
    }

  public void setShadowDrawable(Drawable backgroundDrawable) {
    if (backgroundDrawable instanceof ColorDrawable) {
      paint.setColor(((ColorDrawable) backgroundDrawable).getColor());
    } else {
      // Other drawables are drawn through a shader built lazily in onDraw, once the view has a
      // size.
      this.background = backgroundDrawable;
      // Clearing the flag makes the next onDraw rebuild the shader for this drawable.
      isShaderCreated = false;
    }
  }

  private Shader createShader() {
    Bitmap bitmap;
    if (background instanceof BitmapDrawable) {
      bitmap = ((BitmapDrawable) background).getBitmap();
    } else {
      // Rendered once at the current size; the shader is not rebuilt on a later resize.
      bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      background.setBounds(0, 0, getWidth(), getHeight());
      background.draw(canvas);
    }
    // REPEAT tiles the bitmap where the path goes past it, as with the padding above and below.
    return new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
  }

  @Override protected void onDraw(Canvas canvas) {
    if (background != null && !isShaderCreated) {
      isShaderCreated = true;
      paint.setShader(createShader());
    }

    paint.setStyle(Paint.Style.FILL);
    canvas.drawPath(path, paint);
  }
}
