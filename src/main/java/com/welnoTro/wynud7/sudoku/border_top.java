/*
 * Paints a row of seven leaf clusters hanging from the top edge of a square view. drawLeaves
 * places each cluster's centre at an eighth of the width, drawleaf builds three closed lobes per
 * cluster, and addCurve supplies each bowed side as a cubic curve. Leaf size comes from the fixed
 * height h and hard-coded pixel offsets, not from the view size. textPaint and first are stored
 * but not read while drawing, and neither is cellSizePixels.
 */
package com.welnoTro.wynud7.sudoku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public final class border_top extends View {
   private float cellSizePixels;
   private int h;
   private Paint paint;
   private Paint textPaint;
   private boolean first;

   public border_top(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      this.h = 60;
      Paint leafPaint = new Paint();
      leafPaint.setStyle(Paint.Style.FILL);
      leafPaint.setColor(Color.parseColor("#dd2c00"));
      this.paint = leafPaint;
      Paint newTextPaint = new Paint();
      newTextPaint.setStyle(Paint.Style.FILL);
      newTextPaint.setColor(Color.parseColor("#dc082e"));
      this.textPaint = newTextPaint;
      this.first = true;
   }

   private final void drawLeaves(Canvas canvas) {
      int width = this.getWidth();
      // Multiplying before dividing (width * 3 / 8) limits integer truncation; at width 800 the
      // centres are 100, 200 ... 700. Each cluster spans x-20 to x+30, so clusters touch at width
      // 400 and overlap below it.
      this.drawleaf(canvas, width / 8);
      this.drawleaf(canvas, width / 4);
      this.drawleaf(canvas, width * 3 / 8);
      this.drawleaf(canvas, width / 2);
      this.drawleaf(canvas, width * 5 / 8);
      this.drawleaf(canvas, width * 6 / 8);
      this.drawleaf(canvas, width * 7 / 8);
   }

   private final void updateMeasurements(int size) {
      this.cellSizePixels = (float)size / (float)5;
   }

   /**
    * The first control point of cubicTo is the start point itself, and the second is pushed
    * curveRadius pixels off the segment's midpoint at a right angle, with the sign of curveRadius
    * choosing the side. From (90,0) to (70,60) with -50, the midpoint is (80,30), the angle is
    * about 108.4 degrees, and the control point lands near (32.6,14.2).
    */
   public final void addCurve(Canvas canvas, int startX, int startY, int endX, int endY, int curveRadius, Path path, boolean continuePath) {
      int midX = (endX - startX) / 2 + startX;
      int midY = (endY - startY) / 2 + startY;
      float fromX = (float)startX;
      float fromY = (float)startY;
      // the control point sits curveRadius away from the midpoint, perpendicular to the line
      double angle = Math.atan2((double)((float)midY - fromY), (double)((float)midX - fromX)) * (180 / Math.PI);
      double radians = Math.toRadians(angle - (double)90);
      float controlX = (float)((double)midX + Math.cos(radians) * (double)curveRadius);
      float controlY = (float)((double)midY + (double)curveRadius * Math.sin(radians));
      // A continuing call must pass the previous curve's end as its start, because cubicTo draws
      // from the path's current point and startX/startY then only shape the control points.
      if (!continuePath) {
         path.moveTo(fromX, fromY);
      }

      path.cubicTo(fromX, fromY, controlX, controlY, (float)endX, (float)endY);
   }

   public final void drawleaf(Canvas canvas, int x) {
      Path leftPath = new Path();
      int leftX = x - 20;
      this.addCurve(canvas, x - 10, 0, leftX, this.h, -50, leftPath, false);
      this.addCurve(canvas, leftX, this.h, x, 0, 25, leftPath, true);
      // close adds a straight edge back to the lobe's starting point, so each lobe fills as one
      // shape; the middle lobe ends at (x+10,10), not at the top edge.
      leftPath.close();
      canvas.drawPath(leftPath, this.paint);
      Path middlePath = new Path();
      this.addCurve(canvas, x, 0, x, this.h, -35, middlePath, false);
      int rightStartX = x + 10;
      this.addCurve(canvas, x, this.h, rightStartX, 10, -25, middlePath, true);
      middlePath.close();
      canvas.drawPath(middlePath, this.paint);
      Path rightPath = new Path();
      int rightX = x + 20;
      this.addCurve(canvas, rightStartX, 0, rightX, this.h, 25, rightPath, false);
      this.addCurve(canvas, rightX, this.h, x + 30, 0, -25, rightPath, true);
      rightPath.close();
      canvas.drawPath(rightPath, this.paint);
   }

   public final float getCellSizePixels() {
      return this.cellSizePixels;
   }

   public final boolean getFirst() {
      return this.first;
   }

   public final int getH() {
      return this.h;
   }

   public final Paint getPaint() {
      return this.paint;
   }

   public final Paint getTextPaint() {
      return this.textPaint;
   }

   @Override
   protected void onDraw(Canvas canvas) {
      this.updateMeasurements(this.getHeight());
      this.drawLeaves(canvas);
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

   public final void setH(int h) {
      this.h = h;
   }

   public final void setPaint(Paint paint) {
      this.paint = paint;
   }

   public final void setTextPaint(Paint textPaint) {
      this.textPaint = textPaint;
   }
}
