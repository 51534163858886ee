package com.welnoTro.wynud7.sudoku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a 3x3 block of one-cell squares on a 5x5 grid, with the first six filled and the other
 * three outlined.
 */
public class medium extends View {
  private Paint paint;
  private float cellSizePixels;
  private final int filled;

  public medium(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 6);
  }

  medium(Context context, AttributeSet attributeSet, int filled) {
    super(context, attributeSet);
    this.filled = filled;
    Paint paint1 = new Paint();
    paint1.setColor(Color.parseColor("#ef0d9b"));
    this.paint = paint1;
  }

  // Squares are one cell wide with half-cell gaps, row by row.
  private final void drawSquares(Canvas canvas) {
    float cell = this.cellSizePixels;
    this.paint.setStrokeWidth(2.0F);
    for (int i = 0; i < 9; i++) {
      this.paint.setStyle(i < this.filled ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
      float left = cell * (0.5F + 1.5F * (i % 3));
      float top = cell * (0.5F + 1.5F * (i / 3));
      canvas.drawRect(left, top, left + cell, top + cell, this.paint);
    }
  }

  // the view is divided into a 5x5 grid of cells
  private final void updateMeasurements(int height) {
    this.cellSizePixels = (float)height / 5;
  }

  public final Paint getPaint() {
    return this.paint;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    this.updateMeasurements(this.getHeight());
    this.drawSquares(canvas);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int size = Math.min(this.getMeasuredWidth(), this.getMeasuredHeight());
    this.setMeasuredDimension(size, size);
  }
}
