/*
 * Draws a crossed-out banner with "AD" inside, laid out on a 5x5 grid of cells in a square view.
 * Each draw recomputes the cell size from the height and then draws, so the picture follows the
 * view's size.
 */
package com.welnoTro.wynud7.sudoku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Draws "no ads" on a 5x5 grid: an ad banner crossed out. */
public final class no_ad extends View {
  private Paint paint;
  private float cellSizePixels;

  public no_ad(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    Paint paint1 = new Paint();
    paint1.setColor(Color.parseColor("#ef0d9b"));
    this.paint = paint1;
  }

  // Drawn in cell units: the canvas is scaled by the cell size.
  private final void drawNoAd(Canvas canvas) {
    canvas.save();
    // Shapes are given in cell units from here on, so a stroke width of 0.2 is a fifth of a cell.
    canvas.scale(this.cellSizePixels, this.cellSizePixels);
    this.paint.setStrokeWidth(0.2F);
    this.paint.setStyle(Paint.Style.STROKE);
    // A banner 4 cells wide and 2 cells high, centred in the grid.
    canvas.drawRect(0.5F, 1.5F, 4.5F, 3.5F, this.paint);
    canvas.drawLine(0.5F, 4.5F, 4.5F, 0.5F, this.paint);
    canvas.restore();
    // The canvas is restored before the text, so the text's position and size are in pixels, not
    // cells.
    this.paint.setStyle(Paint.Style.FILL);
    this.paint.setTextSize(this.cellSizePixels * 1.2F);
    canvas.drawText("AD", this.cellSizePixels * 1.6F, this.cellSizePixels * 2.9F, this.paint);
  }

  private final void updateMeasurements(int height) {
    // A 250 px high view gives 50 px cells.
    this.cellSizePixels = (float)height / 5;
  }

  /**
   * This is the Paint the view draws with, so changing its colour recolours the next draw.
   */
  public final Paint getPaint() {
    return this.paint;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    this.updateMeasurements(this.getHeight());
    this.drawNoAd(canvas);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int size = Math.min(this.getMeasuredWidth(), this.getMeasuredHeight());
    this.setMeasuredDimension(size, size);
  }
}
