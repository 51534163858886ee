/*
 * Holds a 9x9 puzzle grid and a 9x9 solution grid, and fills both with one of two fixed grid pairs
 * chosen by the boolean flag. A caller sets the flag with setBIrregular, calls fill_mats, then
 * reads the grids through getMat and getMatsolve. setMat and setMatsolve swap in other arrays, and
 * fill_mats then writes into those arrays. In both pairs, puzzle cells hold 0 where the solution
 * has a value, and each nonzero puzzle cell equals the solution value at the same row and column.
 */
package com.welnoTro.wynud7.sudoku.game;

public final class four {
    /**
     * Indexed [row][column]. Shared by reference with whoever called setMat or getMat, so a write
     * on either side is seen by both.
     */
    private int[][] puzzle;
    /**
     * Indexed like puzzle and shared by reference in the same way through setMatsolve and
     * getMatsolve.
     */
    private int[][] solution;
    /**
     * Read only when fill_mats runs. It defaults to false, so a fill without a prior setBIrregular
     * call takes the else branch.
     */
    private boolean bIrregular;

    /**
     * Allocates two zero-filled 9x9 grids, so getMat and getMatsolve return all zeros until
     * fill_mats runs. The arrays are already the 9x9 size that fill_mats writes into.
     */
    public four() {
        puzzle = new int[9][9];
        solution = new int[9][9];
    }

    /**
     * Overwrites every cell of both grids in place rather than allocating new arrays. Any array
     * handed to setMat or setMatsolve must therefore be non-null (else NullPointerException) and
     * at least 9x9 (else ArrayIndexOutOfBoundsException). Calling it again restores the fixed
     * values and discards edits made through getMat.
     */
    public final void fill_mats() {
        // The flag is sampled once per call; changing it later has no effect until the next fill.
        if(bIrregular) {
            // This puzzle has 39 zero cells and 42 nonzero ones; for example, puzzle[0][1] is 0
            // where solution[0][1] is 2.
            puzzle[0][0] = 1;
            puzzle[0][1] = 0;
            puzzle[0][2] = 0;
            puzzle[0][3] = 4;
            puzzle[0][4] = 0;
            puzzle[0][5] = 6;
            puzzle[0][6] = 7;
            puzzle[0][7] = 8;
            puzzle[0][8] = 0;

            puzzle[1][0] = 4;
            puzzle[1][1] = 5;
            puzzle[1][2] = 0;
            puzzle[1][3] = 0;
            puzzle[1][4] = 8;
            puzzle[1][5] = 0;
            puzzle[1][6] = 2;
            puzzle[1][7] = 0;
            puzzle[1][8] = 0;

            puzzle[2][0] = 6;
            puzzle[2][1] = 0;
            puzzle[2][2] = 0;
            puzzle[2][3] = 9;
            puzzle[2][4] = 0;
            puzzle[2][5] = 0;
            puzzle[2][6] = 1;
            puzzle[2][7] = 4;
            puzzle[2][8] = 0;

            puzzle[3][0] = 0;
            puzzle[3][1] = 0;
            puzzle[3][2] = 4;
            puzzle[3][3] = 0;
            puzzle[3][4] = 6;
            puzzle[3][5] = 0;
            puzzle[3][6] = 5;
            puzzle[3][7] = 0;
            puzzle[3][8] = 8;

            puzzle[4][0] = 5;
            puzzle[4][1] = 6;
            puzzle[4][2] = 9;
            puzzle[4][3] = 0;
            puzzle[4][4] = 0;
            puzzle[4][5] = 8;
            puzzle[4][6] = 0;
            puzzle[4][7] = 0;
            puzzle[4][8] = 0;

            puzzle[5][0] = 0;
            puzzle[5][1] = 0;
            puzzle[5][2] = 0;
            puzzle[5][3] = 0;
            puzzle[5][4] = 0;
            puzzle[5][5] = 4;
            puzzle[5][6] = 0;
            puzzle[5][7] = 0;
            puzzle[5][8] = 3;

            puzzle[6][0] = 7;
            puzzle[6][1] = 3;
            puzzle[6][2] = 2;
            puzzle[6][3] = 6;
            puzzle[6][4] = 9;
            puzzle[6][5] = 0;
            puzzle[6][6] = 8;
            puzzle[6][7] = 0;
            puzzle[6][8] = 4;

            puzzle[7][0] = 9;
            puzzle[7][1] = 0;
            puzzle[7][2] = 6;
            puzzle[7][3] = 1;
            puzzle[7][4] = 3;
            puzzle[7][5] = 5;
            puzzle[7][6] = 4;
            puzzle[7][7] = 0;
            puzzle[7][8] = 2;

            puzzle[8][0] = 3;
            puzzle[8][1] = 4;
            puzzle[8][2] = 0;
            puzzle[8][3] = 0;
            puzzle[8][4] = 0;
            puzzle[8][5] = 2;
            puzzle[8][6] = 0;
            puzzle[8][7] = 6;
            puzzle[8][8] = 1;


            // In this solution, the block at rows 0-2, columns 0-2 holds 1 twice (solution[0][0]
            // and solution[1][2]). Code that checks this grid cannot rely on standard 3x3 boxes
            // having distinct values.
            solution[0][0] = 1;
            solution[0][1] = 2;
            solution[0][2] = 3;
            solution[0][3] = 4;
            solution[0][4] = 5;
            solution[0][5] = 6;
            solution[0][6] = 7;
            solution[0][7] = 8;
            solution[0][8] = 9;

            solution[1][0] = 4;
            solution[1][1] = 5;
            solution[1][2] = 1;
            solution[1][3] = 7;
            solution[1][4] = 8;
            solution[1][5] = 9;
            solution[1][6] = 2;
            solution[1][7] = 3;
            solution[1][8] = 6;

            solution[2][0] = 6;
            solution[2][1] = 7;
            solution[2][2] = 8;
            solution[2][3] = 9;
            solution[2][4] = 2;
            solution[2][5] = 3;
            solution[2][6] = 1;
            solution[2][7] = 4;
            solution[2][8] = 5;

            solution[3][0] = 2;
            solution[3][1] = 1;
            solution[3][2] = 4;
            solution[3][3] = 3;
            solution[3][4] = 6;
            solution[3][5] = 7;
            solution[3][6] = 5;
            solution[3][7] = 9;
            solution[3][8] = 8;

            solution[4][0] = 5;
            solution[4][1] = 6;
            solution[4][2] = 9;
            solution[4][3] = 2;
            solution[4][4] = 4;
            solution[4][5] = 8;
            solution[4][6] = 3;
            solution[4][7] = 1;
            solution[4][8] = 7;

            solution[5][0] = 8;
            solution[5][1] = 9;
            solution[5][2] = 7;
            solution[5][3] = 5;
            solution[5][4] = 1;
            solution[5][5] = 4;
            solution[5][6] = 6;
            solution[5][7] = 2;
            solution[5][8] = 3;

            solution[6][0] = 7;
            solution[6][1] = 3;
            solution[6][2] = 2;
            solution[6][3] = 6;
            solution[6][4] = 9;
            solution[6][5] = 1;
            solution[6][6] = 8;
            solution[6][7] = 5;
            solution[6][8] = 4;

            solution[7][0] = 9;
            solution[7][1] = 8;
            solution[7][2] = 6;
            solution[7][3] = 1;
            solution[7][4] = 3;
            solution[7][5] = 5;
            solution[7][6] = 4;
            solution[7][7] = 7;
            solution[7][8] = 2;

            solution[8][0] = 3;
            solution[8][1] = 4;
            solution[8][2] = 5;
            solution[8][3] = 8;
            solution[8][4] = 7;
            solution[8][5] = 2;
            solution[8][6] = 9;
            solution[8][7] = 6;
            solution[8][8] = 1;
        } else {
            // This puzzle has 35 zero cells and 46 nonzero ones, so more of its values are given
            // than in the other branch.
            puzzle[0][0] = 3;
            puzzle[0][1] = 5;
            puzzle[0][2] = 0; 
            puzzle[0][3] = 1; 
            puzzle[0][4] = 0;  
            puzzle[0][5] = 6;
            puzzle[0][6] = 7;
            puzzle[0][7] = 9;
            puzzle[0][8] = 0;

            puzzle[1][0] = 1;
            puzzle[1][1] = 0;
            puzzle[1][2] = 0;
            puzzle[1][3] = 4;
            puzzle[1][4] = 0;
            puzzle[1][5] = 0;
            puzzle[1][6] = 0;
            puzzle[1][7] = 0;
            puzzle[1][8] = 3;

            puzzle[2][0] = 7;
            puzzle[2][1] = 2;
            puzzle[2][2] = 0;
            puzzle[2][3] = 5;
            puzzle[2][4] = 8;
            puzzle[2][5] = 0;
            puzzle[2][6] = 0;
            puzzle[2][7] = 1;
            puzzle[2][8] = 6;

            puzzle[3][0] = 0;
            puzzle[3][1] = 0;
            puzzle[3][2] = 0;
            puzzle[3][3] = 0;
            puzzle[3][4] = 5;
            puzzle[3][5] = 9;
            puzzle[3][6] = 0;
            puzzle[3][7] = 0;
            puzzle[3][8] = 0;

            puzzle[4][0] = 0;
            puzzle[4][1] = 6;
            puzzle[4][2] = 5;
            puzzle[4][3] = 3;
            puzzle[4][4] = 1;
            puzzle[4][5] = 2;
            puzzle[4][6] = 8;
            puzzle[4][7] = 7;
            puzzle[4][8] = 0;

            puzzle[5][0] = 9;
            puzzle[5][1] = 0;
            puzzle[5][2] = 7;
            puzzle[5][3] = 6;
            puzzle[5][4] = 0;
            puzzle[5][5] = 8;
            puzzle[5][6] = 1;
            puzzle[5][7] = 5;
            puzzle[5][8] = 2;

            puzzle[6][0] = 0;
            puzzle[6][1] = 7;
            puzzle[6][2] = 0;
            puzzle[6][3] = 9;
            puzzle[6][4] = 6;
            puzzle[6][5] = 0;
            puzzle[6][6] = 3;
            puzzle[6][7] = 8;
            puzzle[6][8] = 0;

            puzzle[7][0] = 0;
            puzzle[7][1] = 0;
            puzzle[7][2] = 0;
            puzzle[7][3] = 8;
            puzzle[7][4] = 0;
            puzzle[7][5] = 0;
            puzzle[7][6] = 2;
            puzzle[7][7] = 0;
            puzzle[7][8] = 7;

            puzzle[8][0] = 8;
            puzzle[8][1] = 4;
            puzzle[8][2] = 0;
            puzzle[8][3] = 2;
            puzzle[8][4] = 7;
            puzzle[8][5] = 1;
            puzzle[8][6] = 9;
            puzzle[8][7] = 6;
            puzzle[8][8] = 0;


            // Here the block at rows 0-2, columns 0-2 holds the distinct values 3 5 4 1 8 6 7 2 9.
            // For example, the 0 at puzzle[0][2] corresponds to 4 at solution[0][2].
            solution[0][0] = 3;
            solution[0][1] = 5;
            solution[0][2] = 4; 
            solution[0][3] = 1; 
            solution[0][4] = 2;  
            solution[0][5] = 6;
            solution[0][6] = 7;
            solution[0][7] = 9;
            solution[0][8] = 8;

            solution[1][0] = 1;
            solution[1][1] = 8;
            solution[1][2] = 6;
            solution[1][3] = 4;
            solution[1][4] = 9;
            solution[1][5] = 7;
            solution[1][6] = 5;
            solution[1][7] = 2;
            solution[1][8] = 3;

            solution[2][0] = 7;
            solution[2][1] = 2;
            solution[2][2] = 9;
            solution[2][3] = 5;
            solution[2][4] = 8;
            solution[2][5] = 3;
            solution[2][6] = 4;
            solution[2][7] = 1;
            solution[2][8] = 6;

            solution[3][0] = 2;
            solution[3][1] = 1;
            solution[3][2] = 8;
            solution[3][3] = 7;
            solution[3][4] = 5;
            solution[3][5] = 9;
            solution[3][6] = 6;
            solution[3][7] = 3;
            solution[3][8] = 4;

            solution[4][0] = 4;
            solution[4][1] = 6;
            solution[4][2] = 5;
            solution[4][3] = 3;
            solution[4][4] = 1;
            solution[4][5] = 2;
            solution[4][6] = 8;
            solution[4][7] = 7;
            solution[4][8] = 9;

            solution[5][0] = 9;
            solution[5][1] = 3;
            solution[5][2] = 7;
            solution[5][3] = 6;
            solution[5][4] = 4;
            solution[5][5] = 8;
            solution[5][6] = 1;
            solution[5][7] = 5;
            solution[5][8] = 2;

            solution[6][0] = 5;
            solution[6][1] = 7;
            solution[6][2] = 2;
            solution[6][3] = 9;
            solution[6][4] = 6;
            solution[6][5] = 4;
            solution[6][6] = 3;
            solution[6][7] = 8;
            solution[6][8] = 1;

            solution[7][0] = 6;
            solution[7][1] = 9;
            solution[7][2] = 1;
            solution[7][3] = 8;
            solution[7][4] = 3;
            solution[7][5] = 5;
            solution[7][6] = 2;
            solution[7][7] = 4;
            solution[7][8] = 7;

            solution[8][0] = 8;
            solution[8][1] = 4;
            solution[8][2] = 3;
            solution[8][3] = 2;
            solution[8][4] = 7;
            solution[8][5] = 1;
            solution[8][6] = 9;
            solution[8][7] = 6;
            solution[8][8] = 5;
        }
    }

    /**
     * Affects only the next fill_mats call; grids that are already filled keep their values.
     */
    public final void setBIrregular(boolean bIrregular) {
        this.bIrregular = bIrregular;
    }

    public final boolean getBIrregular() {
        return bIrregular;
    }

    /**
     * Stores the caller's array itself, so a later fill_mats overwrites that array and the caller
     * sees the new values.
     */
    public final void setMat(int[][] puzzle) {
        this.puzzle = puzzle;
    }

    /**
     * Returns the live internal array. Writing into it changes this object's puzzle until
     * fill_mats overwrites those writes.
     */
    public final int[][] getMat() {
        return puzzle;
    }

    /**
     * Same reference behaviour as setMat, applied to the solution grid.
     */
    public final void setMatsolve(int[][] solution) {
        this.solution = solution;
    }

    /**
     * Returns the live solution array, so modifying it changes the stored solution until the next
     * fill_mats.
     */
    public final int[][] getMatsolve() {
        return solution;
    }
}
