/*
 * Holds a square grid of Cell objects in one flat row-major list; getCell maps row 2, col 3 of a
 * size-9 board to index 2 * 9 + 3 = 21.
 */
package com.welnoTro.wynud7.sudoku.game;

import java.util.List;

public final class Board {
    private final int size;
    private List<Cell> cells;

    public Board(int size, List<Cell> cells) {
        this.size = size;
        this.cells = cells;
    }

    public final Cell getCell(int row, int col) {
        return this.cells.get(row * this.size + col);
    }

    public final List<Cell> getCells() {
        return this.cells;
    }

    public final int getSize() {
        return this.size;
    }

    public final void setCells(List<Cell> cells) {
        this.cells = cells;
    }
}
