/*
 * Supplies a fixed pair of 9x9 grids. mat holds a puzzle in which 0 marks a blank cell, and
 * matsolve holds its completed answer; every nonzero puzzle cell equals the answer cell at the
 * same position. fill_mats picks one of two hard-coded pairs by the bIrregular flag and writes it
 * into the arrays the fields hold at that moment, so the flag must be set before fill_mats runs.
 * Changing the flag afterwards leaves the grids as they are until fill_mats runs again. Getters
 * and setters pass the array references themselves, so the grids are shared with any code that
 * reads or replaces them.
 */
package com.welnoTro.wynud7.sudoku.game;

/**
 * Only stores and fills fixed values; nothing in it checks a player's entries or solves a grid.
 */
public final class three {
    /**
     * Chooses which hard-coded pair fill_mats writes. False, the default for a new instance,
     * selects the grid whose 3x3 blocks each hold 1 to 9 once.
     */
    private boolean bIrregular;
    /**
     * Puzzle grid indexed [row][column], with values 0 to 9 and 0 for a blank; it stays all zeros
     * until fill_mats runs.
     */
    private int[][] mat;
    /**
     * Answer grid with the same indexing; after fill_mats, every cell holds a digit from 1 to 9.
     */
    private int[][] matsolve;

    /**
     * Allocates both grids as separate 9x9 arrays so fill_mats can write into them directly; they
     * start zero-filled and the flag starts false.
     */
    public three() {
        int[][] matrix = new int[9][9];
        this.mat = matrix;
        matrix = new int[9][9];
        this.matsolve = matrix;
    }

    /**
     * Each branch overwrites all 81 cells of both grids, so nothing from an earlier fill or from a
     * caller's edits survives. Writes go into the arrays mat and matsolve reference now. If setMat
     * or setMatsolve stored null or an array with fewer than 9 rows or columns, this throws; an
     * array that a caller still holds is changed under that caller.
     */
    public final void fill_mats() {
        boolean irregular = this.bIrregular;
        int[][] matrix;
        if (!irregular) {
            // Puzzle for the false flag. For example, row 0 is 4,0,0,0,0,0,7,0,8 and the answer
            // row written below is 4,5,1,3,2,6,7,9,8, so the givens 4, 7 and 8 keep their places.
            matrix = this.mat;
            matrix[0][0] = 4;
            matrix[0][1] = 0;
            matrix[0][2] = 0;
            matrix[0][3] = 0;
            matrix[0][4] = 0;
            matrix[0][5] = 0;
            matrix[0][6] = 7;
            matrix[0][7] = 0;
            matrix[0][8] = 8;
            matrix[1][0] = 9;
            matrix[1][1] = 6;
            matrix[1][2] = 2;
            matrix[1][3] = 5;
            matrix[1][4] = 0;
            matrix[1][5] = 0;
            matrix[1][6] = 0;
            matrix[1][7] = 3;
            matrix[1][8] = 4;
            matrix[2][0] = 0;
            matrix[2][1] = 0;
            matrix[2][2] = 8;
            matrix[2][3] = 1;
            matrix[2][4] = 0;
            matrix[2][5] = 4;
            matrix[2][6] = 2;
            matrix[2][7] = 5;
            matrix[2][8] = 0;
            matrix[3][0] = 0;
            matrix[3][1] = 0;
            matrix[3][2] = 6;
            matrix[3][3] = 2;
            matrix[3][4] = 5;
            matrix[3][5] = 0;
            matrix[3][6] = 0;
            matrix[3][7] = 0;
            matrix[3][8] = 3;
            matrix[4][0] = 2;
            matrix[4][1] = 0;
            matrix[4][2] = 5;
            matrix[4][3] = 0;
            matrix[4][4] = 4;
            matrix[4][5] = 3;
            matrix[4][6] = 9;
            matrix[4][7] = 1;
            matrix[4][8] = 7;
            matrix[5][0] = 3;
            matrix[5][1] = 0;
            matrix[5][2] = 0;
            matrix[5][3] = 8;
            matrix[5][4] = 0;
            matrix[5][5] = 0;
            matrix[5][6] = 6;
            matrix[5][7] = 0;
            matrix[5][8] = 0;
            matrix[6][0] = 0;
            matrix[6][1] = 0;
            matrix[6][2] = 0;
            matrix[6][3] = 0;
            matrix[6][4] = 6;
            matrix[6][5] = 0;
            matrix[6][6] = 5;
            matrix[6][7] = 7;
            matrix[6][8] = 0;
            matrix[7][0] = 0;
            matrix[7][1] = 1;
            matrix[7][2] = 0;
            matrix[7][3] = 0;
            matrix[7][4] = 3;
            matrix[7][5] = 5;
            matrix[7][6] = 0;
            matrix[7][7] = 8;
            matrix[7][8] = 0;
            matrix[8][0] = 0;
            matrix[8][1] = 2;
            matrix[8][2] = 0;
            matrix[8][3] = 7;
            matrix[8][4] = 0;
            matrix[8][5] = 8;
            matrix[8][6] = 3;
            matrix[8][7] = 6;
            matrix[8][8] = 9;
            // Answer for the false flag. Its top-left 3x3 block is 4,5,1 / 9,6,2 / 7,3,8, which
            // holds each of 1 to 9 once, as standard blocks require.
            matrix = this.matsolve;
            matrix[0][0] = 4;
            matrix[0][1] = 5;
            matrix[0][2] = 1;
            matrix[0][3] = 3;
            matrix[0][4] = 2;
            matrix[0][5] = 6;
            matrix[0][6] = 7;
            matrix[0][7] = 9;
            matrix[0][8] = 8;
            matrix[1][0] = 9;
            matrix[1][1] = 6;
            matrix[1][2] = 2;
            matrix[1][3] = 5;
            matrix[1][4] = 8;
            matrix[1][5] = 7;
            matrix[1][6] = 1;
            matrix[1][7] = 3;
            matrix[1][8] = 4;
            matrix[2][0] = 7;
            matrix[2][1] = 3;
            matrix[2][2] = 8;
            matrix[2][3] = 1;
            matrix[2][4] = 9;
            matrix[2][5] = 4;
            matrix[2][6] = 2;
            matrix[2][7] = 5;
            matrix[2][8] = 6;
            matrix[3][0] = 1;
            matrix[3][1] = 7;
            matrix[3][2] = 6;
            matrix[3][3] = 2;
            matrix[3][4] = 5;
            matrix[3][5] = 9;
            matrix[3][6] = 8;
            matrix[3][7] = 4;
            matrix[3][8] = 3;
            matrix[4][0] = 2;
            matrix[4][1] = 8;
            matrix[4][2] = 5;
            matrix[4][3] = 6;
            matrix[4][4] = 4;
            matrix[4][5] = 3;
            matrix[4][6] = 9;
            matrix[4][7] = 1;
            matrix[4][8] = 7;
            matrix[5][0] = 3;
            matrix[5][1] = 4;
            matrix[5][2] = 9;
            matrix[5][3] = 8;
            matrix[5][4] = 7;
            matrix[5][5] = 1;
            matrix[5][6] = 6;
            matrix[5][7] = 2;
            matrix[5][8] = 5;
            matrix[6][0] = 8;
            matrix[6][1] = 9;
            matrix[6][2] = 3;
            matrix[6][3] = 4;
            matrix[6][4] = 6;
            matrix[6][5] = 2;
            matrix[6][6] = 5;
            matrix[6][7] = 7;
            matrix[6][8] = 1;
            matrix[7][0] = 6;
            matrix[7][1] = 1;
            matrix[7][2] = 7;
            matrix[7][3] = 9;
            matrix[7][4] = 3;
            matrix[7][5] = 5;
            matrix[7][6] = 4;
            matrix[7][7] = 8;
            matrix[7][8] = 2;
            matrix[8][0] = 5;
            matrix[8][1] = 2;
            matrix[8][2] = 4;
            matrix[8][3] = 7;
            matrix[8][4] = 1;
            matrix[8][5] = 8;
            matrix[8][6] = 3;
            matrix[8][7] = 6;
            matrix[8][8] = 9;
        } else {
            // Puzzle for the true flag. Row 0 is given complete except column 7, whose answer
            // below is 8; row 5 gives only the 1 in column 5.
            matrix = this.mat;
            matrix[0][0] = 1;
            matrix[0][1] = 2;
            matrix[0][2] = 3;
            matrix[0][3] = 4;
            matrix[0][4] = 5;
            matrix[0][5] = 6;
            matrix[0][6] = 7;
            matrix[0][7] = 0;
            matrix[0][8] = 9;
            matrix[1][0] = 4;
            matrix[1][1] = 5;
            matrix[1][2] = 0;
            matrix[1][3] = 7;
            matrix[1][4] = 8;
            matrix[1][5] = 9;
            matrix[1][6] = 0;
            matrix[1][7] = 0;
            matrix[1][8] = 3;
            matrix[2][0] = 6;
            matrix[2][1] = 7;
            matrix[2][2] = 0;
            matrix[2][3] = 0;
            matrix[2][4] = 2;
            matrix[2][5] = 3;
            matrix[2][6] = 0;
            matrix[2][7] = 9;
            matrix[2][8] = 0;
            matrix[3][0] = 0;
            matrix[3][1] = 0;
            matrix[3][2] = 0;
            matrix[3][3] = 5;
            matrix[3][4] = 4;
            matrix[3][5] = 2;
            matrix[3][6] = 0;
            matrix[3][7] = 0;
            matrix[3][8] = 7;
            matrix[4][0] = 2;
            matrix[4][1] = 0;
            matrix[4][2] = 0;
            matrix[4][3] = 6;
            matrix[4][4] = 0;
            matrix[4][5] = 0;
            matrix[4][6] = 3;
            matrix[4][7] = 0;
            matrix[4][8] = 1;
            matrix[5][0] = 0;
            matrix[5][1] = 0;
            matrix[5][2] = 0;
            matrix[5][3] = 0;
            matrix[5][4] = 0;
            matrix[5][5] = 1;
            matrix[5][6] = 0;
            matrix[5][7] = 0;
            matrix[5][8] = 0;
            matrix[6][0] = 5;
            matrix[6][1] = 1;
            matrix[6][2] = 2;
            matrix[6][3] = 0;
            matrix[6][4] = 0;
            matrix[6][5] = 0;
            matrix[6][6] = 0;
            matrix[6][7] = 0;
            matrix[6][8] = 6;
            matrix[7][0] = 7;
            matrix[7][1] = 0;
            matrix[7][2] = 9;
            matrix[7][3] = 0;
            matrix[7][4] = 1;
            matrix[7][5] = 4;
            matrix[7][6] = 5;
            matrix[7][7] = 0;
            matrix[7][8] = 8;
            matrix[8][0] = 0;
            matrix[8][1] = 8;
            matrix[8][2] = 0;
            matrix[8][3] = 0;
            matrix[8][4] = 0;
            matrix[8][5] = 0;
            matrix[8][6] = 0;
            matrix[8][7] = 1;
            matrix[8][8] = 2;
            // Answer for the true flag. Row 0 (1 to 9) and column 0 (1,4,6,3,2,8,5,7,9) each hold
            // every digit once. The top-left 3x3 block is 1,2,3 / 4,5,6 / 6,7,8, with 6 twice and
            // no 9, so this grid does not follow standard 3x3 blocks.
            matrix = this.matsolve;
            matrix[0][0] = 1;
            matrix[0][1] = 2;
            matrix[0][2] = 3;
            matrix[0][3] = 4;
            matrix[0][4] = 5;
            matrix[0][5] = 6;
            matrix[0][6] = 7;
            matrix[0][7] = 8;
            matrix[0][8] = 9;
            matrix[1][0] = 4;
            matrix[1][1] = 5;
            matrix[1][2] = 6;
            matrix[1][3] = 7;
            matrix[1][4] = 8;
            matrix[1][5] = 9;
            matrix[1][6] = 1;
            matrix[1][7] = 2;
            matrix[1][8] = 3;
            matrix[2][0] = 6;
            matrix[2][1] = 7;
            matrix[2][2] = 8;
            matrix[2][3] = 1;
            matrix[2][4] = 2;
            matrix[2][5] = 3;
            matrix[2][6] = 4;
            matrix[2][7] = 9;
            matrix[2][8] = 5;
            matrix[3][0] = 3;
            matrix[3][1] = 9;
            matrix[3][2] = 1;
            matrix[3][3] = 5;
            matrix[3][4] = 4;
            matrix[3][5] = 2;
            matrix[3][6] = 8;
            matrix[3][7] = 6;
            matrix[3][8] = 7;
            matrix[4][0] = 2;
            matrix[4][1] = 4;
            matrix[4][2] = 7;
            matrix[4][3] = 6;
            matrix[4][4] = 9;
            matrix[4][5] = 8;
            matrix[4][6] = 3;
            matrix[4][7] = 5;
            matrix[4][8] = 1;
            matrix[5][0] = 8;
            matrix[5][1] = 3;
            matrix[5][2] = 5;
            matrix[5][3] = 9;
            matrix[5][4] = 6;
            matrix[5][5] = 1;
            matrix[5][6] = 2;
            matrix[5][7] = 7;
            matrix[5][8] = 4;
            matrix[6][0] = 5;
            matrix[6][1] = 1;
            matrix[6][2] = 2;
            matrix[6][3] = 8;
            matrix[6][4] = 3;
            matrix[6][5] = 7;
            matrix[6][6] = 9;
            matrix[6][7] = 4;
            matrix[6][8] = 6;
            matrix[7][0] = 7;
            matrix[7][1] = 6;
            matrix[7][2] = 9;
            matrix[7][3] = 2;
            matrix[7][4] = 1;
            matrix[7][5] = 4;
            matrix[7][6] = 5;
            matrix[7][7] = 3;
            matrix[7][8] = 8;
            matrix[8][0] = 9;
            matrix[8][1] = 8;
            matrix[8][2] = 4;
            matrix[8][3] = 3;
            matrix[8][4] = 7;
            matrix[8][5] = 5;
            matrix[8][6] = 6;
            matrix[8][7] = 1;
            matrix[8][8] = 2;
        }

    }

    /**
     * Reports only the flag. If the flag was changed after the last fill_mats, it does not tell
     * which pair is currently in the grids.
     */
    public final boolean getBIrregular() {
        return this.bIrregular;
    }

    /**
     * Returns the stored array itself, not a copy. Writes through it change this object's puzzle,
     * and the next fill_mats overwrites them.
     */
    public final int[][] getMat() {
        return this.mat;
    }

    /**
     * Shares the answer array the same way getMat shares the puzzle: it is the live array, which
     * fill_mats overwrites in place.
     */
    public final int[][] getMatsolve() {
        return this.matsolve;
    }

    /**
     * Takes effect only at the next fill_mats call; the grids keep their current values until
     * then.
     */
    public final void setBIrregular(boolean bIrregular) {
        this.bIrregular = bIrregular;
    }

    /**
     * Stores the reference as given, with no size or null check. fill_mats later writes into this
     * array, which needs at least 9 rows of at least 9 cells.
     */
    public final void setMat(int[][] mat) {
        this.mat = mat;
    }

    /**
     * Works like setMat for the answer grid. Puzzle and answer are replaced independently, so
     * nothing here keeps them a matching pair until fill_mats overwrites both.
     */
    public final void setMatsolve(int[][] matsolve) {
        this.matsolve = matsolve;
    }
}
