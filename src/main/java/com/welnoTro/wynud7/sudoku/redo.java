/*
 * Draws a circular arrow in a square custom view: an open arc three quarters of the way round the
 * centre, with a two-stroke head at the right edge. onMeasure makes the view square, and onDraw
 * stores the width in cellSizePixels before calling drawRedo, which does not read it.
 */
package com.welnoTro.wynud7.sudoku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public final class redo extends View {
    private Paint paint;
    private float cellSizePixels;

    private void drawRedo(Canvas canvas) {
        int radius;
        int measuredWidth = getWidth();
        int measuredHeight = getHeight();
        // The radius is half the height when the view is wider than it is tall, and otherwise half
        // of the width minus 10. A 60 by 60 view gives (60 - 10) / 2 = 25, leaving 5 px on each
        // side for the head.
        if (measuredWidth > measuredHeight) {
            radius = measuredHeight / 2;
        } else {
            radius = (measuredWidth - 10) / 2;
        }
        this.paint.setStyle(Paint.Style.FILL);
        RectF rectf1 = new RectF();
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(4);
        rectf1.set((float) (measuredWidth / 2 - radius), (float) (measuredHeight / 2 - radius), (float) (measuredWidth / 2 + radius), (float) (measuredHeight / 2 + radius));
        // Angles run clockwise from the 3 o'clock position, so starting at 90 and sweeping 270
        // goes from the bottom round to the right, leaving the lower-right quarter open.
        canvas.drawArc(rectf1, 90, 270, false, this.paint);
        // The head is two segments meeting 5 px from the right edge at mid-height. For a 60 px
        // view that point is the arc's end. One segment comes from 15 px in and 5 px up, and the
        // other goes to the edge 10 px up.
        Point end1 = new Point(measuredWidth - 15, measuredHeight / 2 - 5);
        Point end2 = new Point(measuredWidth - 5, measuredHeight / 2);
        Path path = new Path();
        path.moveTo(end1.x, end1.y);
        path.lineTo(end2.x, end2.y);
        canvas.drawPath(path, this.paint);
        Point end3 = new Point(measuredWidth, measuredHeight / 2 - 10);
        Path path2 = new Path();
        path2.moveTo(end2.x, end2.y);
        path2.lineTo(end3.x, end3.y);
        canvas.drawPath(path2, this.paint);
    }

    private void updateMeasurements(int size) {
        this.cellSizePixels = size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateMeasurements(getWidth());
        drawRedo(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int dim = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(dim, dim);
    }

    public final float getCellSizePixels() {
        return this.cellSizePixels;
    }

    public final void setCellSizePixels(float cellSizePixels) {
        this.cellSizePixels = cellSizePixels;
    }

    public final Paint getPaint() {
        return this.paint;
    }

    public final void setPaint(Paint paint) {
        this.paint = paint;
    }

    public redo(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#ef0d9b"));
        this.paint = paint;
    }
}
