/*
 * Draws a ringed dot with a small filled triangle below it in a square custom view. onMeasure
 * makes the view square. onDraw sets cellSizePixels to a fifth of the height, and drawToughest
 * places the ring and dot from that value, while the triangle uses fixed offsets from the bottom
 * edge.
 */
package com.welnoTro.wynud7.sudoku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public final class toughest extends View {
    private Paint paint;
    private Paint dotPaint;
    private float cellSizePixels;
    private boolean first;

    private void drawToughest(Canvas canvas) {
        int measuredWidth = getWidth();
        int measuredHeight = getHeight();
        this.paint.setStrokeWidth((float) 2);
        this.paint.setStyle(Paint.Style.STROKE);
        // The ring uses paint and the dot uses dotPaint, so the dot's colour can be changed apart
        // from the ring. Both start with the same colour.
        canvas.drawCircle((float) (this.cellSizePixels * 2.5), (float) (this.cellSizePixels * 1.5), (float) 14, this.paint);
        this.dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // With a 100 px view cellSizePixels is 20, so the ring and dot are centred at (50, 30),
        // which is 2.5 cells across and 1.5 cells down. The ring has a radius of 14 and the dot
        // 12.
        canvas.drawCircle((float) (this.cellSizePixels * 2.5), (float) (this.cellSizePixels * 1.5), (float) 12, this.dotPaint);
        Path path1 = new Path();
        // The triangle's apex is 30 px above the bottom, and its base is 10 px above the bottom
        // and 20 px wide. For a 100 px view the points are (50,70), (40,90), (60,90).
        path1.moveTo((float) measuredWidth / 2, (float) (measuredHeight - 20 - 10));
        path1.lineTo((float) (measuredWidth / 2 - 10), (float) (measuredHeight - 20 + 10));
        path1.lineTo((float) (measuredWidth / 2 + 10), (float) (measuredHeight - 20 + 10));
        path1.close();
        // The style is switched to fill after the ring, so the next draw's ring relies on the
        // STROKE set at the top of this method.
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawPath(path1, this.paint);
    }

    private void updateMeasurements(int size) {
        // Float division keeps fractions, so a 98 px height gives 19.6, not 19.
        this.cellSizePixels = (float) size / 5;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This must run before drawToughest, which reads cellSizePixels, and it overwrites any value
        // given to setCellSizePixels. It uses the height, where the other icons use the width.
        updateMeasurements(getHeight());
        drawToughest(canvas);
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

    public final boolean getFirst() {
        return this.first;
    }

    public final void setFirst(boolean first) {
        this.first = first;
    }

    public final Paint getPaint() {
        return this.paint;
    }

    public final void setPaint(Paint paint) {
        this.paint = paint;
    }

    public final Paint getDotPaint() {
        return this.dotPaint;
    }

    public final void setDotPaint(Paint dotPaint) {
        this.dotPaint = dotPaint;
    }

    public toughest(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#ef0d9b"));
        this.paint = paint;
        Paint dotPaint = new Paint();
        dotPaint.setColor(Color.parseColor("#ef0d9b"));
        this.dotPaint = dotPaint;
        this.first = true;
    }
}
