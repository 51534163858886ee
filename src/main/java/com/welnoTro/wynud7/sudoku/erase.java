/*
 * Custom view that draws, in one colour, a narrow bar tilted 30 degrees about the view centre,
 * with its lower part filled, above a horizontal line near the bottom edge. onMeasure forces a
 * square size. onDraw stores the width as cellSizePixels and then calls drawErase, which works
 * from the view size directly.
 */
package com.welnoTro.wynud7.sudoku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public final class erase extends View {
  private Paint paint;
  /**
   * Set to the full width in onDraw; drawErase does not read it.
   */
  private float cellSizePixels;

  public erase(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    Paint paint = new Paint();
    paint.setColor(Color.parseColor("#ef0d9b"));
    this.paint = paint;
  }

  private final void drawErase(Canvas canvas) {
    int width = getWidth();
    int height = getHeight();
    // Each save and rotate pair is undone by restore, so only the bar is tilted and the final line
    // stays horizontal.
    canvas.save();
    // Integer division runs before the conversion to float, so an odd width such as 41 gives a
    // centre of 20, not 20.5.
    float centerX = width / 2;
    float centerY = height / 2;
    canvas.rotate(30.0F, centerX, centerY);
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setStrokeWidth(4.0F);
    float left = centerX - (float)8;
    float bottom = height;
    // Always 10, because height cancels out; the outlined bar runs from y=10 to the bottom edge
    // and is 16 pixels wide around centerX.
    float top = height + 10 - height;
    float right = centerX + (float)8;
    canvas.drawRect(left, top, right, bottom, this.paint);
    canvas.restore();
    canvas.save();
    canvas.rotate(30.0F, centerX, centerY);
    this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
    // Uses the same sides and bottom as the outline but starts 5 pixels below the centre, so only
    // the lower part of the tilted bar is filled.
    canvas.drawRect(left, centerY + (float)5, right, bottom, this.paint);
    canvas.restore();
    this.paint.setStyle(Paint.Style.STROKE);
    // Drawn after the last restore with a 4-pixel STROKE, from x=18 to 2 pixels short of the right
    // edge, 2 pixels above the bottom.
    canvas.drawLine((float)18, (float)height - 2, (float)width - 2, (float)height - 2, this.paint);
  }

  private final void updateMeasurements(int height) {
    this.cellSizePixels = (float)height;
  }

  public final float getCellSizePixels() {
    return this.cellSizePixels;
  }

  public final Paint getPaint() {
    return this.paint;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    this.updateMeasurements(this.getWidth());
    this.drawErase(canvas);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int size = Math.min(this.getMeasuredWidth(), this.getMeasuredHeight());
    this.setMeasuredDimension(size, size);
  }

  public final void setCellSizePixels(float cellSizePixels) {
    this.cellSizePixels = cellSizePixels;
  }

  public final void setPaint(Paint paint) {
    this.paint = paint;
  }
}
