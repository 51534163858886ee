/*
 * Draws an information badge: a circle outline sized to the view's shorter side, with an "i" near
 * its centre, all in one pink paint. onMeasure shrinks the view to a square of the smaller
 * measured side. Each onDraw stores the width in cellSizePixels before drawing, but the drawing
 * itself reads only getWidth and getHeight.
 */
package com.welnoTro.wynud7.sudoku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public final class about_specific extends View {
   private float cellSizePixels;
   private Paint paint;

   public about_specific(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      Paint newPaint = new Paint();
      newPaint.setColor(Color.parseColor("#ef0d9b"));
      this.paint = newPaint;
   }

   private final void drawAbout(Canvas canvas) {
      int width = this.getWidth();
      int height = this.getHeight();
      int radius;
      if (width > height) {
         radius = height / 2;
      } else {
         radius = width / 2;
      }

      // The 4 px stroke is centred on the outline, so pulling the radius in by 2 keeps its outer
      // edge inside the view; for 100x80 the radius 40 becomes 38, and the stroke reaches exactly
      // 40.
      radius = radius - 2;
      this.paint.setStyle(Paint.Style.STROKE);
      this.paint.setStrokeWidth(4.0F);
      float centerX = (float)(width / 2);
      int centerY = height / 2;
      canvas.drawCircle(centerX, (float)centerY, (float)radius, this.paint);
      this.paint.setStrokeWidth(2.0F);
      // The paint is shared and never reset, so the text is drawn with the 2 px stroke style, and
      // anti-aliasing stays on for the circle in every later frame.
      this.paint.setAntiAlias(true);
      canvas.drawText("i", centerX, (float)(centerY + 5), this.paint);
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
      this.drawAbout(canvas);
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
