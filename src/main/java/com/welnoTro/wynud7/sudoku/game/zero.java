/*
 * Holds a pair of 9x9 integer grids, a puzzle and its finished answer, and fills both from one of
 * two built-in layouts. The irregular flag has to be set before fill_mats is called, and the grids
 * are read through the getters afterwards. The flag is read only inside fill_mats, so changing it
 * later leaves the loaded grids as they were. Getters and setters pass the array references
 * themselves, so the caller and this object share the same rows, and a write by either one is seen
 * by the other.
 */
package com.welnoTro.wynud7.sudoku.game;

/**
 * Keeps no record of whether fill_mats has run. Before the first call both grids are all zeros,
 * because Java fills new int arrays with 0.
 */
public final class zero {
    /**
     * Puzzle grid indexed [row][column], where a 0 marks a blank cell. After fill_mats every
     * nonzero cell equals the same cell in matsolve. If setMat stores an array smaller than 9x9,
     * fill_mats throws ArrayIndexOutOfBoundsException, and if it stores null, fill_mats throws
     * NullPointerException.
     */
    private int[][] mat = new int[9][9];
    /**
     * Answer grid with the same indexing. After fill_mats every cell holds a digit from 1 to 9, so
     * comparing mat with it cell by cell shows what each blank should become.
     */
    private int[][] matsolve = new int[9][9];
    /**
     * Chooses the layout in fill_mats: false loads the standard pair and true loads the irregular
     * one. It starts as false, so calling fill_mats without setting it first loads the standard
     * pair.
     */
    private boolean bIrregular = false;

    /**
     * Reports only the flag, which may have changed since the last fill_mats, so it does not prove
     * which layout the grids hold now.
     */
    public final boolean getBIrregular() {
        return this.bIrregular;
    }

    /**
     * Returns the live array, not a copy. Writing into it changes this object's puzzle, and later
     * fill_mats writes show up in it.
     */
    public final int[][] getMat() {
        return this.mat;
    }

    /**
     * Shares the array the same way getMat does: the returned array is the one fill_mats writes
     * the answer into.
     */
    public final int[][] getMatsolve() {
        return this.matsolve;
    }

    /**
     * Has no effect on either grid until fill_mats runs again.
     */
    public final void setBIrregular(boolean bIrregular) {
        this.bIrregular = bIrregular;
    }

    /**
     * Stores the reference as given, with no size check. fill_mats then writes into this array, so
     * it must be at least 9 by 9.
     */
    public final void setMat(int[][] mat) {
        this.mat = mat;
    }

    /**
     * Follows the same rule as setMat: the array is kept by reference and needs 9 rows of 9 for
     * fill_mats to write into.
     */
    public final void setMatsolve(int[][] matsolve) {
        this.matsolve = matsolve;
    }

    // Loads a fixed puzzle and its solution; the irregular flag picks which pair.
    public final void fill_mats() {
        // Each branch writes all 81 cells of both grids, so the arrays' earlier contents are fully
        // replaced and nothing from a previous load survives.
        if (!this.bIrregular) {
            // Standard puzzle: row 0 keeps 2, 1, 4, 3, 7 and 8 as givens and blanks the three
            // cells whose answers are 6, 5 and 9.
            this.mat[0][0] = 2;
            this.mat[0][1] = 0;
            this.mat[0][2] = 1;
            this.mat[0][3] = 4;
            this.mat[0][4] = 3;
            this.mat[0][5] = 0;
            this.mat[0][6] = 7;
            this.mat[0][7] = 0;
            this.mat[0][8] = 8;
            this.mat[1][0] = 0;
            this.mat[1][1] = 7;
            this.mat[1][2] = 3;
            this.mat[1][3] = 0;
            this.mat[1][4] = 9;
            this.mat[1][5] = 8;
            this.mat[1][6] = 5;
            this.mat[1][7] = 1;
            this.mat[1][8] = 6;
            this.mat[2][0] = 8;
            this.mat[2][1] = 9;
            this.mat[2][2] = 0;
            this.mat[2][3] = 6;
            this.mat[2][4] = 0;
            this.mat[2][5] = 1;
            this.mat[2][6] = 2;
            this.mat[2][7] = 3;
            this.mat[2][8] = 0;
            this.mat[3][0] = 1;
            this.mat[3][1] = 4;
            this.mat[3][2] = 0;
            this.mat[3][3] = 0;
            this.mat[3][4] = 8;
            this.mat[3][5] = 0;
            this.mat[3][6] = 0;
            this.mat[3][7] = 2;
            this.mat[3][8] = 0;
            this.mat[4][0] = 3;
            this.mat[4][1] = 0;
            this.mat[4][2] = 8;
            this.mat[4][3] = 9;
            this.mat[4][4] = 1;
            this.mat[4][5] = 0;
            this.mat[4][6] = 4;
            this.mat[4][7] = 5;
            this.mat[4][8] = 0;
            this.mat[5][0] = 0;
            this.mat[5][1] = 5;
            this.mat[5][2] = 9;
            this.mat[5][3] = 3;
            this.mat[5][4] = 4;
            this.mat[5][5] = 2;
            this.mat[5][6] = 0;
            this.mat[5][7] = 0;
            this.mat[5][8] = 0;
            this.mat[6][0] = 0;
            this.mat[6][1] = 3;
            this.mat[6][2] = 0;
            this.mat[6][3] = 0;
            this.mat[6][4] = 0;
            this.mat[6][5] = 9;
            this.mat[6][6] = 0;
            this.mat[6][7] = 0;
            this.mat[6][8] = 2;
            this.mat[7][0] = 9;
            this.mat[7][1] = 8;
            this.mat[7][2] = 7;
            this.mat[7][3] = 1;
            this.mat[7][4] = 2;
            this.mat[7][5] = 4;
            this.mat[7][6] = 0;
            this.mat[7][7] = 0;
            this.mat[7][8] = 5;
            this.mat[8][0] = 6;
            this.mat[8][1] = 0;
            this.mat[8][2] = 0;
            this.mat[8][3] = 7;
            this.mat[8][4] = 0;
            this.mat[8][5] = 0;
            this.mat[8][6] = 0;
            this.mat[8][7] = 0;
            this.mat[8][8] = 0;
            // Standard answer: each row, column and 3x3 block holds 1 through 9 exactly once. For
            // example, the top-left block reads 2,6,1 / 4,7,3 / 8,9,5.
            this.matsolve[0][0] = 2;
            this.matsolve[0][1] = 6;
            this.matsolve[0][2] = 1;
            this.matsolve[0][3] = 4;
            this.matsolve[0][4] = 3;
            this.matsolve[0][5] = 5;
            this.matsolve[0][6] = 7;
            this.matsolve[0][7] = 9;
            this.matsolve[0][8] = 8;
            this.matsolve[1][0] = 4;
            this.matsolve[1][1] = 7;
            this.matsolve[1][2] = 3;
            this.matsolve[1][3] = 2;
            this.matsolve[1][4] = 9;
            this.matsolve[1][5] = 8;
            this.matsolve[1][6] = 5;
            this.matsolve[1][7] = 1;
            this.matsolve[1][8] = 6;
            this.matsolve[2][0] = 8;
            this.matsolve[2][1] = 9;
            this.matsolve[2][2] = 5;
            this.matsolve[2][3] = 6;
            this.matsolve[2][4] = 7;
            this.matsolve[2][5] = 1;
            this.matsolve[2][6] = 2;
            this.matsolve[2][7] = 3;
            this.matsolve[2][8] = 4;
            this.matsolve[3][0] = 1;
            this.matsolve[3][1] = 4;
            this.matsolve[3][2] = 6;
            this.matsolve[3][3] = 5;
            this.matsolve[3][4] = 8;
            this.matsolve[3][5] = 7;
            this.matsolve[3][6] = 9;
            this.matsolve[3][7] = 2;
            this.matsolve[3][8] = 3;
            this.matsolve[4][0] = 3;
            this.matsolve[4][1] = 2;
            this.matsolve[4][2] = 8;
            this.matsolve[4][3] = 9;
            this.matsolve[4][4] = 1;
            this.matsolve[4][5] = 6;
            this.matsolve[4][6] = 4;
            this.matsolve[4][7] = 5;
            this.matsolve[4][8] = 7;
            this.matsolve[5][0] = 7;
            this.matsolve[5][1] = 5;
            this.matsolve[5][2] = 9;
            this.matsolve[5][3] = 3;
            this.matsolve[5][4] = 4;
            this.matsolve[5][5] = 2;
            this.matsolve[5][6] = 6;
            this.matsolve[5][7] = 8;
            this.matsolve[5][8] = 1;
            this.matsolve[6][0] = 5;
            this.matsolve[6][1] = 3;
            this.matsolve[6][2] = 4;
            this.matsolve[6][3] = 8;
            this.matsolve[6][4] = 6;
            this.matsolve[6][5] = 9;
            this.matsolve[6][6] = 1;
            this.matsolve[6][7] = 7;
            this.matsolve[6][8] = 2;
            this.matsolve[7][0] = 9;
            this.matsolve[7][1] = 8;
            this.matsolve[7][2] = 7;
            this.matsolve[7][3] = 1;
            this.matsolve[7][4] = 2;
            this.matsolve[7][5] = 4;
            this.matsolve[7][6] = 3;
            this.matsolve[7][7] = 6;
            this.matsolve[7][8] = 5;
            this.matsolve[8][0] = 6;
            this.matsolve[8][1] = 1;
            this.matsolve[8][2] = 2;
            this.matsolve[8][3] = 7;
            this.matsolve[8][4] = 5;
            this.matsolve[8][5] = 3;
            this.matsolve[8][6] = 8;
            this.matsolve[8][7] = 4;
            this.matsolve[8][8] = 9;
            // Returning here stops the irregular assignments below from overwriting the standard
            // grids just written.
            return;
        }
        // Irregular puzzle, reached only when bIrregular is true. It uses the same scheme as the
        // standard branch: 0 for a blank, and each given equals the matching cell of the irregular
        // answer below.
        this.mat[0][0] = 1;
        this.mat[0][1] = 2;
        this.mat[0][2] = 3;
        this.mat[0][3] = 0;
        this.mat[0][4] = 5;
        this.mat[0][5] = 0;
        this.mat[0][6] = 0;
        this.mat[0][7] = 8;
        this.mat[0][8] = 0;
        this.mat[1][0] = 4;
        this.mat[1][1] = 5;
        this.mat[1][2] = 6;
        this.mat[1][3] = 0;
        this.mat[1][4] = 8;
        this.mat[1][5] = 0;
        this.mat[1][6] = 0;
        this.mat[1][7] = 2;
        this.mat[1][8] = 0;
        this.mat[2][0] = 6;
        this.mat[2][1] = 0;
        this.mat[2][2] = 8;
        this.mat[2][3] = 1;
        this.mat[2][4] = 0;
        this.mat[2][5] = 0;
        this.mat[2][6] = 4;
        this.mat[2][7] = 9;
        this.mat[2][8] = 5;
        this.mat[3][0] = 3;
        this.mat[3][1] = 9;
        this.mat[3][2] = 1;
        this.mat[3][3] = 0;
        this.mat[3][4] = 0;
        this.mat[3][5] = 0;
        this.mat[3][6] = 0;
        this.mat[3][7] = 0;
        this.mat[3][8] = 0;
        this.mat[4][0] = 2;
        this.mat[4][1] = 4;
        this.mat[4][2] = 7;
        this.mat[4][3] = 0;
        this.mat[4][4] = 9;
        this.mat[4][5] = 0;
        this.mat[4][6] = 3;
        this.mat[4][7] = 0;
        this.mat[4][8] = 0;
        this.mat[5][0] = 0;
        this.mat[5][1] = 3;
        this.mat[5][2] = 5;
        this.mat[5][3] = 9;
        this.mat[5][4] = 0;
        this.mat[5][5] = 0;
        this.mat[5][6] = 2;
        this.mat[5][7] = 7;
        this.mat[5][8] = 0;
        this.mat[6][0] = 5;
        this.mat[6][1] = 0;
        this.mat[6][2] = 2;
        this.mat[6][3] = 8;
        this.mat[6][4] = 3;
        this.mat[6][5] = 7;
        this.mat[6][6] = 9;
        this.mat[6][7] = 4;
        this.mat[6][8] = 0;
        this.mat[7][0] = 0;
        this.mat[7][1] = 6;
        this.mat[7][2] = 9;
        this.mat[7][3] = 0;
        this.mat[7][4] = 0;
        this.mat[7][5] = 4;
        this.mat[7][6] = 5;
        this.mat[7][7] = 3;
        this.mat[7][8] = 8;
        this.mat[8][0] = 0;
        this.mat[8][1] = 0;
        this.mat[8][2] = 0;
        this.mat[8][3] = 3;
        this.mat[8][4] = 7;
        this.mat[8][5] = 0;
        this.mat[8][6] = 6;
        this.mat[8][7] = 1;
        this.mat[8][8] = 0;
        // Irregular answer: each row and column holds 1 through 9 once, but the top-left 3x3 block
        // does not. Rows 1 and 2 begin 4,5,6 and 6,7,8, so that block holds 6 twice, and any check
        // of this grid must use region shapes other than plain 3x3 blocks.
        this.matsolve[0][0] = 1;
        this.matsolve[0][1] = 2;
        this.matsolve[0][2] = 3;
        this.matsolve[0][3] = 4;
        this.matsolve[0][4] = 5;
        this.matsolve[0][5] = 6;
        this.matsolve[0][6] = 7;
        this.matsolve[0][7] = 8;
        this.matsolve[0][8] = 9;
        this.matsolve[1][0] = 4;
        this.matsolve[1][1] = 5;
        this.matsolve[1][2] = 6;
        this.matsolve[1][3] = 7;
        this.matsolve[1][4] = 8;
        this.matsolve[1][5] = 9;
        this.matsolve[1][6] = 1;
        this.matsolve[1][7] = 2;
        this.matsolve[1][8] = 3;
        this.matsolve[2][0] = 6;
        this.matsolve[2][1] = 7;
        this.matsolve[2][2] = 8;
        this.matsolve[2][3] = 1;
        this.matsolve[2][4] = 2;
        this.matsolve[2][5] = 3;
        this.matsolve[2][6] = 4;
        this.matsolve[2][7] = 9;
        this.matsolve[2][8] = 5;
        this.matsolve[3][0] = 3;
        this.matsolve[3][1] = 9;
        this.matsolve[3][2] = 1;
        this.matsolve[3][3] = 5;
        this.matsolve[3][4] = 4;
        this.matsolve[3][5] = 2;
        this.matsolve[3][6] = 8;
        this.matsolve[3][7] = 6;
        this.matsolve[3][8] = 7;
        this.matsolve[4][0] = 2;
        this.matsolve[4][1] = 4;
        this.matsolve[4][2] = 7;
        this.matsolve[4][3] = 6;
        this.matsolve[4][4] = 9;
        this.matsolve[4][5] = 8;
        this.matsolve[4][6] = 3;
        this.matsolve[4][7] = 5;
        this.matsolve[4][8] = 1;
        this.matsolve[5][0] = 8;
        this.matsolve[5][1] = 3;
        this.matsolve[5][2] = 5;
        this.matsolve[5][3] = 9;
        this.matsolve[5][4] = 6;
        this.matsolve[5][5] = 1;
        this.matsolve[5][6] = 2;
        this.matsolve[5][7] = 7;
        this.matsolve[5][8] = 4;
        this.matsolve[6][0] = 5;
        this.matsolve[6][1] = 1;
        this.matsolve[6][2] = 2;
        this.matsolve[6][3] = 8;
        this.matsolve[6][4] = 3;
        this.matsolve[6][5] = 7;
        this.matsolve[6][6] = 9;
        this.matsolve[6][7] = 4;
        this.matsolve[6][8] = 6;
        this.matsolve[7][0] = 7;
        this.matsolve[7][1] = 6;
        this.matsolve[7][2] = 9;
        this.matsolve[7][3] = 2;
        this.matsolve[7][4] = 1;
        this.matsolve[7][5] = 4;
        this.matsolve[7][6] = 5;
        this.matsolve[7][7] = 3;
        this.matsolve[7][8] = 8;
        // The last row completes every column. Column 0, for example, reads 1,4,6,3,2,8,5,7,9 from
        // top to bottom, one of each digit.
        this.matsolve[8][0] = 9;
        this.matsolve[8][1] = 8;
        this.matsolve[8][2] = 4;
        this.matsolve[8][3] = 3;
        this.matsolve[8][4] = 7;
        this.matsolve[8][5] = 5;
        this.matsolve[8][6] = 6;
        this.matsolve[8][7] = 1;
        this.matsolve[8][8] = 2;
    }
}
