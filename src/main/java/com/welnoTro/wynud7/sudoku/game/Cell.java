/*
 * Holds the state of one square of the board: its row and column, the current value, a second
 * value val_solve, a TextPaint, five boolean flags and a set of note numbers. All of it is mutable
 * through plain getters and setters, with no checks on ranges. Three constructors build it: one
 * taking every field, one that swaps chosen flags and the notes for defaults according to a bit
 * mask, and a short one that starts all flags false with an empty note set.
 */
package com.welnoTro.wynud7.sudoku.game;

import android.text.TextPaint;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.LinkedHashSet;
import java.util.Set;

public final class Cell {
    private boolean b_just_filled;
    private boolean b_past_shaded_cell;
    private boolean b_shaded_cell;
    private int col;
    private boolean incorrect;
    private boolean isStartingCell;
    private Set<Integer> notes;
    private int row;
    private int val_solve;
    private TextPaint textPaint;
    private int value;

    public Cell(int row, int col, int value,int val_solve,
                TextPaint textPaint,
                boolean b_shaded_cell,
                boolean b_past_shaded_cell,
                boolean b_just_filled,
                boolean incorrect,
                boolean isStartingCell,
                Set<Integer> notes) {
        this.row = row;
        this.col = col;
        this.value=value;
        this.val_solve= val_solve;
        this.textPaint=textPaint;
        this.b_shaded_cell=b_shaded_cell;
        this.b_past_shaded_cell=b_past_shaded_cell;
        this.b_just_filled=b_just_filled;
        this.incorrect=incorrect;
        this.isStartingCell=isStartingCell;
        // Kept by reference: the set passed here or to setNotes is the one getNotes hands back, so
        // edits through either side are shared.
        this.notes = notes;
    }

    // Bits set in mask select the default value for the matching optional argument.
    public Cell(int row,
                int col,
                int value,
                int val_solve,
                TextPaint textPaint,
                boolean b_shaded_cell,
                boolean b_past_shaded_cell,
                boolean b_just_filled,
                boolean incorrect,
                boolean isStartingCell,
                Set<Integer> notes,
                int mask,
                DefaultConstructorMarker marker){
        // Bits 1 to 16 are not tested, so row, col, value, val_solve and textPaint are always
        // taken as given. Example: mask 1056 = 32 + 1024 forces b_shaded_cell to false and gives a
        // fresh empty note set, while the other four flags pass through unchanged.
        this(row, col, value, val_solve, textPaint,
                (mask & 32) != 0 ? false : b_shaded_cell,
                (mask & 64) != 0 ? false : b_past_shaded_cell,
                (mask & 128) != 0 ? false : b_just_filled,
                (mask & 256) != 0 ? false : incorrect,
                (mask & 512) != 0 ? false : isStartingCell,
                (mask & 1024) != 0 ? new LinkedHashSet<Integer>() : notes);
    }

    // A new cell: the five flags false and no notes.
    public Cell(int row, int col, int value, int val_solve, TextPaint textPaint) {
        // Each call gets its own LinkedHashSet, so no two cells built here share notes, and notes
        // keep the order they were added in.
        this(row, col, value, val_solve, textPaint, false, false, false, false, false, new LinkedHashSet<Integer>());
    }

    public final boolean getB_just_filled() {
        return this.b_just_filled;
    }

    public final boolean getB_past_shaded_cell() {
        return this.b_past_shaded_cell;
    }

    public final boolean getB_shaded_cell() {
        return this.b_shaded_cell;
    }

    public final int getCol() {
        return this.col;
    }

    public final boolean getIncorrect() {
        return this.incorrect;
    }

    public final Set<Integer> getNotes() {
        return this.notes;
    }

    public final int getRow() {
        return this.row;
    }

    public final int getVal_solve() {
        return this.val_solve;
    }

    public final int getValue() {
        return this.value;
    }

    public final boolean isStartingCell() {
        return this.isStartingCell;
    }

    public final TextPaint getTextPaint() {
        return this.textPaint;
    }

    public final void setB_just_filled(boolean b_just_filled) {
        this.b_just_filled = b_just_filled;
    }

    public final void setB_past_shaded_cell(boolean b_past_shaded_cell) {
        this.b_past_shaded_cell = b_past_shaded_cell;
    }

    public final void setB_shaded_cell(boolean b_shaded_cell) {
        this.b_shaded_cell = b_shaded_cell;
    }

    public final void setCol(int col) {
        this.col = col;
    }

    public final void setIncorrect(boolean incorrect) {
        this.incorrect = incorrect;
    }

    public final void setNotes(Set<Integer> notes) {
        this.notes = notes;
    }

    public final void setRow(int row) {
        this.row = row;
    }

    public final void setStartingCell(boolean isStartingCell) {
        this.isStartingCell = isStartingCell;
    }
    public final void setTextPaint(TextPaint textPaint) {
        this.textPaint = textPaint;
    }
    public final void setVal_solve(int val_solve) {
        this.val_solve = val_solve;
    }

    public final void setValue(int value) {
        this.value = value;
    }
}
