/*
 * Draws an icon in a square custom view: a filled vertical bar centred across the width, ending in
 * an outlined notched tip along the bottom 20 px. onMeasure makes the view square, and onDraw
 * stores the width in cellSizePixels before calling drawPaint, which does not read that field. The
 * Paint comes from the constructor or setPaint, and its style and stroke width are changed on each
 * draw.
 */
package com.welnoTro.wynud7.sudoku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

public final class paint extends View {
    private Paint paint;
    private float cellSizePixels;

    private void drawPaint(Canvas canvas) {
        int measuredWidth = getWidth();
        int measuredHeight = getHeight();
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setStrokeWidth((float)4);
        // For a 60 px view the bar spans x 22 to 38 and y 0 to 40, stopping 20 px above the bottom
        // so the tip fills the rest.
        canvas.drawRect((float) (measuredWidth / 2 - 8), (float) (0), (float) (measuredWidth / 2 + 8), (float) (measuredHeight - 20), this.paint);
        // The stroke width of 4 set above still applies to the tip outline.
        this.paint.setStyle(Paint.Style.STROKE);
        Point end1 = new Point(measuredWidth / 2 - 8, measuredHeight - 20);
        // The tip is four separate segments: down the bar's left side to the bottom, up to the
        // centre 10 px above the bottom, down to the right corner and back up. For a 60 px view
        // the points are (22,40), (22,60), (30,50), (38,60), (38,40).
        Point end2 = new Point(measuredWidth / 2 - 8, measuredHeight);
        Path path = new Path();
        path.moveTo(end1.x, end1.y);
        path.lineTo(end2.x, end2.y);
        canvas.drawPath(path, this.paint);
        Point end3 = new Point(measuredWidth / 2, measuredHeight - 10);
        Path path2 = new Path();
        path2.moveTo(end2.x, end2.y);
        path2.lineTo(end3.x, end3.y);
        canvas.drawPath(path2, this.paint);
        Point end4 = new Point(measuredWidth / 2 + 8, measuredHeight);
        Path path3 = new Path();
        path3.moveTo(end3.x, end3.y);
        path3.lineTo(end4.x, end4.y);
        canvas.drawPath(path3, this.paint);
        Point end5 = new Point(measuredWidth / 2 + 8, measuredHeight - 20);
        Path path4 = new Path();
        path4.moveTo(end4.x, end4.y);
        path4.lineTo(end5.x, end5.y);
        canvas.drawPath(path4, this.paint);
    }

    private void updateMeasurements(int size) {
        this.cellSizePixels = size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateMeasurements(getWidth());
        drawPaint(canvas);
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

    public paint(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#ef0d9b"));
        this.paint = paint;
    }
}
