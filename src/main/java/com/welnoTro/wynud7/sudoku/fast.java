/*
 * Custom view that draws a 3x3 set of cell-sized squares in one colour: the two left squares of
 * the top row are filled and the other seven are outlined. onMeasure makes the view square. onDraw
 * sets the cell to one fifth of the height and calls drawFast, which positions every square in
 * cell units with half-cell gaps. The shared Paint changes to STROKE after the second square, so
 * the order of the calls decides which squares are filled.
 */
package com.welnoTro.wynud7.sudoku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public final class fast extends View {
  private Paint paint;
  /**
   * Overwritten from the height in every onDraw, so a value given to setCellSizePixels is lost on
   * the next draw.
   */
  private float cellSizePixels;
  /**
   * Starts true and is only exposed through getFirst and setFirst; nothing in drawing uses it.
   */
  private boolean first = true;

  public fast(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    Paint paint = new Paint();
    paint.setColor(Color.parseColor("#ef0d9b"));
    this.paint = paint;
  }

  private final void drawFast(Canvas canvas) {
    this.paint.setStrokeWidth(2.0F);
    // Needed at each draw because the previous draw ends with the paint in STROKE.
    this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
    float cell = this.cellSizePixels;
    double left = (double)(cell * 0.5F);
    double top = (double)(cell * 0.5F);
    double right = (double)(cell * 1.5F);
    double bottom = (double)(cell * 1.5F);
    // For a 50-pixel view the cell is 10, so this first square spans 5..15 on both axes and the
    // next one spans 20..30 across.
    canvas.drawRect((float)left, (float)top, (float)right, (float)bottom, this.paint);
    cell = this.cellSizePixels;
    top = (double)(cell * 0.5F);
    canvas.drawRect((float)2 * cell, (float)top, (float)3 * cell, (float)(cell * 1.5F), this.paint);
    // Every square after this point is outlined, starting with the top-right one at 3.5 to 4.5
    // cells across.
    this.paint.setStyle(Paint.Style.STROKE);
    cell = this.cellSizePixels;
    left = (double)(cell * 3.5F);
    top = (double)(cell * 0.5F);
    right = (double)(cell * 4.5F);
    bottom = (double)(cell * 1.5F);
    canvas.drawRect((float)left, (float)top, (float)right, (float)bottom, this.paint);
    cell = this.cellSizePixels;
    left = (double)(cell * 0.5F);
    canvas.drawRect((float)left, (float)2 * cell, (float)(cell * 1.5F), (float)3 * cell, this.paint);
    cell = this.cellSizePixels;
    canvas.drawRect((float)2 * cell, (float)2 * cell, (float)3 * cell, (float)3 * cell, this.paint);
    cell = this.cellSizePixels;
    left = (double)(cell * 3.5F);
    canvas.drawRect((float)left, (float)2 * cell, (float)(cell * 4.5F), (float)3 * cell, this.paint);
    cell = this.cellSizePixels;
    left = (double)(cell * 0.5F);
    top = (double)(cell * 3.5F);
    right = (double)(cell * 1.5F);
    bottom = (double)(cell * 4.5F);
    canvas.drawRect((float)left, (float)top, (float)right, (float)bottom, this.paint);
    cell = this.cellSizePixels;
    top = (double)(cell * 3.5F);
    canvas.drawRect((float)2 * cell, (float)top, (float)3 * cell, (float)(cell * 4.5F), this.paint);
    cell = this.cellSizePixels;
    left = (double)(cell * 3.5F);
    top = (double)(cell * 3.5F);
    right = (double)(cell * 4.5F);
    bottom = (double)(cell * 4.5F);
    canvas.drawRect((float)left, (float)top, (float)right, (float)bottom, this.paint);
  }

  // the view is divided into a 5x5 grid of cells
  private final void updateMeasurements(int height) {
    this.cellSizePixels = (float)height / 5;
  }

  public final float getCellSizePixels() {
    return this.cellSizePixels;
  }

  public final boolean getFirst() {
    return this.first;
  }

  public final Paint getPaint() {
    return this.paint;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    this.updateMeasurements(this.getHeight());
    this.drawFast(canvas);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Both sides take the smaller measured side, e.g. 90x60 becomes 60x60, so the grid based on
    // height stays inside the width.
    int size = Math.min(this.getMeasuredWidth(), this.getMeasuredHeight());
    this.setMeasuredDimension(size, size);
  }

  public final void setCellSizePixels(float cellSizePixels) {
    this.cellSizePixels = cellSizePixels;
  }

  public final void setFirst(boolean first) {
    this.first = first;
  }

  public final void setPaint(Paint paint) {
    this.paint = paint;
  }
}
