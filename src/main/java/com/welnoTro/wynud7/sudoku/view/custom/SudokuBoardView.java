/*
 * An activity hands the board its cells through updateCells or updateCellsForDailyCh, and the
 * current selection through updateSelectedCellUI, and each of these redraws. The flag and offset
 * setters only store a value, so their change shows after the next redraw(). onMeasure fixes the
 * cell size. onDraw uses that size for every shape, and onTouchEvent uses it to turn a touch back
 * into a row and column. Drawing goes in layers: highlights, the winning sweep, digits and notes,
 * then block lines and the border.
 */
package com.welnoTro.wynud7.sudoku.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welnoTro.wynud7.sudoku.PlayDailyChallenge;
import com.welnoTro.wynud7.sudoku.game.BlockSet;
import com.welnoTro.wynud7.sudoku.game.Cell;
import com.welnoTro.wynud7.sudoku.view.PlaySudokuActivity;

import java.util.List;

/**
 * The 9x9 board: givens, entries (wrong ones in red while mist is on), notes, the selected cell with
 * its row, column and block (h_area) and the cells of the same value (h_scell), and thick lines
 * between blocks, square or from blockSet. Paused, it shows the grid alone. A press on a cell is
 * passed to the registered listener as (row, col).
 */
public final class SudokuBoardView extends View {
    /**
     * Fills the row swept by the winning animation.
     */
    private final Paint paint = newPaint(Color.LTGRAY);
    private final Paint textPaint = newPaint(Color.BLACK);
    private final Paint noteTextPaint = newPaint(Color.DKGRAY);
    private final Paint startingCellTextPaint = newPaint(Color.BLACK);
    /**
     * Translucent grey, drawn as a disc behind each given digit.
     */
    private final Paint startingCellCirclePaint = newPaint(Color.argb(48, 128, 128, 128));
    private final Paint borderLinePaint = newPaint(Color.BLACK);
    private final Paint thickLinePaint = newPaint(Color.BLACK);
    private final Paint thinLinePaint = newPaint(Color.GRAY);
    private final Paint selectedCellPaint = newPaint(Color.parseColor("#6ead3a"));
    private final Paint conflictingCellPaint = newPaint(Color.parseColor("#efedef"));
    private final Paint similarCellPaint = newPaint(Color.parseColor("#c7e0ab"));
    private final Paint wrongTextPaint = newPaint(Color.RED);
    private int color_counter;
    private boolean bIrregular;
    private BlockSet blockSet = new BlockSet();
    private boolean mist = true;
    private boolean h_area = true;
    private boolean h_scell = true;
    private boolean pause;
    private boolean bAnimation;
    private int a_i;
    private boolean bDailyChallenge;
    private float cellSizePixels;
    /**
     * Inset in pixels of the selected cell's fill: 0 fills the whole cell, and half a cell leaves
     * nothing.
     */
    private float fOffset;
    private float bOffset;
    /**
     * -1 in either means no cell is selected, and onDraw then draws no highlight.
     */
    private int selectedRow = -1;
    private int selectedCol = -1;
    private int pastSelectedRow = -1;
    private int pastSelectedCol = -1;
    private boolean startAnimation;
    private boolean once_animation_done;
    private boolean bAnimRow;
    private boolean bAnimCol;
    private boolean bAnimBlock;
    private Cell bAnimCell;
    private int b_rowi;
    private int b_coli;
    private int b_blocki;
    private float circle_offset;
    private float circle_radius;
    /**
     * Read as cells in row-major order: the selected cell is looked up at index row * 9 + col, so
     * row 2, col 4 is index 22.
     */
    private List<Cell> cells;
    private PlaySudokuActivity playSudokuActivity;
    private PlayDailyChallenge playDailyChallenge;
    private OnTouchListener listener;

    /**
     * Called on finger down with the row and column under it.
     */
    public interface OnTouchListener {
        void onCellTouched(int row, int col);
    }

    public SudokuBoardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        thinLinePaint.setStrokeWidth(2F);
        thickLinePaint.setStrokeWidth(5F);
        borderLinePaint.setStrokeWidth(8F);
        borderLinePaint.setStyle(Paint.Style.STROKE);
        // Centred alignment lets each digit and note be drawn at its centre x.
        for (Paint p : new Paint[]{textPaint, noteTextPaint, startingCellTextPaint, wrongTextPaint})
            p.setTextAlign(Paint.Align.CENTER);
    }

    private static Paint newPaint(int color) {
        // Anti-aliasing smooths the edges of the text, circles and lines.
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        return p;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
        // A 900 px square gives 100 px cells, 40 px circles, 60 px digits and notes of about 28.6
        // px, so three notes fit across a cell.
        cellSizePixels = size / 9F;
        circle_radius = cellSizePixels * 0.4F;
        textPaint.setTextSize(cellSizePixels * 0.6F);
        startingCellTextPaint.setTextSize(cellSizePixels * 0.6F);
        wrongTextPaint.setTextSize(cellSizePixels * 0.6F);
        noteTextPaint.setTextSize(cellSizePixels / 3.5F);
    }

    // The block of a cell: 3x3 squares, or the irregular layout of blockSet.
    private int block(int row, int col) {
        // With 3x3 blocks, row 4, col 7 gives 4 / 3 * 3 + 7 / 3 = 3 + 2, which is block 5. The
        // irregular layout asks blockSet instead.
        return bIrregular ? blockSet.which_block_index(row, col) : row / 3 * 3 + col / 3;
    }

    /**
     * The inset is taken off every side, so an inset of half a cell leaves an empty rectangle.
     */
    private void fillCell(Canvas canvas, int row, int col, float inset, Paint p) {
        canvas.drawRect(col * cellSizePixels + inset, row * cellSizePixels + inset,
                (col + 1) * cellSizePixels - inset, (row + 1) * cellSizePixels - inset, p);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cs = cellSizePixels;
        // With no cells yet, or while paused, only the grid lines and the border below are drawn.
        if (cells != null && !pause) {
            Cell selected = selectedRow > -1 && selectedCol > -1 ? cells.get(selectedRow * 9 + selectedCol) : null;
            for (Cell c : cells) {
                int r = c.getRow(), k = c.getCol();
                // With nothing selected the loop stops at its first cell, so no highlight is
                // drawn, not even the shrinking previous one.
                if (selected == null) break;
                // The else-if chain gives each cell one fill at most, in this order of priority:
                // the selected cell, then cells holding its non-zero value, then cells in its row,
                // column or block.
                if (c == selected) fillCell(canvas, r, k, fOffset, selectedCellPaint);
                else if (h_scell && c.getValue() != 0 && c.getValue() == selected.getValue())
                    fillCell(canvas, r, k, 0F, similarCellPaint);
                else if (h_area && (r == selectedRow || k == selectedCol || block(r, k) == block(selectedRow, selectedCol)))
                    fillCell(canvas, r, k, 0F, conflictingCellPaint);
                // The cell selected before shrinks away as bOffset grows to half a cell.
                if (c != selected && r == pastSelectedRow && k == pastSelectedCol) fillCell(canvas, r, k, bOffset, selectedCellPaint);
            }
            // The winning animation sweeps the rows, a_i being the current one.
            if (bAnimation) canvas.drawRect(0F, a_i * cs, 9 * cs, (a_i + 1) * cs, paint);
            // A second pass, so that digits and notes sit on top of every highlight and of the
            // sweep.
            for (Cell c : cells) {
                float x = (c.getCol() + 0.5F) * cs, y = (c.getRow() + 0.5F) * cs;
                if (c.getValue() != 0) {
                    // Givens are never marked. An entry shows in red only while mist is on and the
                    // entry differs from the cell's solution value.
                    Paint p = c.isStartingCell() ? startingCellTextPaint
                            : mist && c.getValue() != c.getVal_solve() ? wrongTextPaint : textPaint;
                    if (c.isStartingCell()) canvas.drawCircle(x, y, circle_radius, startingCellCirclePaint);
                    // The baseline is moved down by half of ascent plus descent, which centres the
                    // glyph on y. With an ascent of -45 and a descent of 12, the baseline sits
                    // 16.5 px below the centre.
                    canvas.drawText(String.valueOf(c.getValue()), x, y - (p.ascent() + p.descent()) / 2, p);
                } else for (int n : c.getNotes()) {
                    // Notes sit in a 3x3 mini-grid inside the cell. Note n takes mini-column (n -
                    // 1) % 3 and mini-row (n - 1) / 3, so note 6 goes in the middle row, right
                    // column.
                    float nx = (c.getCol() + ((n - 1) % 3 + 0.5F) / 3) * cs, ny = (c.getRow() + ((n - 1) / 3 + 0.5F) / 3) * cs;
                    canvas.drawText(String.valueOf(n), nx, ny - (noteTextPaint.ascent() + noteTextPaint.descent()) / 2, noteTextPaint);
                }
            }
        }
        // Each cell edge is drawn on its own, thick where the cells on its two sides are in
        // different blocks. This lets the same loop trace both square and irregular layouts.
        for (int r = 0; r < 9; r++) {
            for (int k = 0; k < 9; k++) {
                if (k < 8) canvas.drawLine((k + 1) * cs, r * cs, (k + 1) * cs, (r + 1) * cs,
                        block(r, k) != block(r, k + 1) ? thickLinePaint : thinLinePaint);
                if (r < 8) canvas.drawLine(k * cs, (r + 1) * cs, (k + 1) * cs, (r + 1) * cs,
                        block(r, k) != block(r + 1, k) ? thickLinePaint : thinLinePaint);
            }
        }
        // Drawn last, so the border covers the outer ends of the grid lines.
        canvas.drawRect(0F, 0F, 9 * cs, 9 * cs, borderLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger down is reported and consumed. Moves and lifts, and every event when no
        // listener is set, go to the default handling.
        if (listener != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            // y gives the row and x gives the column, each by truncating division by the cell
            // size. With 100 px cells, a touch at (250, 730) reports row 7, col 2.
            listener.onCellTouched((int) (event.getY() / cellSizePixels), (int) (event.getX() / cellSizePixels));
            return true;
        }
        return super.onTouchEvent(event);
    }

    public final void registerListener(OnTouchListener listener) {
        this.listener = listener;
    }

    /**
     * The previous selection is kept so that onDraw can shrink it away with bOffset.
     */
    public final void updateSelectedCellUI(int row, int col) {
        pastSelectedRow = selectedRow;
        pastSelectedCol = selectedCol;
        selectedRow = row;
        selectedCol = col;
        invalidate();
    }

    public final void updateCells(List<Cell> cells, PlaySudokuActivity playSudokuActivity) {
        this.cells = cells;
        this.playSudokuActivity = playSudokuActivity;
        // Marks the board as belonging to the regular game. updateCellsForDailyCh sets the same
        // flag for the daily challenge.
        bDailyChallenge = false;
        invalidate();
    }

    public final void updateCellsForDailyCh(List<Cell> cells, PlayDailyChallenge playDailyChallenge) {
        this.cells = cells;
        this.playDailyChallenge = playDailyChallenge;
        bDailyChallenge = true;
        invalidate();
    }

    public final void redraw() {
        // Needed after any of the setters below, which store a value without redrawing.
        invalidate();
    }

    public final Paint getPaint() {
        return this.paint;
    }

    public final Paint getTextPaint() {
        return this.textPaint;
    }

    public final Paint getNoteTextPaint() {
        return this.noteTextPaint;
    }

    public final Paint getStartingCellTextPaint() {
        return this.startingCellTextPaint;
    }

    public final Paint getStartingCellCirclePaint() {
        return this.startingCellCirclePaint;
    }

    public final Paint getBorderLinePaint() {
        return this.borderLinePaint;
    }

    public final Paint getThickLinePaint() {
        return this.thickLinePaint;
    }

    public final Paint getThinLinePaint() {
        return this.thinLinePaint;
    }

    public final Paint getSelectedCellPaint() {
        return this.selectedCellPaint;
    }

    public final Paint getConflictingCellPaint() {
        return this.conflictingCellPaint;
    }

    public final Paint getSimilarCellPaint() {
        return this.similarCellPaint;
    }

    public final int getColor_counter() {
        return this.color_counter;
    }

    public final void setColor_counter(int color_counter) {
        this.color_counter = color_counter;
    }

    public final boolean getBIrregular() {
        return this.bIrregular;
    }

    public final void setBIrregular(boolean bIrregular) {
        // Together with setBlockSet, this decides block(), which steers both the area highlight
        // and where the thick lines go.
        this.bIrregular = bIrregular;
    }

    public final BlockSet getBlockSet() {
        return this.blockSet;
    }

    public final void setBlockSet(BlockSet blockSet) {
        this.blockSet = blockSet;
    }

    public final void setMist(boolean mist) {
        this.mist = mist;
    }

    public final boolean getH_area() {
        return this.h_area;
    }

    public final void setH_area(boolean h_area) {
        this.h_area = h_area;
    }

    public final boolean getH_scell() {
        return this.h_scell;
    }

    public final void setH_scell(boolean h_scell) {
        this.h_scell = h_scell;
    }

    public final void setPause(boolean pause) {
        this.pause = pause;
    }

    public final void setBAnimation(boolean bAnimation) {
        // While this is on, the row at a_i is filled with the light grey paint beneath the digits.
        this.bAnimation = bAnimation;
    }

    public final void setA_i(int a_i) {
        this.a_i = a_i;
    }

    public final boolean getBDailyChallenge() {
        return this.bDailyChallenge;
    }

    public final float getCellSizePixels() {
        // Zero until the view has been measured.
        return this.cellSizePixels;
    }

    public final float getFOffset() {
        return this.fOffset;
    }

    public final void setFOffset(float fOffset) {
        // Grows from 0 towards half a cell to shrink the selected cell's fill.
        this.fOffset = fOffset;
    }

    public final float getBOffset() {
        return this.bOffset;
    }

    public final void setBOffset(float bOffset) {
        this.bOffset = bOffset;
    }

    public final int getPastSelectedRow() {
        return this.pastSelectedRow;
    }

    public final int getPastSelectedCol() {
        return this.pastSelectedCol;
    }

    public final boolean getStartAnimation() {
        return this.startAnimation;
    }

    public final void setStartAnimation(boolean startAnimation) {
        this.startAnimation = startAnimation;
    }

    public final boolean getOnce_animation_done() {
        return this.once_animation_done;
    }

    public final void setOnce_animation_done(boolean once_animation_done) {
        this.once_animation_done = once_animation_done;
    }

    public final boolean getBAnimRow() {
        return this.bAnimRow;
    }

    public final void setBAnimRow(boolean bAnimRow) {
        this.bAnimRow = bAnimRow;
    }

    public final boolean getBAnimCol() {
        return this.bAnimCol;
    }

    public final void setBAnimCol(boolean bAnimCol) {
        this.bAnimCol = bAnimCol;
    }

    public final boolean getBAnimBlock() {
        return this.bAnimBlock;
    }

    public final void setBAnimBlock(boolean bAnimBlock) {
        this.bAnimBlock = bAnimBlock;
    }

    public final Cell getBAnimCell() {
        return this.bAnimCell;
    }

    public final void setBAnimCell(Cell bAnimCell) {
        this.bAnimCell = bAnimCell;
    }

    public final int getB_rowi() {
        return this.b_rowi;
    }

    public final void setB_rowi(int b_rowi) {
        this.b_rowi = b_rowi;
    }

    public final int getB_coli() {
        return this.b_coli;
    }

    public final void setB_coli(int b_coli) {
        this.b_coli = b_coli;
    }

    public final int getB_blocki() {
        return this.b_blocki;
    }

    public final void setB_blocki(int b_blocki) {
        this.b_blocki = b_blocki;
    }

    public final float getCircle_offset() {
        return this.circle_offset;
    }

    public final void setCircle_offset(float circle_offset) {
        this.circle_offset = circle_offset;
    }

    public final float getCircle_radius() {
        return this.circle_radius;
    }

    public final void setCircle_radius(float circle_radius) {
        // onMeasure sets this back to 0.4 of a cell on every measure.
        this.circle_radius = circle_radius;
    }

    public final List<Cell> getCells() {
        // The same list that was passed in, so changes to its cells show on the next draw.
        return this.cells;
    }

    public final PlaySudokuActivity getPlaySudokuActivity() {
        return this.playSudokuActivity;
    }

    public final PlayDailyChallenge getPlayDailyChallenge() {
        return this.playDailyChallenge;
    }
}
