/*
 * Holds one fixed sudoku puzzle and its solution as two 9 by 9 int grids, plus a flag that picks
 * which of two built-in grid pairs gets loaded. The constructor only allocates zero-filled grids,
 * so nothing has values until fill_mats runs. fill_mats reads bIrregular at the moment it is
 * called, so setBIrregular must come first to get the irregular pair. fill_mats writes every one
 * of the 81 cells in both grids in place, through whatever arrays the fields currently point to.
 * The getters and setters hand out and take in the array references themselves, so callers share
 * the live grid state with this object.
 */
package com.welnoTro.wynud7.sudoku.game;

/**
 * Cannot be subclassed; all state lives in the three fields and is exposed directly through the
 * accessors.
 */
public final class six {
    /**
     * Chooses the branch in fill_mats; it defaults to false, so a fresh object loads the regular
     * pair unless the flag is set before filling.
     */
    private boolean bIrregular;
    /**
     * Puzzle grid indexed [row][column]; after fill_mats a 0 marks a cell to fill and 1 to 9 marks
     * a given. Every given equals the same cell in matsolve, e.g. regular [0][0] is 9 in both.
     */
    private int[][] mat;
    /**
     * Solution grid with the same [row][column] indexing and every cell 1 to 9 after fill_mats, so
     * a cell of mat can be checked by comparing it with the same index here.
     */
    private int[][] matsolve;

    /**
     * Allocates both grids as 9 rows of 9 ints; Java zero-fills new int arrays, so before
     * fill_mats every cell of both grids reads 0 and both look fully empty.
     */
    public six() {
        super();
        {
            // The outer array starts with null rows and the loop gives each row its array; without
            // the loop, fill_mats would throw NullPointerException on its first write.
            int[][] qMat = new int[9][];
            for (int i = 0; i < 9; i++) {
                qMat[i] = new int[9];
            }

            mat = qMat;

            // A separate array rather than a second reference to qMat, so writing the solution
            // cannot change the puzzle.
            int[][] sMat = new int[9][];
            for (int i = 0; i < 9; i++) {
                sMat[i] = new int[9];
            }

            matsolve = sMat;
        }
    }

    // Fills the puzzle (0 = empty cell) and its solution, for either the regular or the irregular layout.
    public final void fill_mats() {
        // Each branch assigns all 81 cells of both grids, so a repeat call wipes any values
        // written into mat in between. Changing bIrregular afterwards leaves the grids as they are
        // until this runs again. Arrays passed to setMat or setMatsolve need at least 9 rows of 9,
        // or these writes throw ArrayIndexOutOfBoundsException.
        if (!bIrregular) {
            // Regular puzzle, row by row: row 0 gives 9, 1, 5, 2, 6, 7 and leaves columns 1, 5 and
            // 7 empty.
            this.mat[0][0] = 9;
            this.mat[0][1] = 0;
            this.mat[0][2] = 1;
            this.mat[0][3] = 5;
            this.mat[0][4] = 2;
            this.mat[0][5] = 0;
            this.mat[0][6] = 6;
            this.mat[0][7] = 0;
            this.mat[0][8] = 7;
            this.mat[1][0] = 0;
            this.mat[1][1] = 5;
            this.mat[1][2] = 8;
            this.mat[1][3] = 1;
            this.mat[1][4] = 9;
            this.mat[1][5] = 7;
            this.mat[1][6] = 0;
            this.mat[1][7] = 3;
            this.mat[1][8] = 4;
            this.mat[2][0] = 2;
            this.mat[2][1] = 0;
            this.mat[2][2] = 0;
            this.mat[2][3] = 3;
            this.mat[2][4] = 6;
            this.mat[2][5] = 0;
            this.mat[2][6] = 0;
            this.mat[2][7] = 9;
            this.mat[2][8] = 5;
            this.mat[3][0] = 0;
            this.mat[3][1] = 0;
            this.mat[3][2] = 5;
            this.mat[3][3] = 4;
            this.mat[3][4] = 7;
            this.mat[3][5] = 9;
            this.mat[3][6] = 8;
            this.mat[3][7] = 0;
            this.mat[3][8] = 0;
            this.mat[4][0] = 0;
            this.mat[4][1] = 0;
            this.mat[4][2] = 0;
            this.mat[4][3] = 2;
            this.mat[4][4] = 8;
            this.mat[4][5] = 1;
            this.mat[4][6] = 7;
            this.mat[4][7] = 0;
            this.mat[4][8] = 6;
            this.mat[5][0] = 0;
            this.mat[5][1] = 8;
            this.mat[5][2] = 2;
            this.mat[5][3] = 0;
            this.mat[5][4] = 3;
            this.mat[5][5] = 0;
            this.mat[5][6] = 4;
            this.mat[5][7] = 0;
            this.mat[5][8] = 9;
            // Row 6 has only three givens (3, 9 and 7 at columns 0, 3 and 7); its other six cells
            // come from matsolve row 6, e.g. column 1 becomes 1.
            this.mat[6][0] = 3;
            this.mat[6][1] = 0;
            this.mat[6][2] = 0;
            this.mat[6][3] = 9;
            this.mat[6][4] = 0;
            this.mat[6][5] = 0;
            this.mat[6][6] = 0;
            this.mat[6][7] = 7;
            this.mat[6][8] = 0;
            this.mat[7][0] = 0;
            this.mat[7][1] = 7;
            this.mat[7][2] = 4;
            this.mat[7][3] = 0;
            this.mat[7][4] = 0;
            this.mat[7][5] = 3;
            this.mat[7][6] = 9;
            this.mat[7][7] = 6;
            this.mat[7][8] = 0;
            this.mat[8][0] = 8;
            this.mat[8][1] = 0;
            this.mat[8][2] = 0;
            this.mat[8][3] = 7;
            this.mat[8][4] = 5;
            this.mat[8][5] = 6;
            this.mat[8][6] = 0;
            this.mat[8][7] = 0;
            this.mat[8][8] = 1;
            // Regular solution; it agrees with every nonzero cell written above, e.g. mat[1][1]
            // and matsolve[1][1] are both 5, while the blank mat[1][0] resolves to 6 here.
            this.matsolve[0][0] = 9;
            this.matsolve[0][1] = 3;
            this.matsolve[0][2] = 1;
            this.matsolve[0][3] = 5;
            this.matsolve[0][4] = 2;
            this.matsolve[0][5] = 4;
            this.matsolve[0][6] = 6;
            this.matsolve[0][7] = 8;
            this.matsolve[0][8] = 7;
            this.matsolve[1][0] = 6;
            this.matsolve[1][1] = 5;
            this.matsolve[1][2] = 8;
            this.matsolve[1][3] = 1;
            this.matsolve[1][4] = 9;
            this.matsolve[1][5] = 7;
            this.matsolve[1][6] = 2;
            this.matsolve[1][7] = 3;
            this.matsolve[1][8] = 4;
            this.matsolve[2][0] = 2;
            this.matsolve[2][1] = 4;
            this.matsolve[2][2] = 7;
            this.matsolve[2][3] = 3;
            this.matsolve[2][4] = 6;
            this.matsolve[2][5] = 8;
            this.matsolve[2][6] = 1;
            this.matsolve[2][7] = 9;
            this.matsolve[2][8] = 5;
            this.matsolve[3][0] = 1;
            this.matsolve[3][1] = 6;
            this.matsolve[3][2] = 5;
            this.matsolve[3][3] = 4;
            this.matsolve[3][4] = 7;
            this.matsolve[3][5] = 9;
            this.matsolve[3][6] = 8;
            this.matsolve[3][7] = 2;
            this.matsolve[3][8] = 3;
            this.matsolve[4][0] = 4;
            this.matsolve[4][1] = 9;
            this.matsolve[4][2] = 3;
            this.matsolve[4][3] = 2;
            this.matsolve[4][4] = 8;
            this.matsolve[4][5] = 1;
            this.matsolve[4][6] = 7;
            this.matsolve[4][7] = 5;
            this.matsolve[4][8] = 6;
            this.matsolve[5][0] = 7;
            this.matsolve[5][1] = 8;
            this.matsolve[5][2] = 2;
            this.matsolve[5][3] = 6;
            this.matsolve[5][4] = 3;
            this.matsolve[5][5] = 5;
            this.matsolve[5][6] = 4;
            this.matsolve[5][7] = 1;
            this.matsolve[5][8] = 9;
            this.matsolve[6][0] = 3;
            this.matsolve[6][1] = 1;
            this.matsolve[6][2] = 6;
            this.matsolve[6][3] = 9;
            this.matsolve[6][4] = 4;
            this.matsolve[6][5] = 2;
            this.matsolve[6][6] = 5;
            this.matsolve[6][7] = 7;
            this.matsolve[6][8] = 8;
            this.matsolve[7][0] = 5;
            this.matsolve[7][1] = 7;
            this.matsolve[7][2] = 4;
            this.matsolve[7][3] = 8;
            this.matsolve[7][4] = 1;
            this.matsolve[7][5] = 3;
            this.matsolve[7][6] = 9;
            this.matsolve[7][7] = 6;
            this.matsolve[7][8] = 2;
            this.matsolve[8][0] = 8;
            this.matsolve[8][1] = 2;
            this.matsolve[8][2] = 9;
            this.matsolve[8][3] = 7;
            this.matsolve[8][4] = 5;
            this.matsolve[8][5] = 6;
            this.matsolve[8][6] = 3;
            this.matsolve[8][7] = 4;
            this.matsolve[8][8] = 1;
        } else {
            // Irregular puzzle, also row by row; row 0 gives 1, 3, 4, 7, 8 and leaves columns 1,
            // 4, 5 and 8 empty.
            this.mat[0][0] = 1;
            this.mat[0][1] = 0;
            this.mat[0][2] = 3;
            this.mat[0][3] = 4;
            this.mat[0][4] = 0;
            this.mat[0][5] = 0;
            this.mat[0][6] = 7;
            this.mat[0][7] = 8;
            this.mat[0][8] = 0;
            this.mat[1][0] = 0;
            this.mat[1][1] = 5;
            this.mat[1][2] = 6;
            this.mat[1][3] = 0;
            this.mat[1][4] = 8;
            this.mat[1][5] = 0;
            this.mat[1][6] = 1;
            this.mat[1][7] = 0;
            this.mat[1][8] = 0;
            this.mat[2][0] = 6;
            this.mat[2][1] = 7;
            this.mat[2][2] = 8;
            this.mat[2][3] = 1;
            this.mat[2][4] = 0;
            this.mat[2][5] = 3;
            this.mat[2][6] = 4;
            this.mat[2][7] = 0;
            this.mat[2][8] = 0;
            this.mat[3][0] = 0;
            this.mat[3][1] = 9;
            this.mat[3][2] = 1;
            this.mat[3][3] = 5;
            this.mat[3][4] = 4;
            this.mat[3][5] = 2;
            this.mat[3][6] = 0;
            this.mat[3][7] = 0;
            this.mat[3][8] = 7;
            this.mat[4][0] = 2;
            this.mat[4][1] = 4;
            this.mat[4][2] = 0;
            this.mat[4][3] = 0;
            this.mat[4][4] = 9;
            this.mat[4][5] = 8;
            this.mat[4][6] = 3;
            this.mat[4][7] = 5;
            this.mat[4][8] = 1;
            this.mat[5][0] = 0;
            this.mat[5][1] = 3;
            this.mat[5][2] = 0;
            this.mat[5][3] = 0;
            this.mat[5][4] = 6;
            this.mat[5][5] = 0;
            this.mat[5][6] = 0;
            this.mat[5][7] = 0;
            this.mat[5][8] = 4;
            // Row 6 is the sparsest row of either puzzle, with a single given 2 at column 2,
            // matching matsolve[6][2].
            this.mat[6][0] = 0;
            this.mat[6][1] = 0;
            this.mat[6][2] = 2;
            this.mat[6][3] = 0;
            this.mat[6][4] = 0;
            this.mat[6][5] = 0;
            this.mat[6][6] = 0;
            this.mat[6][7] = 0;
            this.mat[6][8] = 0;
            this.mat[7][0] = 7;
            this.mat[7][1] = 6;
            this.mat[7][2] = 9;
            this.mat[7][3] = 0;
            this.mat[7][4] = 1;
            this.mat[7][5] = 4;
            this.mat[7][6] = 0;
            this.mat[7][7] = 3;
            this.mat[7][8] = 0;
            this.mat[8][0] = 0;
            this.mat[8][1] = 8;
            this.mat[8][2] = 4;
            this.mat[8][3] = 0;
            this.mat[8][4] = 0;
            this.mat[8][5] = 5;
            this.mat[8][6] = 0;
            this.mat[8][7] = 0;
            this.mat[8][8] = 0;
            // Irregular solution; row 0 is simply 1 through 9, and blank cells resolve from here,
            // e.g. mat[0][1] = 0 becomes 2.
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

    /**
     * Reports the flag as last set, which may differ from the layout in the grids if it changed
     * after fill_mats.
     */
    public final boolean getBIrregular() {
        return this.bIrregular;
    }

    /**
     * Returns the field's array itself, so a caller writing a cell changes this object's puzzle,
     * and the change lasts until the next fill_mats.
     */
    public final int[][] getMat() {
        return this.mat;
    }

    /**
     * Also the live array; writing into it changes the solution the puzzle is compared against.
     */
    public final int[][] getMatsolve() {
        return this.matsolve;
    }

    /**
     * Has no effect on the grids until fill_mats runs again.
     */
    public final void setBIrregular(final boolean bIrregular) {
        this.bIrregular = bIrregular;
    }

    /**
     * Stores the given reference without checking size or null; a null or short array makes a
     * later fill_mats throw, and the caller keeps sharing the array.
     */
    public final void setMat(final int[][] mat) {
        this.mat = mat;
    }

    /**
     * Same rule as setMat: the reference is kept as passed, and fill_mats will write its solution
     * into that array.
     */
    public final void setMatsolve(final int[][] matsolve) {
        this.matsolve = matsolve;
    }
}
