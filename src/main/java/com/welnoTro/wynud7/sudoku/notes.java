/*
 * Draws an icon in a square custom view. onMeasure cuts the view to a square, and onDraw stores
 * the width in cellSizePixels, which drawNotes does not read. drawNotes then draws a tilted
 * outlined bar, a filled band, a level base line and a filled tip, all with one Paint. drawNotes
 * resets the style and stroke width before each shape, so any Paint given to setPaint has those
 * two settings changed on every draw.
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

public final class notes extends View {
    private Paint paint;
    private float cellSizePixels;
    private boolean odd;

    private void drawNotes(Canvas canvas) {
        int measuredWidth = getWidth();
        int measuredHeight = getHeight();
        // Each rotated group is wrapped in save and restore, so the 25 degree turn about the
        // centre does not pile up on the next group.
        canvas.save();
        canvas.rotate(25, (float)(measuredWidth / 2), (float)(measuredHeight / 2));
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float)4);
        // The outline runs from y 5 to height minus 8 and is 10 px wide around the centre. For a
        // 60 px view that is x 25 to 35, y 5 to 52.
        canvas.drawRect((float)(measuredWidth / 2 - 5), (float)(measuredHeight - measuredHeight + 5), (float)(measuredWidth / 2 + 5), (float)(measuredHeight - 8), this.paint);
        canvas.restore();
        canvas.save();
        canvas.rotate(25, (float)(measuredWidth / 2), (float)(measuredHeight / 2));
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The filled band shares the outline's top edge at y 5 and stops at a third of the height,
        // which is 20 for a 60 px view.
        canvas.drawRect((float)(measuredWidth / 2 - 5), (float)(measuredHeight / 2 - measuredHeight / 2 + 5), (float)(measuredWidth / 2 + 5), (float)(measuredHeight / 3), this.paint);
        canvas.restore();
        this.paint.setStyle(Paint.Style.STROKE);
        // This line is drawn outside any rotation, so it stays level along the bottom edge, from x
        // 12 to two pixels short of the right side.
        canvas.drawLine((float)12, (float)(measuredHeight - 2), (float)(measuredWidth - 2), (float)(measuredHeight - 2), this.paint);
        canvas.save();
        canvas.rotate(25, (float)(measuredWidth / 2), (float)(measuredHeight / 2));
        // The tip has corners 7 px each side of the centre at height minus 8 and a point 4 px
        // below the bottom edge, turned by the same rotation.
        Point p2 = new Point(measuredWidth / 2 - 7, measuredHeight - 8);
        Point p3 = new Point(measuredWidth / 2, measuredHeight + 4);
        Point p4 = new Point(measuredWidth / 2 + 7, measuredHeight - 8);
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.lineTo(p3.x, p3.y);
        path.lineTo(p4.x, p4.y);
        path.lineTo(p2.x, p2.y);
        path.lineTo(p3.x, p3.y);
        path.close();
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, this.paint);
        canvas.restore();
    }

    private void updateMeasurements(int size) {
        this.cellSizePixels = size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateMeasurements(getWidth());
        drawNotes(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A 120 by 80 measurement becomes 80 by 80.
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

    public notes(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#ef0d9b"));
        this.paint = paint;
        this.odd = true;
    }
}
