/*
 * Draws a filled dot of radius 4, a ring of radius 8 and eight short teeth around the centre of a
 * square custom view. onMeasure makes the view square, and onDraw stores the width in
 * cellSizePixels before calling drawSettings, which does not read it. Each tooth shape is drawn
 * once upright and once with the canvas turned 45 degrees about the centre, so four rectangles
 * give eight teeth.
 */
package com.welnoTro.wynud7.sudoku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public final class settings extends View {
    private Paint paint;
    private float cellSizePixels;

    private void drawSettings(Canvas canvas) {
        int measuredWidth = getWidth();
        int measuredHeight = getHeight();
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // A stroke width of 2 makes the dot and ring outlines reach 1 px either side of their
        // radius. It stays set for the teeth.
        this.paint.setStrokeWidth((float)2);
        canvas.drawCircle((float) (measuredWidth / 2), (float) (measuredHeight / 2), (float) 4, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle((float) (measuredWidth / 2), (float) (measuredHeight / 2), (float) 8, this.paint);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The top tooth is 3 px wide, centred across the width, and runs from the top edge down 6
        // px. For a 40 px view that is x 18.5 to 21.5.
        canvas.drawRect((float) (measuredWidth / 2 - 1.5), 0, (float) ((measuredWidth / 2) + 1.5), (float) 6, this.paint);
        // The save and restore around each rotation keep the 45 degree turn from carrying into the
        // next upright tooth.
        canvas.save();
        canvas.rotate(45, (float) (measuredWidth / 2), (float) (measuredHeight / 2));
        canvas.drawRect((float) (measuredWidth / 2 - 1.5), 0, (float) ((measuredWidth / 2) + 1.5), (float) 6, this.paint);
        canvas.restore();
        // The side teeth are 6 px square, with the right one touching the right edge at
        // mid-height. Its rotated copy lands between the right and bottom teeth.
        canvas.drawRect((float) (measuredWidth - 6), (float) (measuredHeight / 2 - 3), (float) (measuredWidth), (float) (measuredHeight / 2 + 3), this.paint);
        canvas.save();
        canvas.rotate(45, (float) (measuredWidth / 2), (float) (measuredHeight / 2));
        canvas.drawRect((float) (measuredWidth - 6), (float) (measuredHeight / 2 - 3), (float) (measuredWidth), (float) (measuredHeight / 2 + 3), this.paint);
        canvas.restore();
        // The bottom tooth mirrors the top one against the bottom edge.
        canvas.drawRect((float) (measuredWidth / 2 - 1.5), (float) (measuredHeight - 6), (float) (measuredWidth / 2 + 1.5), (float) (measuredHeight), this.paint);
        canvas.save();
        canvas.rotate(45, (float) (measuredWidth / 2), (float) (measuredHeight / 2));
        canvas.drawRect((float) (measuredWidth / 2 - 1.5), (float) (measuredHeight - 6), (float) (measuredWidth / 2 + 1.5), (float) (measuredHeight), this.paint);
        canvas.restore();
        // The left tooth is 6 px square at mid-height, and with its rotated copy it completes the
        // eight.
        canvas.drawRect((float) 0, (float) (measuredHeight / 2 - 3), (float) 6, (float) (measuredHeight / 2 + 3), this.paint);
        canvas.save();
        canvas.rotate(45, (float) (measuredWidth / 2), (float) (measuredHeight / 2));
        canvas.drawRect((float) 0, (float) (measuredHeight / 2 - 3), (float) 6, (float) (measuredHeight / 2 + 3), this.paint);
        canvas.restore();
    }

    private void updateMeasurements(int size) {
        this.cellSizePixels = size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateMeasurements(getWidth());
        drawSettings(canvas);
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

    public settings(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#ef0d9b"));
        this.paint = paint;

    }
}
