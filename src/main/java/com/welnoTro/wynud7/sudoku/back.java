/*
 * Draws a back-arrow chevron: two 4 px strokes that meet at the view's centre and spread toward
 * its right side. Both strokes are the same vertical segment, from top-centre down to the centre,
 * turned about the centre by canvas rotation. onMeasure makes the view a square of the smaller
 * measured side.
 */
package com.welnoTro.wynud7.sudoku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public final class back extends View {
   private float cellSizePixels;
   private Paint paint;

   public back(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      Paint newPaint = new Paint();
      newPaint.setColor(Color.parseColor("#ef0d9b"));
      this.paint = newPaint;
   }

   private final void drawBack(Canvas canvas) {
      int width = this.getWidth();
      int height = this.getHeight();
      canvas.save();
      float centerX = (float)(width / 2);
      float centerY = (float)(height / 2);
      // A positive angle rotates clockwise on an Android canvas, so on a 100x100 view the top end
      // (50,0) lands near (85,15), giving the upper-right arm.
      canvas.rotate(45.0F, centerX, centerY);
      this.paint.setStyle(Paint.Style.STROKE);
      this.paint.setStrokeWidth(4.0F);
      float top = (float)0;
      canvas.drawLine(centerX, top, centerX, centerY, this.paint);
      // Restoring before the next rotate keeps the two rotations independent; without it the
      // second arm would be turned by 45 plus 135 degrees and point straight down.
      canvas.restore();
      canvas.save();
      canvas.rotate(135.0F, centerX, centerY);
      this.paint.setStyle(Paint.Style.STROKE);
      canvas.drawLine(centerX, top, centerX, centerY, this.paint);
      canvas.restore();
   }

   private final void updateMeasurements(int size) {
      this.cellSizePixels = (float)size;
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
      this.drawBack(canvas);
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

   public final void setPaint(Paint paint) {
      this.paint = paint;
   }
}
