/*
 * Draws a solid 3x3 grid of squares in a square view, each square one fifth of the view's height,
 * with half-cell gaps between squares and at the margins. onMeasure trims the view to the smaller
 * measured side, onDraw refreshes cellSizePixels from the height, and drawClassic lays out all
 * nine squares from that value.
 */
package com.welnoTro.wynud7.sudoku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public final class classic extends View {
   private float cellSizePixels;
   private Paint paint;
   private boolean first;

   public classic(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      Paint newPaint = new Paint();
      newPaint.setColor(Color.parseColor("#ef0d9b"));
      this.paint = newPaint;
      this.first = true;
   }

   // 3x3 grid of filled squares
   private final void drawClassic(Canvas canvas) {
      this.paint.setStrokeWidth(2.0F);
      // FILL_AND_STROKE fills each square and also adds the 2 px stroke around it, so each square
      // grows by 1 px on every side; with a 40 px cell the top-left square covers 19 to 61.
      this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
      // Half-cell offsets use the double copy and whole-cell offsets use the float copy; both hold
      // the same value, so every square comes out one cell wide.
      double cell = (double)this.cellSizePixels;
      canvas.drawRect((float)(cell * 0.5), (float)(cell * 0.5), (float)(cell * 1.5), (float)(cell * 1.5), this.paint);
      float cellSize = this.cellSizePixels;
      canvas.drawRect(2 * cellSize, (float)(cell * 0.5), 3 * cellSize, (float)(cell * 1.5), this.paint);
      canvas.drawRect((float)(cell * 3.5), (float)(cell * 0.5), (float)(cell * 4.5), (float)(cell * 1.5), this.paint);
      canvas.drawRect((float)(cell * 0.5), 2 * cellSize, (float)(cell * 1.5), 3 * cellSize, this.paint);
      canvas.drawRect(2 * cellSize, 2 * cellSize, 3 * cellSize, 3 * cellSize, this.paint);
      canvas.drawRect((float)(cell * 3.5), 2 * cellSize, (float)(cell * 4.5), 3 * cellSize, this.paint);
      canvas.drawRect((float)(cell * 0.5), (float)(cell * 3.5), (float)(cell * 1.5), (float)(cell * 4.5), this.paint);
      canvas.drawRect(2 * cellSize, (float)(cell * 3.5), 3 * cellSize, (float)(cell * 4.5), this.paint);
      canvas.drawRect((float)(cell * 3.5), (float)(cell * 3.5), (float)(cell * 4.5), (float)(cell * 4.5), this.paint);
   }

   private final void updateMeasurements(int size) {
      this.cellSizePixels = (float)size / (float)5;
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
      // The height, not the width, sets the cell size; onMeasure asks for a square of the smaller
      // side, so a 300x200 space gives a 200x200 request and 40 px cells.
      this.updateMeasurements(this.getHeight());
      this.drawClassic(canvas);
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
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
