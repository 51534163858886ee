/*
 * Draws a circular arrow in a square custom view, the mirror of the redo icon: a three-quarter arc
 * with a two-stroke head at the left edge. onMeasure makes the view square, and onDraw stores the
 * width in cellSizePixels before calling drawUndo, which does not read it. redraw lets callers ask
 * for a new draw.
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

public final class undo extends View {
    private Paint paint;
    private float cellSizePixels;

    private void drawUndo(Canvas canvas) {
        int radius;
        int measuredWidth = getWidth();
        int measuredHeight = getHeight();
        // A 60 by 60 view is not wider than it is tall, so radius = (60 - 10) / 2 = 25. The arc
        // then spans x 5 to 55, leaving the left 5 px for the head.
        if (measuredWidth > measuredHeight) {
            radius = measuredHeight / 2;
        } else {
            radius = (measuredWidth - 10) / 2;
        }
        this.paint.setStrokeWidth((float) 4);
        RectF rectf1 = new RectF();
        this.paint.setStyle(Paint.Style.STROKE);
        rectf1.set((float) (measuredWidth / 2 - radius), (float) (measuredHeight / 2 - radius), (float) (measuredWidth / 2 + radius), (float) (measuredHeight / 2 + radius));
        // Starting at 180, the left point, and sweeping 270 clockwise ends at the bottom. The
        // lower-left quarter stays open, and the head sits at the arc's start.
        canvas.drawArc(rectf1, 180, 270, false, this.paint);
        // The head joins (0, mid minus 10) to (5, mid) and on to (15, mid minus 5). For a 60 px
        // view the middle point is the arc's left end.
        Point end1 = new Point(0, measuredHeight / 2 - 10);
        Point end2 = new Point(5, measuredHeight / 2);
        Path path1 = new Path();
        path1.moveTo(end1.x, end1.y);
        path1.lineTo(end2.x, end2.y);
        canvas.drawPath(path1, this.paint);
        Point end3 = new Point(15, measuredHeight / 2 - 5);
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
        drawUndo(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int dim = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(dim, dim);
    }

    /**
     * invalidate only schedules onDraw, so a Paint changed through setPaint shows on a later
     * frame, not during this call.
     */
    public final void redraw() {
        invalidate();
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

    public undo(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#ef0d9b"));
        this.paint = paint;
    }
}
