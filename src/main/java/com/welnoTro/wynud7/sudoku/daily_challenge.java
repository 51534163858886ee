/*
 * Custom view that draws one fixed figure in a single colour: an outlined square, two small
 * rectangles, a filled dot and a filled five-pointed star. onMeasure makes the view square. onDraw
 * then sets the cell size to one fifth of the height and calls drawDailyChallenge. That method
 * places the rectangles and the dot in cell units, but sizes the star from the shorter side of the
 * view. The shared paint changes style partway through each draw, so the order of the drawing
 * steps decides which shapes are outlined and which are filled.
 */
package com.welnoTro.wynud7.sudoku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public final class daily_challenge extends View {
  /**
   * Shared by the rectangles and the star. drawDailyChallenge sets it to STROKE at the start and
   * to FILL_AND_STROKE before the star, so it stays in fill style between draws.
   */
  private Paint paint;
  private Paint dotPaint;
  /**
   * Recomputed from the height at every onDraw, so a value given to setCellSizePixels lasts only
   * until the next draw.
   */
  private float cellSizePixels;
  /**
   * Starts true and is only stored and returned by its getter and setter; no drawing step reads
   * it.
   */
  private boolean first;

  public daily_challenge(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    Paint paint = new Paint();
    paint.setColor(Color.parseColor("#ef0d9b"));
    this.paint = paint;
    Paint dotPaint = new Paint();
    dotPaint.setColor(Color.parseColor("#ef0d9b"));
    this.dotPaint = dotPaint;
    this.first = true;
  }

  private final void drawDailyChallenge(Canvas canvas) {
    int width = getWidth();
    paint.setStrokeWidth(2.0F);
    paint.setStyle(Paint.Style.STROKE);
    float cell = this.cellSizePixels;
    double left = (double)(cell * 0.5F);
    double top = (double)(cell * 0.5F);
    double right = (double)(cell * 4.5F);
    double bottom = (double)(cell * 4.5F);
    // With a 200-pixel view the cell is 40, so this outline runs from 20 to 180 on both axes.
    canvas.drawRect((float)left, (float)top, (float)right, (float)bottom, paint);
    cell = this.cellSizePixels;
    top = (double)(cell * 0.5F);
    right = (double)(cell * 0.5F);
    bottom = (double)(cell * 1.5F);
    canvas.drawRect(cell, (float)top, (float)right, (float)bottom, paint);
    cell = this.cellSizePixels;
    left = (double)(cell * 3.5F);
    top = (double)(cell * 0.5F);
    right = (double)(cell * 4.0F);
    bottom = (double)(cell * 1.5F);
    // Spans 3.5 to 4 cells across and 0.5 to 1.5 cells down, which is 140..160 by 20..60 in a
    // 200-pixel view.
    canvas.drawRect((float)left, (float)top, (float)right, (float)bottom, paint);
    this.dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    cell = this.cellSizePixels;
    double centerX = (double)(cell * 2.5F);
    double centerY = (double)(cell * 2.5F);
    // The radius is a fixed 18 pixels and does not scale with the cell; the centre at 2.5 cells is
    // the middle of the grid.
    canvas.drawCircle((float)centerX, (float)centerY, 18.0F, this.dotPaint);
    // star centred horizontally in the view
    // Half of the shorter side sets the star size, so it always fits inside the view; a 200x200
    // view gives 100 and a star left edge of 0.
    float halfSize = (float)Math.min(getWidth(), getHeight()) / 2;
    float starLeft = (float)width / 2 - halfSize;
    Path path = new Path();
    // The same value serves as the horizontal offset of the first point and as the y of the top
    // point.
    float starTop = 0.5F * halfSize;
    float startX = starLeft + starTop;
    float startY = 0.84F * halfSize;
    // For a 200-pixel square view the points are (50,84), (150,84), (68,145), (100,50) and
    // (132,145), and the path then returns to (50,84).
    path.moveTo(startX, startY);
    path.lineTo(1.5F * halfSize + starLeft, startY);
    float starBottom = 1.45F * halfSize;
    path.lineTo(0.68F * halfSize + starLeft, starBottom);
    path.lineTo(1.0F * halfSize + starLeft, starTop);
    path.lineTo(starLeft + halfSize * 1.32F, starBottom);
    path.lineTo(startX, startY);
    path.close();
    // Set only after the rectangles are drawn, so only the star is filled; the next draw switches
    // back to STROKE at its start.
    this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
    canvas.drawPath(path, paint);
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

  public final Paint getDotPaint() {
    return this.dotPaint;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    this.updateMeasurements(this.getHeight());
    this.drawDailyChallenge(canvas);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Both sides take the smaller measured side, e.g. 300x200 becomes 200x200, so the cell grid
    // and the star share one square.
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

  public final void setDotPaint(Paint dotPaint) {
    this.dotPaint = dotPaint;
  }
}
