/*
 * Holds one Sudoku round as two 9x9 integer grids: the grid the player starts from and its full
 * answer, plus a flag that chooses which of two built-in rounds fill_mats writes. A caller sets
 * the flag first, then calls fill_mats, which overwrites every cell of both grids in place; the
 * getters then hand out those same arrays. The setters can swap in other arrays, and fill_mats
 * then writes into whatever arrays are stored at that moment. Nothing here checks that a grid is
 * solvable, or that it matches its answer, beyond what the built-in data already satisfies.
 */
package com.welnoTro.wynud7.sudoku.game;

/**
 * Plain state holder with no constructor logic: a new instance starts with the flag false and two
 * zero-filled 9x9 grids, so it reads as an all-empty board until fill_mats runs.
 */
public final class five {
    /**
     * Selects the round fill_mats loads; it is read only there, so changing it after a fill has no
     * effect until fill_mats is called again.
     */
    private boolean irregular;
    /**
     * Row-major grid of the starting board, indexed [row][column]; 0 marks a cell the player must
     * fill and 1..9 are givens, and fill_mats writes indices 0..8 in both dimensions.
     */
    private int[][] puzzle = new int[9][9];
    /**
     * Answer grid in the same [row][column] layout; every cell is 1..9 after fill_mats, and at
     * each nonzero cell of the starting grid both grids hold the same digit.
     */
    private int[][] solution = new int[9][9];

    /**
     * Read by callers that need to know which kind of board is loaded, since the grids themselves
     * carry no region layout.
     */
    public final boolean getBIrregular() {
        return this.irregular;
    }

    /**
     * Only records the choice; the grids keep their old contents until fill_mats is called again.
     */
    public final void setBIrregular(boolean value) {
        this.irregular = value;
    }

    /**
     * Returns the stored array itself, not a copy, so writes through the result change this
     * object's board and are seen by later getMat callers.
     */
    public final int[][] getMat() {
        return this.puzzle;
    }

    /**
     * Stores the reference as given, with no null or size check; fill_mats later writes rows and
     * columns 0..8 into it, so a null or smaller array makes that call throw.
     */
    public final void setMat(int[][] value) {
        this.puzzle = value;
    }

    /**
     * Returns the live answer array, so a caller that writes into it changes what later
     * comparisons against the answer see.
     */
    public final int[][] getMatsolve() {
        return this.solution;
    }

    /**
     * Same contract as setMat: the array is kept by reference and must be at least 9x9 before
     * fill_mats runs.
     */
    public final void setMatsolve(int[][] value) {
        this.solution = value;
    }

    // Loads a fixed puzzle (0 = empty cell) and its solution; the irregular flag picks which one.
    public final void fill_mats() {
        // The flag is tested once and each branch writes all 81 cells of both grids, so no value
        // from an earlier fill or from a setter survives, whichever branch runs.
        if (!this.irregular) {
            // Starting board for the standard round: 41 givens and 40 zeros. Row 0, for example,
            // is 5 0 4 1 0 7 8 0 0, leaving columns 1, 4, 7 and 8 open.
            this.puzzle[0][0] = 5;
            this.puzzle[0][1] = 0;
            this.puzzle[0][2] = 4;
            this.puzzle[0][3] = 1;
            this.puzzle[0][4] = 0;
            this.puzzle[0][5] = 7;
            this.puzzle[0][6] = 8;
            this.puzzle[0][7] = 0;
            this.puzzle[0][8] = 0;
            this.puzzle[1][0] = 0;
            this.puzzle[1][1] = 0;
            this.puzzle[1][2] = 6;
            this.puzzle[1][3] = 3;
            this.puzzle[1][4] = 4;
            this.puzzle[1][5] = 0;
            this.puzzle[1][6] = 0;
            this.puzzle[1][7] = 0;
            this.puzzle[1][8] = 1;
            this.puzzle[2][0] = 3;
            this.puzzle[2][1] = 1;
            this.puzzle[2][2] = 0;
            this.puzzle[2][3] = 0;
            this.puzzle[2][4] = 9;
            this.puzzle[2][5] = 0;
            this.puzzle[2][6] = 0;
            this.puzzle[2][7] = 0;
            this.puzzle[2][8] = 0;
            this.puzzle[3][0] = 1;
            this.puzzle[3][1] = 0;
            this.puzzle[3][2] = 0;
            this.puzzle[3][3] = 5;
            this.puzzle[3][4] = 0;
            this.puzzle[3][5] = 3;
            this.puzzle[3][6] = 0;
            this.puzzle[3][7] = 6;
            this.puzzle[3][8] = 4;
            this.puzzle[4][0] = 6;
            this.puzzle[4][1] = 5;
            this.puzzle[4][2] = 0;
            this.puzzle[4][3] = 9;
            this.puzzle[4][4] = 8;
            this.puzzle[4][5] = 0;
            this.puzzle[4][6] = 0;
            this.puzzle[4][7] = 2;
            this.puzzle[4][8] = 3;
            this.puzzle[5][0] = 4;
            this.puzzle[5][1] = 0;
            this.puzzle[5][2] = 9;
            this.puzzle[5][3] = 2;
            this.puzzle[5][4] = 0;
            this.puzzle[5][5] = 0;
            this.puzzle[5][6] = 0;
            this.puzzle[5][7] = 5;
            this.puzzle[5][8] = 0;
            this.puzzle[6][0] = 7;
            this.puzzle[6][1] = 0;
            this.puzzle[6][2] = 3;
            this.puzzle[6][3] = 0;
            this.puzzle[6][4] = 5;
            this.puzzle[6][5] = 2;
            this.puzzle[6][6] = 6;
            this.puzzle[6][7] = 0;
            this.puzzle[6][8] = 0;
            this.puzzle[7][0] = 2;
            this.puzzle[7][1] = 0;
            this.puzzle[7][2] = 0;
            this.puzzle[7][3] = 8;
            this.puzzle[7][4] = 0;
            this.puzzle[7][5] = 9;
            this.puzzle[7][6] = 0;
            this.puzzle[7][7] = 4;
            this.puzzle[7][8] = 7;
            this.puzzle[8][0] = 0;
            this.puzzle[8][1] = 0;
            this.puzzle[8][2] = 0;
            this.puzzle[8][3] = 7;
            this.puzzle[8][4] = 6;
            this.puzzle[8][5] = 1;
            this.puzzle[8][6] = 0;
            this.puzzle[8][7] = 8;
            this.puzzle[8][8] = 0;
            // Answer for the standard round; each row, column and 3x3 block holds 1..9 once. The
            // top-left block reads 5 9 4 / 8 7 6 / 3 1 2, and it agrees with every given above,
            // such as 5 at [0][0] and 4 at [0][2].
            this.solution[0][0] = 5;
            this.solution[0][1] = 9;
            this.solution[0][2] = 4;
            this.solution[0][3] = 1;
            this.solution[0][4] = 2;
            this.solution[0][5] = 7;
            this.solution[0][6] = 8;
            this.solution[0][7] = 3;
            this.solution[0][8] = 6;
            this.solution[1][0] = 8;
            this.solution[1][1] = 7;
            this.solution[1][2] = 6;
            this.solution[1][3] = 3;
            this.solution[1][4] = 4;
            this.solution[1][5] = 5;
            this.solution[1][6] = 2;
            this.solution[1][7] = 9;
            this.solution[1][8] = 1;
            this.solution[2][0] = 3;
            this.solution[2][1] = 1;
            this.solution[2][2] = 2;
            this.solution[2][3] = 6;
            this.solution[2][4] = 9;
            this.solution[2][5] = 8;
            this.solution[2][6] = 4;
            this.solution[2][7] = 7;
            this.solution[2][8] = 5;
            this.solution[3][0] = 1;
            this.solution[3][1] = 2;
            this.solution[3][2] = 8;
            this.solution[3][3] = 5;
            this.solution[3][4] = 7;
            this.solution[3][5] = 3;
            this.solution[3][6] = 9;
            this.solution[3][7] = 6;
            this.solution[3][8] = 4;
            this.solution[4][0] = 6;
            this.solution[4][1] = 5;
            this.solution[4][2] = 7;
            this.solution[4][3] = 9;
            this.solution[4][4] = 8;
            this.solution[4][5] = 4;
            this.solution[4][6] = 1;
            this.solution[4][7] = 2;
            this.solution[4][8] = 3;
            this.solution[5][0] = 4;
            this.solution[5][1] = 3;
            this.solution[5][2] = 9;
            this.solution[5][3] = 2;
            this.solution[5][4] = 1;
            this.solution[5][5] = 6;
            this.solution[5][6] = 7;
            this.solution[5][7] = 5;
            this.solution[5][8] = 8;
            this.solution[6][0] = 7;
            this.solution[6][1] = 8;
            this.solution[6][2] = 3;
            this.solution[6][3] = 4;
            this.solution[6][4] = 5;
            this.solution[6][5] = 2;
            this.solution[6][6] = 6;
            this.solution[6][7] = 1;
            this.solution[6][8] = 9;
            this.solution[7][0] = 2;
            this.solution[7][1] = 6;
            this.solution[7][2] = 1;
            this.solution[7][3] = 8;
            this.solution[7][4] = 3;
            this.solution[7][5] = 9;
            this.solution[7][6] = 5;
            this.solution[7][7] = 4;
            this.solution[7][8] = 7;
            this.solution[8][0] = 9;
            this.solution[8][1] = 4;
            this.solution[8][2] = 5;
            this.solution[8][3] = 7;
            this.solution[8][4] = 6;
            this.solution[8][5] = 1;
            this.solution[8][6] = 3;
            this.solution[8][7] = 8;
            this.solution[8][8] = 2;
            // Ends the method here so the standard data just written is not overwritten by the
            // second round below.
            return;
        }
        // Starting board for the other round, reached only when the flag is true; it also leaves
        // 40 zeros and 41 givens. Row 1, for example, gives only 9 at column 5 and 6 at column 8.
        this.puzzle[0][0] = 1;
        this.puzzle[0][1] = 2;
        this.puzzle[0][2] = 3;
        this.puzzle[0][3] = 4;
        this.puzzle[0][4] = 0;
        this.puzzle[0][5] = 6;
        this.puzzle[0][6] = 7;
        this.puzzle[0][7] = 0;
        this.puzzle[0][8] = 0;
        this.puzzle[1][0] = 0;
        this.puzzle[1][1] = 0;
        this.puzzle[1][2] = 0;
        this.puzzle[1][3] = 0;
        this.puzzle[1][4] = 0;
        this.puzzle[1][5] = 9;
        this.puzzle[1][6] = 0;
        this.puzzle[1][7] = 0;
        this.puzzle[1][8] = 6;
        this.puzzle[2][0] = 0;
        this.puzzle[2][1] = 0;
        this.puzzle[2][2] = 8;
        this.puzzle[2][3] = 0;
        this.puzzle[2][4] = 0;
        this.puzzle[2][5] = 0;
        this.puzzle[2][6] = 0;
        this.puzzle[2][7] = 4;
        this.puzzle[2][8] = 0;
        this.puzzle[3][0] = 0;
        this.puzzle[3][1] = 1;
        this.puzzle[3][2] = 4;
        this.puzzle[3][3] = 3;
        this.puzzle[3][4] = 6;
        this.puzzle[3][5] = 7;
        this.puzzle[3][6] = 5;
        this.puzzle[3][7] = 9;
        this.puzzle[3][8] = 0;
        this.puzzle[4][0] = 5;
        this.puzzle[4][1] = 6;
        this.puzzle[4][2] = 0;
        this.puzzle[4][3] = 2;
        this.puzzle[4][4] = 0;
        this.puzzle[4][5] = 0;
        this.puzzle[4][6] = 0;
        this.puzzle[4][7] = 0;
        this.puzzle[4][8] = 0;
        this.puzzle[5][0] = 0;
        this.puzzle[5][1] = 0;
        this.puzzle[5][2] = 7;
        this.puzzle[5][3] = 5;
        this.puzzle[5][4] = 1;
        this.puzzle[5][5] = 0;
        this.puzzle[5][6] = 6;
        this.puzzle[5][7] = 0;
        this.puzzle[5][8] = 3;
        this.puzzle[6][0] = 0;
        this.puzzle[6][1] = 3;
        this.puzzle[6][2] = 0;
        this.puzzle[6][3] = 6;
        this.puzzle[6][4] = 9;
        this.puzzle[6][5] = 1;
        this.puzzle[6][6] = 8;
        this.puzzle[6][7] = 5;
        this.puzzle[6][8] = 0;
        this.puzzle[7][0] = 9;
        this.puzzle[7][1] = 0;
        this.puzzle[7][2] = 0;
        this.puzzle[7][3] = 1;
        this.puzzle[7][4] = 3;
        this.puzzle[7][5] = 5;
        this.puzzle[7][6] = 4;
        this.puzzle[7][7] = 7;
        this.puzzle[7][8] = 2;
        this.puzzle[8][0] = 3;
        this.puzzle[8][1] = 0;
        this.puzzle[8][2] = 0;
        this.puzzle[8][3] = 0;
        this.puzzle[8][4] = 7;
        this.puzzle[8][5] = 0;
        this.puzzle[8][6] = 9;
        this.puzzle[8][7] = 0;
        this.puzzle[8][8] = 0;
        // Answer for the second round. Each row still holds 1..9 once, but the top-left 3x3 block
        // repeats 1, at [0][0] and at [1][2], so this grid fails a check based on fixed 3x3 boxes
        // and needs the other region layout. Every given above matches it, for example 8 at [2][2]
        // and 4 at [2][7].
        this.solution[0][0] = 1;
        this.solution[0][1] = 2;
        this.solution[0][2] = 3;
        this.solution[0][3] = 4;
        this.solution[0][4] = 5;
        this.solution[0][5] = 6;
        this.solution[0][6] = 7;
        this.solution[0][7] = 8;
        this.solution[0][8] = 9;
        this.solution[1][0] = 4;
        this.solution[1][1] = 5;
        this.solution[1][2] = 1;
        this.solution[1][3] = 7;
        this.solution[1][4] = 8;
        this.solution[1][5] = 9;
        this.solution[1][6] = 2;
        this.solution[1][7] = 3;
        this.solution[1][8] = 6;
        this.solution[2][0] = 6;
        this.solution[2][1] = 7;
        this.solution[2][2] = 8;
        this.solution[2][3] = 9;
        this.solution[2][4] = 2;
        this.solution[2][5] = 3;
        this.solution[2][6] = 1;
        this.solution[2][7] = 4;
        this.solution[2][8] = 5;
        this.solution[3][0] = 2;
        this.solution[3][1] = 1;
        this.solution[3][2] = 4;
        this.solution[3][3] = 3;
        this.solution[3][4] = 6;
        this.solution[3][5] = 7;
        this.solution[3][6] = 5;
        this.solution[3][7] = 9;
        this.solution[3][8] = 8;
        this.solution[4][0] = 5;
        this.solution[4][1] = 6;
        this.solution[4][2] = 9;
        this.solution[4][3] = 2;
        this.solution[4][4] = 4;
        this.solution[4][5] = 8;
        this.solution[4][6] = 3;
        this.solution[4][7] = 1;
        this.solution[4][8] = 7;
        this.solution[5][0] = 8;
        this.solution[5][1] = 9;
        this.solution[5][2] = 7;
        this.solution[5][3] = 5;
        this.solution[5][4] = 1;
        this.solution[5][5] = 4;
        this.solution[5][6] = 6;
        this.solution[5][7] = 2;
        this.solution[5][8] = 3;
        this.solution[6][0] = 7;
        this.solution[6][1] = 3;
        this.solution[6][2] = 2;
        this.solution[6][3] = 6;
        this.solution[6][4] = 9;
        this.solution[6][5] = 1;
        this.solution[6][6] = 8;
        this.solution[6][7] = 5;
        this.solution[6][8] = 4;
        this.solution[7][0] = 9;
        this.solution[7][1] = 8;
        this.solution[7][2] = 6;
        this.solution[7][3] = 1;
        this.solution[7][4] = 3;
        this.solution[7][5] = 5;
        this.solution[7][6] = 4;
        this.solution[7][7] = 7;
        this.solution[7][8] = 2;
        this.solution[8][0] = 3;
        this.solution[8][1] = 4;
        this.solution[8][2] = 5;
        this.solution[8][3] = 8;
        this.solution[8][4] = 7;
        this.solution[8][5] = 2;
        this.solution[8][6] = 9;
        this.solution[8][7] = 6;
        this.solution[8][8] = 1;
    }
}
