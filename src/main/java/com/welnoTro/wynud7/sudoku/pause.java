/*
 * Draws two vertical bars in a square custom view and reports presses to one registered listener.
 * onMeasure makes the view square, and onDraw stores the width in cellSizePixels and draws the
 * bars. onTouchEvent forwards each press through handleTouchEvent to the listener's
 * onPauseTouched.
 */
package com.welnoTro.wynud7.sudoku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public final class pause extends View {
    private Paint paint;
    private float cellSizePixels;
    private boolean odd;
    /**
     * Only one listener is held, and registerListener replaces it. While it is null, presses are
     * consumed and no callback is made.
     */
    private OnTouchListener listener;

    public interface OnTouchListener {
        void onPauseTouched();

    }

    private void drawPause(Canvas canvas) {
        int measuredHeight = getHeight();
        this.paint.setStyle(Paint.Style.FILL);
        // The bars sit at fixed x positions, 1 to 3 px and 7 to 9 px, whatever the width, and run
        // the full height.
        canvas.drawRect((float) (1), (float) (0), (float) (3), (float) (measuredHeight), this.paint);
        canvas.drawRect((float) (7), (float) (0), (float) (9), (float) (measuredHeight), this.paint);
    }

    private void updateMeasurements(int size) {
        this.cellSizePixels = size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateMeasurements(getWidth());
        drawPause(canvas);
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

    public final boolean getOdd() {
        return this.odd;
    }

    public final void setOdd(boolean odd) {
        this.odd = odd;
    }

    public final Paint getPaint() {
        return this.paint;
    }

    public final void setPaint(Paint paint) {
        this.paint = paint;
    }

    public pause(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#0c1824"));
        this.paint = paint;
        this.odd = true;
    }

    public final void registerListener(OnTouchListener onTouchListener) {
        this.listener = onTouchListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning true on ACTION_DOWN makes the view receive the rest of that gesture. Every
        // other action returns false and does nothing, so one press gives one callback.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                handleTouchEvent(motionEvent.getX(), motionEvent.getY());
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * A press anywhere in the view triggers the callback, whatever x and y are.
     */
    public final void handleTouchEvent(float x, float y) {
        OnTouchListener onTouchListener = this.listener;
        if (onTouchListener != null) {
            onTouchListener.onPauseTouched();
        }
    }
}
