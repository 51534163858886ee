/*
 * Supplies one fixed 9×9 number grid with a zero in some cells, plus a fully filled companion
 * grid, with a boolean choosing between two hard-coded pairs. The constructor allocates both grids
 * zero-filled, and fill_mats overwrites them cell by cell from the pair chosen by the flag.
 * setBIrregular therefore has to be called before fill_mats, because fill_mats reads the flag only
 * when it runs. The getters and setters hand the grid arrays across by reference, so this object
 * and its callers share the same storage. In both pairs, every non-zero cell of the first grid
 * equals the same cell of the second.
 */
package com.welnoTro.wynud7.sudoku.game;

/**
 * Holds a fixed puzzle grid and its solution, for either the regular or the irregular layout.
 */
public final class one {
    /**
     * Grid that fill_mats writes the puzzle values into, row-major as [row][column]; a 0 marks a
     * cell whose value appears only in mat_sol. It starts as a zero-filled 9×9 array, and setMat
     * can replace it with any array the caller supplies.
     */
    private int[][] mat_puzz;
    /**
     * Companion grid holding a value from 1 to 9 in each cell once fill_mats has run. Until then
     * it is all zeros, because the constructor only allocates it.
     */
    private int[][] mat_sol;

    /**
     * Picks which hard-coded pair fill_mats writes. It is false by default, so a caller that never
     * calls setBIrregular gets the first pair.
     */
    private boolean irregular;

    /**
     * Allocates both grids at 9×9. Java zero-initialises int arrays, so getMat and getMatsolve
     * return all-zero grids until fill_mats is called.
     */
    public one() {
        this.mat_puzz = new int[9][9];
        this.mat_sol  = new int[9][9];
    }

    /**
     * Writes all 81 cells of mat_puzz and then all 81 cells of mat_sol, using the pair selected by
     * the irregular flag at the moment of the call. Cells are never read, so a second call fully
     * overwrites both grids, including edits a caller made through the returned arrays. It writes
     * into whatever arrays the fields hold at the time. After setMat or setMatsolve, each grid
     * must still be at least 9 rows of at least 9 columns, or an ArrayIndexOutOfBoundsException
     * stops the fill partway. Changing the flag later has no effect on the grids until this method
     * runs again.
     */
    public final void fill_mats() {
        // i is the row cursor and j the column cursor. Every store goes to [i][j], so each value's
        // cell follows only from how many times i and j have been advanced or reset before it.
        int i;
        int j;

        i = 0;
        j = 0;
        // The regular pair is written when the flag is false, and the else branch writes the other
        // pair. The two branches use the same cursor pattern and differ only in the values stored.
        if (!irregular) {
            i = 0;
            // Row 0 of the regular puzzle reads 2 1 0 0 3 5 7 9 0. The solution row further down
            // reads 2 1 6 4 3 5 7 9 8, so each non-zero puzzle value reappears in the same column,
            // and the zeros at columns 2, 3 and 8 correspond to 6, 4 and 8.
            this.mat_puzz[i][j] = 2;

            // The pre-increment moves j from 0 to 1 before indexing, so this store lands in column
            // 1. After it, the plain j++ before each store walks columns 2 through 8 in order.
            this.mat_puzz[i][++j] = 1;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 3;

            j++;
            this.mat_puzz[i][j] = 5;

            j++;
            this.mat_puzz[i][j] = 7;

            j++;
            this.mat_puzz[i][j] = 9;

            j++;
            this.mat_puzz[i][j] = 0;

            // Each row ends the same way: i++ moves down one row and j = 0 returns to the first
            // column. The nine stores that follow fill columns 0 to 8. Dropping the reset would
            // push the next j++ past column 8 and throw ArrayIndexOutOfBoundsException.
            i++;
            j = 0;
            this.mat_puzz[i][j] = 3;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 5;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            i++;
            j = 0;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 7;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 1;

            j++;
            this.mat_puzz[i][j] = 3;

            i++;
            j = 0;
            this.mat_puzz[i][j] = 5;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 7;

            j++;
            this.mat_puzz[i][j] = 1;

            j++;
            this.mat_puzz[i][j] = 6;

            j++;
            this.mat_puzz[i][j] = 4;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 2;

            j++;
            this.mat_puzz[i][j] = 9;

            i++;
            j = 0;
            this.mat_puzz[i][j] = 6;

            j++;
            this.mat_puzz[i][j] = 8;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            i++;
            j = 0;
            this.mat_puzz[i][j] = 1;

            j++;
            this.mat_puzz[i][j] = 2;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 8;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 7;

            i++;
            j = 0;
            this.mat_puzz[i][j] = 8;

            j++;
            this.mat_puzz[i][j] = 4;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 5;

            j++;
            this.mat_puzz[i][j] = 9;

            j++;
            this.mat_puzz[i][j] = 3;

            j++;
            this.mat_puzz[i][j] = 1;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            i++;
            j = 0;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 3;

            j++;
            this.mat_puzz[i][j] = 6;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 1;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 8;

            j++;
            this.mat_puzz[i][j] = 0;

            i++;
            j = 0;
            this.mat_puzz[i][j] = 7;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 1;

            j++;
            this.mat_puzz[i][j] = 8;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 2;

            j++;
            this.mat_puzz[i][j] = 9;

            j++;
            this.mat_puzz[i][j] = 3;

            j++;
            this.mat_puzz[i][j] = 5;

            // Both cursors are reset to the top-left corner so the solution grid is written from
            // [0][0]. Without the reset, i would still be 8 and the first write would go to the
            // wrong row.
            i = 0;
            j = 0;

            // The first solution row is written with the same ++j shortcut as the puzzle, so the
            // column sequence matches the puzzle fill exactly. Traced through: 2 goes to [0][0], 1
            // to [0][1], then 6, 4, 3, 5, 7, 9, 8 go to columns 2 to 8.
            this.mat_sol[i][j] = 2;

            this.mat_sol[i][++j] = 1;

            j++;
            this.mat_sol[i][j] = 6;

            j++;
            this.mat_sol[i][j] = 4;

            j++;
            this.mat_sol[i][j] = 3;

            j++;
            this.mat_sol[i][j] = 5;

            j++;
            this.mat_sol[i][j] = 7;

            j++;
            this.mat_sol[i][j] = 9;

            j++;
            this.mat_sol[i][j] = 8;

            i++;
            j = 0;
            this.mat_sol[i][j] = 3;

            j++;
            this.mat_sol[i][j] = 7;

            j++;
            this.mat_sol[i][j] = 8;

            j++;
            this.mat_sol[i][j] = 2;

            j++;
            this.mat_sol[i][j] = 1;

            j++;
            this.mat_sol[i][j] = 9;

            j++;
            this.mat_sol[i][j] = 5;

            j++;
            this.mat_sol[i][j] = 6;

            j++;
            this.mat_sol[i][j] = 4;

            i++;
            j = 0;
            this.mat_sol[i][j] = 4;

            j++;
            this.mat_sol[i][j] = 9;

            j++;
            this.mat_sol[i][j] = 5;

            j++;
            this.mat_sol[i][j] = 7;

            j++;
            this.mat_sol[i][j] = 8;

            j++;
            this.mat_sol[i][j] = 6;

            j++;
            this.mat_sol[i][j] = 2;

            j++;
            this.mat_sol[i][j] = 1;

            j++;
            this.mat_sol[i][j] = 3;

            i++;
            j = 0;
            this.mat_sol[i][j] = 5;

            j++;
            this.mat_sol[i][j] = 3;

            j++;
            this.mat_sol[i][j] = 7;

            j++;
            this.mat_sol[i][j] = 1;

            j++;
            this.mat_sol[i][j] = 6;

            j++;
            this.mat_sol[i][j] = 4;

            j++;
            this.mat_sol[i][j] = 8;

            j++;
            this.mat_sol[i][j] = 2;

            j++;
            this.mat_sol[i][j] = 9;

            i++;
            j = 0;
            this.mat_sol[i][j] = 6;

            j++;
            this.mat_sol[i][j] = 8;

            j++;
            this.mat_sol[i][j] = 4;

            j++;
            this.mat_sol[i][j] = 9;

            j++;
            this.mat_sol[i][j] = 2;

            j++;
            this.mat_sol[i][j] = 7;

            j++;
            this.mat_sol[i][j] = 3;

            j++;
            this.mat_sol[i][j] = 5;

            j++;
            this.mat_sol[i][j] = 1;

            i++;
            j = 0;
            this.mat_sol[i][j] = 1;

            j++;
            this.mat_sol[i][j] = 2;

            j++;
            this.mat_sol[i][j] = 9;

            j++;
            this.mat_sol[i][j] = 3;

            j++;
            this.mat_sol[i][j] = 5;

            j++;
            this.mat_sol[i][j] = 8;

            j++;
            this.mat_sol[i][j] = 6;

            j++;
            this.mat_sol[i][j] = 4;

            j++;
            this.mat_sol[i][j] = 7;

            i++;
            j = 0;
            this.mat_sol[i][j] = 8;

            j++;
            this.mat_sol[i][j] = 4;

            j++;
            this.mat_sol[i][j] = 2;

            j++;
            this.mat_sol[i][j] = 5;

            j++;
            this.mat_sol[i][j] = 9;

            j++;
            this.mat_sol[i][j] = 3;

            j++;
            this.mat_sol[i][j] = 1;

            j++;
            this.mat_sol[i][j] = 7;

            j++;
            this.mat_sol[i][j] = 6;

            i++;
            j = 0;
            this.mat_sol[i][j] = 9;

            j++;
            this.mat_sol[i][j] = 5;

            j++;
            this.mat_sol[i][j] = 3;

            j++;
            this.mat_sol[i][j] = 6;

            j++;
            this.mat_sol[i][j] = 7;

            j++;
            this.mat_sol[i][j] = 1;

            j++;
            this.mat_sol[i][j] = 4;

            j++;
            this.mat_sol[i][j] = 8;

            j++;
            this.mat_sol[i][j] = 2;

            i++;
            j = 0;
            this.mat_sol[i][j] = 7;

            j++;
            this.mat_sol[i][j] = 6;

            j++;
            this.mat_sol[i][j] = 1;

            j++;
            this.mat_sol[i][j] = 8;

            j++;
            this.mat_sol[i][j] = 4;

            j++;
            this.mat_sol[i][j] = 2;

            j++;
            this.mat_sol[i][j] = 9;

            j++;
            this.mat_sol[i][j] = 3;

            j++;
            this.mat_sol[i][j] = 5;

        } else {
            // This branch fills the other pair when the flag is true. It starts column 1 with a
            // plain j++ rather than the ++j shortcut, but it lands on the same cells.
            i = 0;
            j = 0;

            // Row 0 of this puzzle reads 1 0 0 0 5 6 7 0 9. The matching solution row is 1 2 3 4 5
            // 6 7 8 9, so the zeros at columns 1, 2, 3 and 7 correspond to 2, 3, 4 and 8.
            this.mat_puzz[i][j] = 1;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 5;

            j++;
            this.mat_puzz[i][j] = 6;

            j++;
            this.mat_puzz[i][j] = 7;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 9;

            i++;
            j = 0;
            this.mat_puzz[i][j] = 4;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 7;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 9;

            j++;
            this.mat_puzz[i][j] = 2;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 6;

            i++;
            j = 0;
            this.mat_puzz[i][j] = 6;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 2;

            j++;
            this.mat_puzz[i][j] = 3;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 4;

            j++;
            this.mat_puzz[i][j] = 0;

            i++;
            j = 0;
            this.mat_puzz[i][j] = 2;

            j++;
            this.mat_puzz[i][j] = 1;

            j++;
            this.mat_puzz[i][j] = 4;

            j++;
            this.mat_puzz[i][j] = 3;

            j++;
            this.mat_puzz[i][j] = 6;

            j++;
            this.mat_puzz[i][j] = 7;

            j++;
            this.mat_puzz[i][j] = 5;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            i++;
            j = 0;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 6;

            j++;
            this.mat_puzz[i][j] = 9;

            j++;
            this.mat_puzz[i][j] = 2;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            i++;
            j = 0;
            this.mat_puzz[i][j] = 8;

            j++;
            this.mat_puzz[i][j] = 9;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 5;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 2;

            j++;
            this.mat_puzz[i][j] = 3;

            i++;
            j = 0;
            this.mat_puzz[i][j] = 7;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 2;

            j++;
            this.mat_puzz[i][j] = 6;

            j++;
            this.mat_puzz[i][j] = 9;

            j++;
            this.mat_puzz[i][j] = 1;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            i++;
            j = 0;
            this.mat_puzz[i][j] = 9;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 1;

            j++;
            this.mat_puzz[i][j] = 3;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 4;

            j++;
            this.mat_puzz[i][j] = 7;

            j++;
            this.mat_puzz[i][j] = 0;

            i++;
            j = 0;
            this.mat_puzz[i][j] = 3;

            j++;
            this.mat_puzz[i][j] = 4;

            j++;
            this.mat_puzz[i][j] = 5;

            j++;
            this.mat_puzz[i][j] = 8;

            j++;
            this.mat_puzz[i][j] = 7;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 0;

            j++;
            this.mat_puzz[i][j] = 6;

            j++;
            this.mat_puzz[i][j] = 1;

            // The cursors go back to [0][0] before the solution fill, for the same reason as in
            // the regular branch. Every solution row below writes nine values, and each row
            // contains the digits 1 to 9 once.
            i = 0;
            j = 0;

            // Worked check against the puzzle, taking row 8: the puzzle row 3 4 5 8 7 0 0 6 1 and
            // the solution row 3 4 5 8 7 2 9 6 1 agree at every non-zero cell. The two zeros
            // correspond to 2 and 9.
            this.mat_sol[i][j] = 1;

            j++;
            this.mat_sol[i][j] = 2;

            j++;
            this.mat_sol[i][j] = 3;

            j++;
            this.mat_sol[i][j] = 4;

            j++;
            this.mat_sol[i][j] = 5;

            j++;
            this.mat_sol[i][j] = 6;

            j++;
            this.mat_sol[i][j] = 7;

            j++;
            this.mat_sol[i][j] = 8;

            j++;
            this.mat_sol[i][j] = 9;

            i++;
            j = 0;
            this.mat_sol[i][j] = 4;

            j++;
            this.mat_sol[i][j] = 5;

            j++;
            this.mat_sol[i][j] = 1;

            j++;
            this.mat_sol[i][j] = 7;

            j++;
            this.mat_sol[i][j] = 8;

            j++;
            this.mat_sol[i][j] = 9;

            j++;
            this.mat_sol[i][j] = 2;

            j++;
            this.mat_sol[i][j] = 3;

            j++;
            this.mat_sol[i][j] = 6;

            i++;
            j = 0;
            this.mat_sol[i][j] = 6;

            j++;
            this.mat_sol[i][j] = 7;

            j++;
            this.mat_sol[i][j] = 8;

            j++;
            this.mat_sol[i][j] = 9;

            j++;
            this.mat_sol[i][j] = 2;

            j++;
            this.mat_sol[i][j] = 3;

            j++;
            this.mat_sol[i][j] = 1;

            j++;
            this.mat_sol[i][j] = 4;

            j++;
            this.mat_sol[i][j] = 5;

            i++;
            j = 0;
            this.mat_sol[i][j] = 2;

            j++;
            this.mat_sol[i][j] = 1;

            j++;
            this.mat_sol[i][j] = 4;

            j++;
            this.mat_sol[i][j] = 3;

            j++;
            this.mat_sol[i][j] = 6;

            j++;
            this.mat_sol[i][j] = 7;

            j++;
            this.mat_sol[i][j] = 5;

            j++;
            this.mat_sol[i][j] = 9;

            j++;
            this.mat_sol[i][j] = 8;

            i++;
            j = 0;
            this.mat_sol[i][j] = 5;

            j++;
            this.mat_sol[i][j] = 6;

            j++;
            this.mat_sol[i][j] = 9;

            j++;
            this.mat_sol[i][j] = 2;

            j++;
            this.mat_sol[i][j] = 4;

            j++;
            this.mat_sol[i][j] = 8;

            j++;
            this.mat_sol[i][j] = 3;

            j++;
            this.mat_sol[i][j] = 1;

            j++;
            this.mat_sol[i][j] = 7;

            i++;
            j = 0;
            this.mat_sol[i][j] = 8;

            j++;
            this.mat_sol[i][j] = 9;

            j++;
            this.mat_sol[i][j] = 7;

            j++;
            this.mat_sol[i][j] = 5;

            j++;
            this.mat_sol[i][j] = 1;

            j++;
            this.mat_sol[i][j] = 4;

            j++;
            this.mat_sol[i][j] = 6;

            j++;
            this.mat_sol[i][j] = 2;

            j++;
            this.mat_sol[i][j] = 3;

            i++;
            j = 0;
            this.mat_sol[i][j] = 7;

            j++;
            this.mat_sol[i][j] = 3;

            j++;
            this.mat_sol[i][j] = 2;

            j++;
            this.mat_sol[i][j] = 6;

            j++;
            this.mat_sol[i][j] = 9;

            j++;
            this.mat_sol[i][j] = 1;

            j++;
            this.mat_sol[i][j] = 8;

            j++;
            this.mat_sol[i][j] = 5;

            j++;
            this.mat_sol[i][j] = 4;

            i++;
            j = 0;
            this.mat_sol[i][j] = 9;

            j++;
            this.mat_sol[i][j] = 8;

            j++;
            this.mat_sol[i][j] = 6;

            j++;
            this.mat_sol[i][j] = 1;

            j++;
            this.mat_sol[i][j] = 3;

            j++;
            this.mat_sol[i][j] = 5;

            j++;
            this.mat_sol[i][j] = 4;

            j++;
            this.mat_sol[i][j] = 7;

            j++;
            this.mat_sol[i][j] = 2;

            i++;
            j = 0;
            this.mat_sol[i][j] = 3;

            j++;
            this.mat_sol[i][j] = 4;

            j++;
            this.mat_sol[i][j] = 5;

            j++;
            this.mat_sol[i][j] = 8;

            j++;
            this.mat_sol[i][j] = 7;

            j++;
            this.mat_sol[i][j] = 2;

            j++;
            this.mat_sol[i][j] = 9;

            j++;
            this.mat_sol[i][j] = 6;

            j++;
            this.mat_sol[i][j] = 1;
        }
    }

    /**
     * Reports the flag as last set. It does not show which pair the grids currently hold if the
     * flag changed after the last fill_mats call.
     */
    public final boolean getBIrregular() {
        return this.irregular;
    }

    /**
     * Returns the field's own array reference. Writes by the caller change this object's puzzle
     * directly, and a later fill_mats call overwrites those writes.
     */
    public final int[][] getMat() {
        return this.mat_puzz;
    }

    /**
     * Returns the solution array by reference, as getMat does for the puzzle. A caller comparing a
     * cell against the solution reads the live grid, including any edits made through this
     * reference.
     */
    public final int[][] getMatsolve() {
        return this.mat_sol;
    }

    /**
     * Only stores the flag. The grids keep their current contents until fill_mats is called again,
     * which then writes the pair this value selects.
     */
    public final void setBIrregular(boolean irregular) {
        this.irregular = irregular;
    }

    /**
     * Stores the caller's array itself, so later fill_mats calls write into that array. A null
     * argument or one smaller than 9×9 makes a later fill_mats call fail on its first out-of-range
     * store.
     */
    public final void setMat(int[][] mat) {
        this.mat_puzz = mat;
    }

    /**
     * Like setMat, this stores the reference for the solution grid. fill_mats then writes its
     * solution values into the caller's array and needs at least 9 rows of 9 columns there.
     */
    public final void setMatsolve(int[][] matsolve) {
        this.mat_sol = matsolve;
    }
}
