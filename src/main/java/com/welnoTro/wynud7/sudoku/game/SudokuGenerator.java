/*
 * Builds a 9x9 puzzle and keeps its full answer. On the normal path the three diagonal 3x3 boxes
 * are filled at random, the remaining cells are filled by backtracking, the full grid is copied
 * into matsolve, and then K cells of mat are cleared while SudokuSolution checks that the puzzle
 * keeps a single solution. The toughest path instead loads a fixed set of clues and a fixed full
 * grid. getInstance runs one of these paths, so the constructor alone leaves both grids all zero.
 */
package com.welnoTro.wynud7.sudoku.game;

public class SudokuGenerator {
    /**
     * The full answer grid; mat holds the puzzle, with cleared cells set to 0.
     */
    public int[][] matsolve;
    /**
     * Number of cells removeKDigits must clear from mat.
     */
    int K;
    int N;
    /**
     * Side of one box: the square root of N, so 3 when N is 9.
     */
    int SRN;
    /**
     * Box cursor for generateCellIdToRemove, which wraps it from 8 back to 0.
     */
    int block_num;
    int[][] mat;
    public Boolean isToughest;

    SudokuGenerator(int k) {
        this.isToughest = Boolean.FALSE;
        this.block_num = 0;
        this.N = 9;
        this.K = k;
        this.SRN = Double.valueOf(Math.sqrt(this.N)).intValue();
        this.mat = new int[this.N][this.N];
        this.matsolve = new int[this.N][this.N];
    }

    public static SudokuGenerator getInstance(int k, Boolean toughest) {
        SudokuGenerator obj = new SudokuGenerator(k);
        obj.isToughest = toughest;
        if (toughest.booleanValue()) {
            obj.fillToughestSudokuValues();
        } else {
            obj.fillValues();
        }
        return obj;
    }

    boolean CheckIfSafe(int i, int j, int num) {
        // The box origin is the row and column rounded down to a multiple of SRN. For example,
        // cell (7, 4) checks the box starting at (6, 3).
        return unUsedInRow(i, num) && unUsedInCol(j, num) && unUsedInBox(i - (i % this.SRN), j - (j % this.SRN), num);
    }

    void fillBox(int row, int col) {
        for (int i = 0; i < this.SRN; i++) {
            for (int j = 0; j < this.SRN; j++) {
                int num;
                // Draws again until the number is absent from the box, so each box ends up holding
                // 1 to 9 once each.
                do {
                    num = randomGenerator(this.N);
                } while (!unUsedInBox(row, col, num));
                this.mat[row + i][col + j] = num;
            }
        }
    }

    void fillDiagonal() {
        // The boxes at (0,0), (3,3) and (6,6) share no row or column, so each can be filled on its
        // own without checking the others.
        for (int i = 0; i < this.N; i += this.SRN) {
            fillBox(i, i);
        }
    }

    // Fills the cells outside the diagonal boxes by backtracking, skipping the already filled diagonal boxes.
    boolean fillRemaining(int i, int j) {
        // Past the last column, the fill moves to the start of the next row.
        if (j >= this.N && i < this.N - 1) {
            i = i + 1;
            j = 0;
        }
        if (i >= this.N && j >= this.N) {
            return true;
        }
        // Top band: columns 0 to 2 belong to box (0,0), which fillDiagonal has already filled.
        if (i < this.SRN) {
            if (j < this.SRN) {
                j = this.SRN;
            }
        } else if (i < this.N - this.SRN) {
            if (j == (i / this.SRN) * this.SRN) {
                j = j + this.SRN;
            }
        } else if (j == this.N - this.SRN) {
            i = i + 1;
            if (i >= this.N) {
                return true;
            }
            j = 0;
        }
        // On a dead end the cell goes back to 0 and the next number is tried; returning false
        // makes the caller back up as well.
        for (int num = 1; num <= this.N; num++) {
            if (CheckIfSafe(i, j, num)) {
                this.mat[i][j] = num;
                if (fillRemaining(i, j + 1)) {
                    return true;
                }
                this.mat[i][j] = 0;
            }
        }
        return false;
    }

    public void fillToughestSudokuValues() {
        // mat is cleared before the 21 fixed clues are written, so nothing from an earlier fill
        // remains.
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                this.mat[i][j] = 0;
            }
        }
        this.mat[0][0] = 8;
        this.mat[1][2] = 3;
        this.mat[1][3] = 6;
        this.mat[2][1] = 7;
        this.mat[2][4] = 9;
        this.mat[2][6] = 2;
        this.mat[3][1] = 5;
        this.mat[3][5] = 7;
        this.mat[4][4] = 4;
        this.mat[4][5] = 5;
        this.mat[4][6] = 7;
        this.mat[5][3] = 1;
        this.mat[5][7] = 3;
        this.mat[6][2] = 1;
        this.mat[6][7] = 6;
        this.mat[6][8] = 8;
        this.mat[7][2] = 8;
        this.mat[7][3] = 5;
        this.mat[7][7] = 1;
        this.mat[8][1] = 9;
        this.mat[8][6] = 4;
        SudokuSolution sudokuSolution = new SudokuSolution();
        sudokuSolution.isToughest = true;
        // matsolve gets the hard-coded full grid that is paired with these clues.
        this.matsolve[0][0] = 8;
        this.matsolve[0][1] = 1;
        this.matsolve[0][2] = 2;
        this.matsolve[0][3] = 7;
        this.matsolve[0][4] = 5;
        this.matsolve[0][5] = 3;
        this.matsolve[0][6] = 6;
        this.matsolve[0][7] = 4;
        this.matsolve[0][8] = 9;
        this.matsolve[1][0] = 9;
        this.matsolve[1][1] = 4;
        this.matsolve[1][2] = 3;
        this.matsolve[1][3] = 6;
        this.matsolve[1][4] = 8;
        this.matsolve[1][5] = 2;
        this.matsolve[1][6] = 1;
        this.matsolve[1][7] = 7;
        this.matsolve[1][8] = 5;
        this.matsolve[2][0] = 6;
        this.matsolve[2][1] = 7;
        this.matsolve[2][2] = 5;
        this.matsolve[2][3] = 4;
        this.matsolve[2][4] = 9;
        this.matsolve[2][5] = 1;
        this.matsolve[2][6] = 2;
        this.matsolve[2][7] = 8;
        this.matsolve[2][8] = 3;
        this.matsolve[3][0] = 1;
        this.matsolve[3][1] = 5;
        this.matsolve[3][2] = 4;
        this.matsolve[3][3] = 2;
        this.matsolve[3][4] = 3;
        this.matsolve[3][5] = 7;
        this.matsolve[3][6] = 8;
        this.matsolve[3][7] = 9;
        this.matsolve[3][8] = 6;
        this.matsolve[4][0] = 3;
        this.matsolve[4][1] = 6;
        this.matsolve[4][2] = 9;
        this.matsolve[4][3] = 8;
        this.matsolve[4][4] = 4;
        this.matsolve[4][5] = 5;
        this.matsolve[4][6] = 7;
        this.matsolve[4][7] = 2;
        this.matsolve[4][8] = 1;
        this.matsolve[5][0] = 2;
        this.matsolve[5][1] = 8;
        this.matsolve[5][2] = 7;
        this.matsolve[5][3] = 1;
        this.matsolve[5][4] = 6;
        this.matsolve[5][5] = 9;
        this.matsolve[5][6] = 5;
        this.matsolve[5][7] = 3;
        this.matsolve[5][8] = 4;
        this.matsolve[6][0] = 5;
        this.matsolve[6][1] = 2;
        this.matsolve[6][2] = 1;
        this.matsolve[6][3] = 9;
        this.matsolve[6][4] = 7;
        this.matsolve[6][5] = 4;
        this.matsolve[6][6] = 3;
        this.matsolve[6][7] = 6;
        this.matsolve[6][8] = 8;
        this.matsolve[7][0] = 4;
        this.matsolve[7][1] = 3;
        this.matsolve[7][2] = 8;
        this.matsolve[7][3] = 5;
        this.matsolve[7][4] = 2;
        this.matsolve[7][5] = 6;
        this.matsolve[7][6] = 9;
        this.matsolve[7][7] = 1;
        this.matsolve[7][8] = 7;
        this.matsolve[8][0] = 7;
        this.matsolve[8][1] = 9;
        this.matsolve[8][2] = 6;
        this.matsolve[8][3] = 3;
        this.matsolve[8][4] = 1;
        this.matsolve[8][5] = 8;
        this.matsolve[8][6] = 4;
        this.matsolve[8][7] = 5;
        this.matsolve[8][8] = 2;
    }

    public void fillValues() {
        fillDiagonal();
        // Starts at column SRN because row 0, columns 0 to 2, lie in the first box, which is
        // already filled.
        fillRemaining(0, this.SRN);
        // The copy is taken before removeKDigits runs, so matsolve keeps the complete grid.
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                this.matsolve[i][j] = this.mat[i][j];
            }
        }
        removeKDigits();
    }

    /**
     * Picks a cell 0..8 inside box block_num, cycling through boxes 0..8; e.g. block_num 4 and
     * cellId 5 give row 4, column 5, id 41.
     */
    public int generateCellIdToRemove() {
        int cellId = randomGenerator(9) - 1;
        if (this.block_num > 8) {
            this.block_num = 0;
        }
        // The row is the box's top row plus cellId/3, the column is the box's left column plus
        // cellId%3, and the id is row*9+col.
        int finalCellId = ((((this.block_num / 3) * 3) + (cellId / 3)) * 9) + (((this.block_num % 3) * 3) + (cellId % 3));
        this.block_num++;
        return finalCellId;
    }

    // Returns a random number from 1 to num.
    int randomGenerator(int num) {
        // Math.random gives a value in [0,1), so the result runs from 1 to num. For example, 0.999
        // with num 9 gives floor(9.991) = 9.
        return (int) Math.floor(Math.random() * num + 1.0d);
    }

    // Removes K digits; after the first nine removals each one is kept only if the puzzle still has exactly one solution.
    public void removeKDigits() {
        // Loops until K cells have been cleared. When every clue left is needed for one solution,
        // K can't be reached on this grid, so after many refused removals a new grid is made.
        int count = this.K;
        int block_no = 9;
        int refused = 0;
        while (count != 0) {
            // cellId runs from 1 to 81; 81 gives an i of 9, which is pulled back to row 8 with j
            // 0.
            int cellId = randomGenerator(this.N * this.N);
            int i = cellId / this.N;
            int j = cellId % 9;
            if (i == 9) {
                i--;
            }
            int stored_i = this.mat[i][j];
            // A cell that is already empty is skipped without changing the count.
            if (this.mat[i][j] != 0) {
                count--;
                block_no--;
                this.mat[i][j] = 0;
                // SudokuSolution in its normal mode resets every cell it tries, so mat comes back
                // unchanged from the check; a count other than 1 restores the digit.
                if (block_no <= 0 && new SudokuSolution().SolveSudoku(0, 0, this.mat, 0) != 1) {
                    this.mat[i][j] = stored_i;
                    count++;
                    block_no++;
                    if (++refused == 100) {
                        this.mat = new int[this.N][this.N];
                        // fillValues runs removeKDigits again on the new grid, so this call must
                        // stop here.
                        fillValues();
                        return;
                    }
                }
            }
        }
    }

    /**
     * rowStart and colStart must be box origins inside the grid, since SRN rows and SRN columns
     * are read from them.
     */
    boolean unUsedInBox(int rowStart, int colStart, int num) {
        for (int i = 0; i < this.SRN; i++) {
            for (int j = 0; j < this.SRN; j++) {
                if (this.mat[rowStart + i][colStart + j] == num) {
                    return false;
                }
            }
        }
        return true;
    }

    boolean unUsedInCol(int j, int num) {
        for (int i = 0; i < this.N; i++) {
            if (this.mat[i][j] == num) {
                return false;
            }
        }
        return true;
    }

    boolean unUsedInRow(int i, int num) {
        for (int j = 0; j < this.N; j++) {
            if (this.mat[i][j] == num) {
                return false;
            }
        }
        return true;
    }
}
